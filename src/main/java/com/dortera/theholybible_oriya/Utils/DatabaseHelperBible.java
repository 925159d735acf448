package com.dortera.theholybible_oriya.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dortera.theholybible_oriya.data.Book;
import com.dortera.theholybible_oriya.data.Verse;

import java.util.ArrayList;

/**
 * One process-wide helper over the Bible chosen in the settings: the "ChngeBible" preference 0, 1
 * or 2 opens bible1.sqlite, bible2.sqlite or bible3.sqlite, copied from assets as DatabaseHelper
 * does. clear() drops it, so the next getHelper opens the new choice.
 */
public class DatabaseHelperBible extends DatabaseHelper {

    private static DatabaseHelperBible mInstance = null;

    private DatabaseHelperBible(Context context, String dbName) {
        super(context, dbName);
    }

    /**
     * Synchronized so callers on two threads cannot open two helpers. The application context is
     * kept, so the static instance holds no Activity.
     */
    public static synchronized DatabaseHelperBible getHelper(Context context) {
        if (mInstance == null) {
            // A preference of 0 gives bible1.sqlite. A changed choice takes effect only after
            // clear().
            int bible = context.getSharedPreferences("ChngeBible", Context.MODE_PRIVATE).getInt("ChngeBible", 0);
            mInstance = new DatabaseHelperBible(context.getApplicationContext(), "bible" + (bible + 1) + ".sqlite");
        }
        return mInstance;
    }

    public static synchronized void clear() {
        if (mInstance != null) {
            // Closes the open database before the instance is dropped.
            mInstance.close();
            mInstance = null;
        }
    }

    /**
     * The books in their order, or an empty list when the query fails.
     */
    public ArrayList<Book> getAllBooks() {
        ArrayList<Book> books = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // ORDER BY id makes list positions follow id order. The book index that newChapter and
            // LAST_BOOK store relies on this order.
            Cursor cursor = db.rawQuery("SELECT id,name,chapterCount FROM books ORDER BY id", null);
            while (cursor.moveToNext()) {
                Book book = new Book();
                book.id = cursor.getInt(0);
                book.name = cursor.getString(1);
                book.chapterCount = cursor.getInt(2);
                books.add(book);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return books;
    }

    /**
     * A whole chapter from its first verse, as ChapterRecycleViewAdapter numbers the rows.
     */
    public ArrayList<Verse> getVerses(int bookId, int chapter) {
        ArrayList<Verse> verses = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // Both values are bound as strings. A chapter with no rows, or a failed query, gives
            // an empty list.
            Cursor cursor = db.rawQuery("SELECT text FROM verses WHERE book=? AND chapter=? ORDER BY verse",
                    new String[]{String.valueOf(bookId), String.valueOf(chapter)});
            while (cursor.moveToNext()) {
                Verse verse = new Verse();
                verse.text = cursor.getString(0);
                verses.add(verse);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verses;
    }
}
