/*
 * Walks MainActivity through the book list, the chapter chooser, a chapter's verses and the
 * favorites, using the inherited helpers to start the app and reach list rows. The fixture's first
 * book is Jonah with four chapters. A chapter's verses reuse the book row layout, with the verse
 * number and text in txtvwBookName and the chapter count hidden. Reading mode and the
 * continue-reading flag live in the preference file named by TestamentListFragment.READING_MODE,
 * which a test sets before start() so the first screen already reflects them.
 */
package com.dortera.theholybible_oriya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;
import com.dortera.theholybible_oriya.Utils.DatabaseHelper;
import com.dortera.theholybible_oriya.data.Favorite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Reading the Bible: the book list, a chapter, adding its verses to the favorites, continue
 * reading and the choice of Bible.
 */
public class ReadingTest extends AppTestCase {

    @Test
    public void theBookListShowsEachBookAndItsChaptersInTheReadingModeColours() {
        // Night is set before the first start so the list is drawn in night colours from the
        // outset: black rows with white text.
        RuntimeEnvironment.getApplication().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE)
                .edit().putString(TestamentListFragment.READING_MODE, "Night").commit();
        MainActivity activity = start();
        View jonah = row(activity, 0);
        assertEquals("Jonah", text(jonah, R.id.txtvwBookName));
        assertEquals("4", text(jonah, R.id.txtvwChapterCount));
        assertEquals("3 John", text(row(activity, 3), R.id.txtvwBookName));
        assertEquals(activity.getResources().getColor(R.color.blackColor), background(jonah.findViewById(R.id.linlayTestamentItem_root)));
        assertEquals(activity.getResources().getColor(R.color.whiteColor),
                ((TextView) jonah.findViewById(R.id.txtvwBookName)).getCurrentTextColor());
    }

    @Test
    public void tappingABookAsksForAChapterAndShowsItsVersesUntilBack() {
        MainActivity activity = start();
        row(activity, 0).findViewById(R.id.linlayTestamentItem_root).performClick();
        // The chapter chooser is the latest AlertDialog, with one item per chapter labelled from
        // 1, so Jonah gives four items ending in '4'.
        ShadowAlertDialog chapters = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(4, chapters.getItems().length);
        assertEquals("4", chapters.getItems()[3].toString());
        // Item 1 is the second chapter; the idle lets the resulting fragment change complete
        // before the list is read.
        chapters.clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(10, list(activity).getAdapter().getItemCount());
        assertEquals("1 " + KJV_JONAH_2_1, text(row(activity, 0), R.id.txtvwBookName));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.txtvwChapterCount).getVisibility());
        assertEquals("Jonah 2", activity.getSupportActionBar().getTitle().toString());

        activity.onBackPressed();
        assertEquals(4, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void selectedVersesAreAddedToTheFavoritesOnce() {
        MainActivity activity = start();
        openChapter(activity, 0, 2);
        // Tapping verse 5 twice leaves it unselected, so only verses 1 and 3 (rows 0 and 2) are
        // selected when they are added.
        tapVerse(activity, 0);
        tapVerse(activity, 2);
        tapVerse(activity, 4);
        tapVerse(activity, 4);
        assertEquals(View.VISIBLE, row(activity, 2).findViewById(R.id.linlay_selected_hover).getVisibility());
        addToFavorites(activity);
        assertEquals("2 verse(s) added to Favorites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, countSelected(activity));
        // Verse 1 is already a favorite, so adding it again stores nothing and the message reports
        // 0.
        tapVerse(activity, 0);
        addToFavorites(activity);
        assertEquals("0 verse(s) added to Favorites", ShadowToast.getTextOfLatestToast());

        List<Favorite> favorites = DatabaseHelper.getHelper(activity).getAllFavorites();
        assertEquals(2, favorites.size());
        assertEquals("Jonah", favorites.get(0).getBook());
        assertEquals(2, favorites.get(0).getChapter());
        assertEquals(1, favorites.get(0).getVerse());
        assertEquals(KJV_JONAH_2_1, favorites.get(0).getText());
        assertEquals(3, favorites.get(1).getVerse());
        // Rows of favorite verses take bg_color3, while the others keep the day-mode white.
        int favorite = activity.getResources().getColor(R.color.bg_color3);
        assertEquals(favorite, background(row(activity, 2).findViewById(R.id.linlayTestamentItem_root)));
        assertEquals(activity.getResources().getColor(R.color.whiteColor),
                background(row(activity, 1).findViewById(R.id.linlayTestamentItem_root)));
    }

    @Test
    public void continueReadingOpensTheLastChapterRead() {
        MainActivity activity = start();
        openChapter(activity, 0, 2);
        activity.finish();
        // With continue reading off, a new start shows the book list, whose fragment has no
        // arguments, even after a chapter was opened.
        assertTrue(shown(start()).getArguments() == null);

        RuntimeEnvironment.getApplication().getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE)
                .edit().putBoolean(TestamentListFragment.CONTINUE_READING, true).commit();
        MainActivity again = start();
        // Row 0 holding verse 1 of Jonah 2 shows the start opened straight on the last chapter
        // read; back from it still reaches the four-book list.
        assertEquals("1 " + KJV_JONAH_2_1, text(row(again, 0), R.id.txtvwBookName));
        again.onBackPressed();
        assertEquals(4, list(again).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "ar")
    public void choosingAnotherBibleRestartsOnItsBooks() {
        MainActivity activity = start();
        Fragment settings = openFromDrawer(activity, R.id.nav_settings);
        // Detaching and reattaching rebuilds the settings view, and the isFinishing check then
        // shows that the spinner's selection on a fresh view does not by itself restart the app.
        activity.getSupportFragmentManager().beginTransaction().detach(settings).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(settings).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        Spinner bibles = settings.getView().findViewById(R.id.spinner);
        assertEquals("KING JAMES VERSION", bibles.getSelectedItem());
        // Choosing entry 2 is expected to finish the activity and start a new MainActivity; the
        // idle lets the selection listener run first.
        bibles.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        openChapter(restarted, 0, 1);
        // Jonah 1:1 in a wording unlike the KJV shows that the restarted app reads the chosen
        // Bible.
        assertEquals("1 Now Yahweh's word came to Jonah the son of Amittai, saying,", text(row(restarted, 0), R.id.txtvwBookName));
    }

    /**
     * Counts rows through the RecyclerView's children, so only rows currently laid out are seen.
     */
    private static int countSelected(MainActivity activity) {
        int selected = 0;
        for (int i = 0; i < list(activity).getChildCount(); i++) {
            if (list(activity).getChildAt(i).findViewById(R.id.linlay_selected_hover).getVisibility() == View.VISIBLE) {
                selected++;
            }
        }
        return selected;
    }
}
