/*
 * Tests favorites end to end through the UI and the database, plus today's verse and the analytics
 * log. favoritesWithJonah21 saves one verse from a chapter and opens the favorites, giving most
 * tests a single known row. Long presses are made from a lone ACTION_DOWN and a timed idle,
 * because the action mode starts on a held press. Database state is checked directly through
 * DatabaseHelper next to what the screen shows.
 */
package com.dortera.theholybible_oriya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.Testament.FavoritesFragment;
import com.dortera.theholybible_oriya.Utils.DatabaseHelper;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorites saved from a chapter, their action mode, today's verse and the analytics event.
 */
public class FavoritesTest extends AppTestCase {

    /** Saves Jonah 2:1 from its chapter, then opens the favorites from the drawer. */
    private static MainActivity favoritesWithJonah21() {
        MainActivity activity = start();
        // Book row 0, chapter 2 and verse row 0 are what the assertions read back as Jonah 2:1.
        openChapter(activity, 0, 2);
        tapVerse(activity, 0);
        addToFavorites(activity);
        openFromDrawer(activity, R.id.nav_favorites);
        return activity;
    }

    private static void longPress(MainActivity activity, int position) {
        View row = list(activity).getLayoutManager().findViewByPosition(position);
        // Presses the middle of the row so the touch lands inside it.
        longPressAt(activity, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    private static void longPressAt(MainActivity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; idling a full second passes the long-press timeout while the
        // press is still held.
        list(activity).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private static List<String> versesOfTheDay(Context context) {
        List<String> verses = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getHelper(context).getReadableDatabase();
        // Column 0 of each verses1 row is trimmed so it compares equal to the verse shown on
        // screen.
        android.database.Cursor cursor = db.rawQuery("SELECT * FROM verses1", null);
        while (cursor.moveToNext()) {
            verses.add(cursor.getString(0).trim());
        }
        cursor.close();
        return verses;
    }

    @Test
    public void aSavedVerseShowsWithItsReferenceTextAndDate() {
        View row = row(favoritesWithJonah21(), 0);
        assertEquals("Jonah(2:1)", text(row, R.id.txtvwBookName));
        assertEquals(KJV_JONAH_2_1, text(row, R.id.txtvwVerse));
        // The date must be two digits, a word, four digits, a hh:mm time and a word, all separated
        // by spaces.
        assertTrue(text(row, R.id.txtvwDate), text(row, R.id.txtvwDate).matches("\\d\\d \\w+ \\d{4} \\d\\d:\\d\\d \\w+"));
        // Checks the stored row itself by book name, chapter, verse number and text, not just the
        // screen.
        assertTrue(DatabaseHelper.getHelper(row.getContext()).getAllFromFavorite("Jonah", 2, 1, KJV_JONAH_2_1));
    }

    @Test
    public void aSavedVerseIsStillThereWhenTheAppStartsAgain() throws Exception {
        favoritesWithJonah21();
        // Closing and dropping the helpers makes the favorite come back from the database file, as
        // after a restart.
        freshDatabases();
        MainActivity again = start();
        openFromDrawer(again, R.id.nav_favorites);
        assertEquals("Jonah(2:1)", text(row(again, 0), R.id.txtvwBookName));
    }

    @Test
    public void noFavoritesSaysSo() {
        MainActivity activity = start();
        openFromDrawer(activity, R.id.nav_favorites);
        // An empty favorites list shows no rows and explains why in a toast.
        assertEquals(0, list(activity).getAdapter().getItemCount());
        assertEquals("No verse added to Favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLongPressSharesCopiesAndDeletesTheVerse() {
        MainActivity activity = favoritesWithJonah21();
        View row = row(activity, 0);
        // The press lands below the only row, where there is no item, so no action mode may open.
        longPressAt(activity, row.getLeft() + row.getWidth() / 2f, row.getBottom() + row.getHeight());
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.tv_am_title));

        longPress(activity, 0);
        // The action mode's title view reads "Favorites" once a row is held.
        assertEquals("Favorites", text(activity.getWindow().getDecorView(), R.id.tv_am_title));
        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Shared text is the verse followed by its reference in brackets.
        assertEquals(KJV_JONAH_2_1 + " (Jonah 2:1)", share.getStringExtra(Intent.EXTRA_TEXT));

        longPress(activity, 0);
        activity.findViewById(R.id.iv_copytext).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(KJV_JONAH_2_1, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Delete follows copy with no new long press.
        activity.findViewById(R.id.iv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(activity).getAdapter().getItemCount());
        // Delete removes the row from both the list and the favorite table.
        assertEquals(0, DatabaseHelper.getHelper(activity).getAllFavorites().size());
    }

    @Test
    public void todaysVerseIsAVerseOfTheDayThatItsMenuSharesAndCopies() {
        MainActivity activity = start();
        View screen = openFromDrawer(activity, R.id.nav_today_verse).getView();
        String verse = text(screen, R.id.verse);
        // The shown verse must be one of verses1's rows, whichever one is picked.
        assertTrue(verse, versesOfTheDay(activity).contains(verse));

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_share, 0);
        // Share goes out as a chooser that wraps the real intent, so the text is read from
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(verse, share.getStringExtra(Intent.EXTRA_TEXT));
        toolbar.getMenu().performIdentifierAction(R.id.menu_copy, 0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(verse, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anAnalyticsEventReachesTheTracker() {
        MainActivity activity = start();
        FavoritesFragment favorites = (FavoritesFragment) openFromDrawer(activity, R.id.nav_favorites);
        // The event must produce exactly one log line under Tracker.TAG with category, action and
        // value in this order.
        favorites.sendAnalyticsEvent("Favorites", "Share", 3);
        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag(Tracker.TAG);
        assertEquals(1, hits.size());
        assertEquals("hit {category=Favorites, action=Share, value=3}", hits.get(0).msg);
    }
}
