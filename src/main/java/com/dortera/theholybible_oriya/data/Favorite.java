/*
 * Plain bean: each of the five fields has a getter and a setter, and nothing is validated, so
 * unset fields stay null or 0.
 */
package com.dortera.theholybible_oriya.data;

/**
 * One row of the favorite table: the verse's reference, its text and the date it was added.
 */
public class Favorite {
    private String book;
    private int chapter;
    private int verse;
    private String text;
    private String date;

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getVerse() {
        return verse;
    }

    public void setVerse(int verse) {
        this.verse = verse;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
