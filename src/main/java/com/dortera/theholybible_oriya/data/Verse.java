/*
 * A verse's text; its number is its position in the chapter's list.
 */
package com.dortera.theholybible_oriya.data;

public class Verse {
    public String text;
}
