/*
 * Gives the app one SQLiteOpenHelper over a database that ships as an asset. On first construction
 * it copies the asset into the databases directory if no file of that name exists yet; after that
 * the existing file is used as is. getHelper keeps a single instance with the fixed name
 * "bible_verse1.sqlite". The static context it stores is what GetRandomNo reads, so a helper must
 * exist before that method is called. Most query methods open a connection through the helper,
 * read or write one table, then close cursor and connection. On any exception they print it and
 * return what they have so far or their default.
 */
package com.dortera.theholybible_oriya.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.dortera.theholybible_oriya.R;
import com.dortera.theholybible_oriya.data.Favorite;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class DatabaseHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_PATH = "";

    /**
     * Serves as both the asset file name and the database file name; it must be set before
     * createDatabase runs, since the existence check and the copy both read it.
     */
    private String DB_NAME = "";

    /**
     * Set only by openDatabase; the query methods never use it and go through getReadableDatabase
     * or getWritableDatabase instead.
     */
    private SQLiteDatabase myDatabase;

    /**
     * Static and overwritten by every constructor call; GetRandomNo reads it, so calling that
     * before any helper exists throws a NullPointerException.
     */
    private static Context myContext;
    private static DatabaseHelper mInstance = null;

    private String myPath;

    /**
     * Constructor Takes and keeps a reference of the passed context in order
     * to access to the application assets and resources.
     *
     * @param context
     */
    public DatabaseHelper(Context context, String dbName) {

        // Version 1 with empty onCreate and onUpgrade means the schema is whatever the copied
        // asset contains; the super constructor itself opens nothing yet.
        super(context, dbName, null, 1);

        this.myContext = context;

        // Taken from getDatabasePath, through which the copy step writes, so the two name the same
        // file.
        DB_PATH = myContext.getDatabasePath(dbName).getParent() + "/";

        try {
            // DB_NAME is assigned before createDatabase because the check and copy read it; any
            // failure is only printed, so the helper is still built even when the copy did not
            // happen.
            DB_NAME = dbName;
            createDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * synchronized keeps two threads from building two instances. Only the first call's context is
     * kept; later calls return the existing instance and ignore their argument.
     */
    public static synchronized DatabaseHelper getHelper(Context context) {

        if (mInstance == null) {
            mInstance = new DatabaseHelper(context, "bible_verse1.sqlite");
            myContext = context;
        }
        return mInstance;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDatabase() throws IOException {

        try {
            // Only the file's presence is checked, not its contents, so once any file of that name
            // exists the asset is never copied over it again.
            boolean dbExist = checkDatabase();

            if (dbExist) {

            } else {
                // Opening the database first makes SQLite create the databases directory and an
                // empty file; it is closed again before the copy overwrites that file.
                this.getReadableDatabase();
                this.close();
                try {
                    copyDatabase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDatabase() {

        boolean exist = false;

        try {
            // DB_PATH holds the directory with a trailing slash, so joining it with the name gives
            // the full file path.
            myPath = DB_PATH + DB_NAME;

            File file = new File(myPath);

            if (file.exists()) {
                exist = true;
            }

        } catch (SQLException sqle) {

        } catch (Exception e) {
            e.printStackTrace();
        }
        return exist;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transfering bytestream.
     */
    private void copyDatabase() throws IOException {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {


            // Open your local db as the input stream
            myInput = myContext.getAssets().open(DB_NAME);

            // Open the empty db as the output stream
            myOutput = new FileOutputStream(myContext.getDatabasePath(this.DB_NAME));

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[2048];

            int length;

            // read returns -1 at the end of the asset, ending the loop; each pass writes only the
            // bytes actually read, so a 5000-byte asset goes across as 2048, 2048 and 904 bytes.
            while ((length = myInput.read(buffer)) > 0) {

                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy is removed, so that it is not taken for the database and the next
            // start copies it again.
            myContext.getDatabasePath(DB_NAME).delete();
        } finally {
            // Close the streams
            if (myOutput != null) {
                // The output is closed before the input; an IOException from either close
                // propagates to createDatabase, which catches and prints it.
                myOutput.close();
            }
            if (myInput != null) {
                myInput.close();
            }
        }
    }

    /**
     * Opens the file read-only into myDatabase; on failure the exception is printed and myDatabase
     * keeps its previous value.
     */
    public void openDatabase() throws SQLException {

        try {
            // Open the database
            myPath = DB_PATH + DB_NAME;


            this.myDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the helper's own connection first, then the separate one opened by openDatabase, if
     * any. createDatabase depends on this to release the file before the copy.
     */
    @Override
    public synchronized void close() {

        super.close();
        try {
            if (myDatabase != null)
                myDatabase.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: when the file is missing, the getReadableDatabase call in createDatabase creates
     * an empty database and calls this, and the copy then overwrites that file with the asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns the last non-null TimeStamp of the matching rows, or null if there is none.
     */
    public String getReminderTimeStamp(String remType) {
        String day = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String query = "SELECT TimeStamp from MyReminders where TypeId =?";
            Cursor cursor = db.rawQuery(query, new String[]{remType});
            // Every row is visited and each non-null value overwrites the previous one; without an
            // ORDER BY the row order is whatever SQLite returns.
            if (cursor.moveToFirst()) {
                do {
                    if (cursor.getString(0) != null)
                        day = cursor.getString(0).trim();
                } while (cursor.moveToNext());
            }
            cursor.close();
            // Closing the helper's connection here means the next getReadableDatabase call opens
            // it again.
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Reads one verse from a random rowid between 1 and the bibleVerseCount resource value. The
     * result is the trimmed first column of that row, or null when no row has that rowid or the
     * query fails.
     */
    public String getTodayBibleVerse() {
        String todayverse = null;

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            // The random number is joined into the SQL as a quoted literal; SQLite converts it to
            // a number for the comparison with the integer rowid.
            String query = "SELECT * FROM verses1 where rowid='" + GetRandomNo() + "'";

            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    todayverse = cursor.getString(0).trim();

                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return todayverse;
    }

    /**
     * Returns a uniform value from 1 to bibleVerseCount inclusive: with a count of 10, nextInt(10)
     * yields 0 to 9 and adding min gives 1 to 10. The resource must parse as an integer of at
     * least 1, otherwise parseInt or nextInt throws.
     */
    public static int GetRandomNo() {
        int min = 1;
        int max = Integer.parseInt( myContext.getString(R.string.bibleVerseCount));

        Random r = new Random();
        int num = r.nextInt((max - min) + 1) + min;
        return num;
    }

    /**
     * Returns how many favourite rows match the book, chapter and verse, so 0 means not added;
     * errors also give 0. Chapter and verse are bound as strings.
     */
    public int checkIfAddedToFavorite(String Book, int Chapter, int Verse) {
       int cnt = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String query = "SELECT * FROM favorite where Book=?"
                    + " and Chapter=? and Verse=?";


            Cursor cursor = db.rawQuery(query,
                    new String[]{Book, String.valueOf(Chapter), String.valueOf(Verse)});

         cnt = cursor.getCount();

            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return cnt;
    }
    /**
     * Returns every favourite row in the order SQLite yields them, since there is no ORDER BY. An
     * empty table gives an empty list, and an error part-way returns the rows read before it.
     */
    public ArrayList<Favorite> getAllFavorites() {
        ArrayList<Favorite> arrFavorite = new ArrayList<>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String query = "SELECT book,Chapter,Verse,Text,Date FROM favorite";
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    Favorite favorite = new Favorite();

                    favorite.setBook(cursor.getString(0));
                    favorite.setChapter(cursor.getInt(1));
                    favorite.setVerse(cursor.getInt(2));
                    favorite.setText(cursor.getString(3));
                    favorite.setDate(cursor.getString(4));

                    arrFavorite.add(favorite);

                } while (cursor.moveToNext());
            }

            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return arrFavorite;
    }


    public String getReminderDate(String remType) {
        String day = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            String query = "SELECT Date from MyReminders where TypeId =?";
            Cursor cursor = db.rawQuery(query, new String[]{remType});
            if (cursor.moveToFirst()) {
                do {

                    String strDate = cursor.getString(0);
                    // The null check keeps trim from throwing; rows with a null Date leave the
                    // previous value in place.
                    if (strDate != null)
                        day = cursor.getString(0).trim();

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }


    /**
     * Returns "" when no row matches; with several rows the last one's status wins. A null Status
     * makes trim throw, and the catch then returns whatever was read before it.
     */
    public String getReminderStatus(String ReminderId) {
        String status = "";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT Status from MyReminders where TypeId =?";
            Cursor cursor = db.rawQuery(query, new String[]{ReminderId});
            if (cursor.moveToFirst()) {
                do {
                    status = cursor.getString(0).trim();
                } while (cursor.moveToNext());

            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }


    /**
     * Changes Date and Status on every row with that TypeId; when none matches, nothing is changed
     * and no row is inserted.
     */
    public void updateReminderDate(String reminderType, String updatedTime, String strStatus) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Date", updatedTime);
            cv.put("Status", strStatus);
            String table = "MyReminders";
            String where = "TypeId = ?";
            String[] whereArgs = new String[]{reminderType};
            db.update(table, cv, where, whereArgs);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Sets Status to "OFF" on every row with the given TypeId, leaving Date untouched.
     */
    public void turnOffDoctorReminde(String reminderType) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();

            cv.put("Status", "OFF");
            String table = "MyReminders";
            String where = "TypeId = ?";
            String[] whereArgs = new String[]{reminderType};
            db.update(table, cv, where, whereArgs);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same update as turnOffDoctorReminde: Status becomes "OFF" for every row with that
     * TypeId.
     */
    public void switchOffDoctorReminders(String reminderType) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("Status", "OFF");
            String table = "MyReminders";
            String where = "TypeId = ?";
            String[] whereArgs = new String[]{reminderType};
            db.update(table, cv, where, whereArgs);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStatusOfRenagelUtilities(String reminderType, String status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            // The concatenation turns a null status into the text "null" rather than a SQL NULL.
            cv.put("Status", "" + status);
            String table = "Renagel_utilities";
            String where = "TypeId = ?";
            String[] whereArgs = new String[]{reminderType};
            db.update(table, cv, where, whereArgs);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects both columns but returns only the trimmed PhosphateLevel of the last row visited; an
     * empty table gives "".
     */
    public String getPhosphateLevel() {
        String status = "";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String query = "Select PhosphateLevel,Date from PhosphateTracker";
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    status = cursor.getString(0).trim();
                } while (cursor.moveToNext());

            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Over an empty table MAX(Id) is NULL, which getInt reads as 0, so the method returns 0.
     */
    public int getIdOfPhosphateLevel() {
        int iCount = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            String query = "SELECT MAX(Id) FROM PhosphateTracker asc";
            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    iCount = cursor.getInt(0);
                } while (cursor.moveToNext());

            }

            cursor.close();
            db.close();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return iCount;
    }

    /**
     * Stores the time as text in the form "dd MMM yyyy hh:mm aa" using the default locale. Returns
     * true only if the insert produced a row id.
     */
    public boolean insertIntoFavorite(String Book, int Chapter, int Verse,String Text) {
        boolean isSuccess = false;
        SQLiteStatement stmt = null;
        try {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
            String formattedDate = df.format(c.getTime());
            SQLiteDatabase db = this.getWritableDatabase();
            stmt = db.compileStatement("INSERT INTO favorite (Book,Chapter,Verse,Text,Date) values(?,?,?,?,?)");


            stmt.bindString(1, Book);
            stmt.bindLong(2, Chapter);
            stmt.bindLong(3, Verse);
            stmt.bindString(4, Text);
            stmt.bindString(5, formattedDate);
            if (stmt.executeInsert() == -1) {
                isSuccess = false;
            } else {
                isSuccess = true;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                // Closed in finally so the compiled statement is released whether the insert
                // succeeds, fails or throws.
                stmt.close();
            }
        }
        return isSuccess;
    }

    /**
     * Returns true when the favourites hold this verse with this text.
     */
    public boolean getAllFromFavorite(String Book, int Chapter, int Verse,String Text) {
        boolean isSuccess = false;
        SQLiteStatement stmt = null;
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            stmt = db.compileStatement("SELECT COUNT(*) FROM favorite WHERE Book=? AND Chapter=? AND Verse=? AND Text=?");


            stmt.bindString(1, Book);
            stmt.bindLong(2, Chapter);
            stmt.bindLong(3, Verse);
            stmt.bindString(4, Text);
            // simpleQueryForLong reads the single COUNT value; any count above zero, including
            // duplicates, gives true.
            if (stmt.simpleQueryForLong() == 0) {
                isSuccess = false;
            } else {
                isSuccess = true;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                stmt.close();
            }
        }
        return isSuccess;
    }

    /**
     * Removes every row matching all three values, and does nothing if none match.
     * getReadableDatabase normally hands back the same writable connection as getWritableDatabase,
     * which the DELETE needs.
     */
    public void deleteFromFavorite(String Book, int Chapter, int Verse) {
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            String query = "DELETE FROM favorite WHERE Book=?"
                    + " and Chapter=?" + " and  Verse=?";
            db.execSQL(query,
                    new Object[]{Book, String.valueOf(Chapter), String.valueOf(Verse)});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
