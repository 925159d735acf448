/*
 * Starts MainActivity in the default and Arabic configurations and follows each drawer item to the
 * fragment it shows, using the inherited openFromDrawer and shown helpers; a last test builds
 * BibleVersesActivity on its own.
 */
package com.dortera.theholybible_oriya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.dortera.theholybible_oriya.NavigationBase.BibleVersesActivity;
import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.Testament.FavoritesFragment;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;
import com.dortera.theholybible_oriya.Utils.TodayVerseFragment;
import com.dortera.theholybible_oriya.settings.SettingsFragment;
import com.dortera.theholybible_oriya.settings.SettingsFragmentArabic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The start: MainActivity opens on the book list, and each drawer item opens its screen. This is
 * also the README's command to start the app.
 */
public class StartTest extends AppTestCase {

    @Test
    public void opensOnTheBookListAndTheDrawerOpensEachScreen() {
        MainActivity activity = start();
        assertTrue(shown(activity) instanceof TestamentListFragment);
        // The fixture holds four books, Jonah first.
        assertEquals(4, list(activity).getAdapter().getItemCount());
        assertEquals("Jonah", ((TextView) row(activity, 0).findViewById(R.id.txtvwBookName)).getText().toString());

        assertTrue(openFromDrawer(activity, R.id.nav_favorites) instanceof FavoritesFragment);
        assertTrue(openFromDrawer(activity, R.id.nav_today_verse) instanceof TodayVerseFragment);
        assertTrue(openFromDrawer(activity, R.id.nav_settings) instanceof SettingsFragment);
        assertEquals("Settings", activity.getSupportActionBar().getTitle().toString());
        // Going back to the Bible item after the other screens shows the book list again.
        assertTrue(openFromDrawer(activity, R.id.nav_bible) instanceof TestamentListFragment);
    }

    @Test
    @Config(qualifiers = "ar")
    public void anArabicDeviceGetsTheArabicSettings() {
        // The ar qualifier gives the device an Arabic locale, which swaps in
        // SettingsFragmentArabic.
        assertTrue(openFromDrawer(start(), R.id.nav_settings) instanceof SettingsFragmentArabic);
    }

    @Test
    public void bibleVersesActivityShowsItsLayout() {
        // setupActivity runs create, start and resume; the content view is a single TextView
        // holding the app name.
        BibleVersesActivity activity = Robolectric.setupActivity(BibleVersesActivity.class);
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) shadowOf(activity).getContentView()).getText().toString());
    }
}
