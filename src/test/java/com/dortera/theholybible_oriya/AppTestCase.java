/*
 * Shared Robolectric base and helpers that drive the app the way a user does: start the activity,
 * tap drawer items, books, chapter choices and verses, and press the toolbar action. Almost every
 * helper idles the main looper after acting so that fragment commits and posted work finish before
 * the test looks. Chapter helpers must run in order: openChapter on the book list, then tapVerse
 * and addToFavorites on the chapter.
 */
package com.dortera.theholybible_oriya;

import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.app.AlarmManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.Utils.DatabaseHelper;
import com.dortera.theholybible_oriya.Utils.DatabaseHelperBible;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

/**
 * Starts each test on fresh databases: the app's helpers are process-wide singletons that would
 * otherwise outlive the test that opened them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void freshDatabases() throws Exception {
        // DatabaseHelper's singleton field is private static, so reflection is used to close it
        // and set it to null; the next getHelper then opens the database again.
        Field instance = DatabaseHelper.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DatabaseHelper) instance.get(null)).close();
            instance.set(null, null);
        }
        // The Bible helper has its own clear(), which closes and drops its instance.
        DatabaseHelperBible.clear();
    }

    /**
     * The text the favorites tests expect for the verse they save and read back.
     */
    protected static final String KJV_JONAH_2_1 = "Then Jonah prayed unto the LORD his God out of the fish's belly,";

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static int background(View view) {
        // Works only on a plain colour background such as setBackgroundColor sets; any other
        // drawable fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    protected static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a drawer item, as a person would, and lets the screen settle. */
    protected static Fragment openFromDrawer(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Triggers the NavigationView's listener as a tap would; the idle lets the fragment commit
        // run.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return shown(activity);
    }

    protected static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected static RecyclerView list(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // Requires the shown fragment to have a view with R.id.recyclerView.
        return shown(activity).getView().findViewById(R.id.recyclerView);
    }

    /** A row of the list, laid out. */
    protected static View row(MainActivity activity, int position) {
        // findViewByPosition returns null for rows that are not laid out, so callers may ask only
        // for visible positions.
        return list(activity).getLayoutManager().findViewByPosition(position);
    }

    /** Taps a book, then a chapter in the dialog that asks for it. */
    protected static void openChapter(MainActivity activity, int book, int chapter) {
        row(activity, book).findViewById(R.id.linlayTestamentItem_root).performClick();
        // Dialog items count from 0, so chapter 2 clicks item 1, which newChapter turns back into
        // chapter 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(chapter - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tapVerse(MainActivity activity, int position) {
        row(activity, position).findViewById(R.id.linlayTestamentItem_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar's "Add to Favorites". */
    protected static void addToFavorites(MainActivity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        // The id 1 above is TestamentListFragment's MENU_ADD_FAVORITE; idling lets the add and its
        // refresh finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The alarm set for a receiver, or null when there is none. */
    protected static ShadowAlarmManager.ScheduledAlarm alarmFor(Context context, Class<?> receiver) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // Matches by the receiver class named in the PendingIntent's saved intent and returns
            // the first matching alarm.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        return null;
    }
}
