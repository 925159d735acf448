package com.dortera.theholybible_oriya.data;

/**
 * One book of a Bible: id is its place in the books table, counting from 1.
 */
public class Book {
    public int id;
    public String name;
    /**
     * The chapter dialog offers the chapters 1 through this count.
     */
    public int chapterCount;
}
