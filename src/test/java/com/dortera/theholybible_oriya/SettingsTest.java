/*
 * Opens the drawer's settings screen, acts on it, and then calls start() again to show that the
 * choice survived a restart. The helpers turn the settings' dialogs into plain steps: dialog()
 * waits for a DialogFragment by tag and returns its AlertDialog, timePicker() and pickTime() set
 * and confirm a time through the picker inside it, assertAlarmAt() reads the alarm scheduled for a
 * receiver, and swatches() collects the colour picker's buttons. The reminder checks are written
 * once, taking each row's ids, title, receiver and time, and are run for the verse and for the
 * prayer reminder.
 */
package com.dortera.theholybible_oriya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;
import com.dortera.theholybible_oriya.Utils.DailyAlarmReceiver;
import com.dortera.theholybible_oriya.Utils.PrayerRemiderAlarmReceiver;
import com.dortera.theholybible_oriya.colorPicker.ColorPickerSwatch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The settings: reading mode, continue reading, the verse and prayer times and the theme colour,
 * each still there after a restart.
 */
public class SettingsTest extends AppTestCase {

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static View settings(MainActivity activity) {
        return openFromDrawer(activity, R.id.nav_settings).getView();
    }

    private static AlertDialog dialog(MainActivity activity, String tag) {
        // DialogFragment.show() commits its transaction asynchronously, so without this idle
        // findFragmentByTag would give null.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static TimePicker timePicker(AlertDialog picker) {
        // The dialog's custom view is the RadialPickerLayout, whose only child is the TimePicker.
        return (TimePicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
    }

    /** Sets the time picker that the row opened, and presses OK. */
    private static void pickTime(MainActivity activity, String title, int hour, int minute) {
        AlertDialog picker = dialog(activity, "timepicker");
        assertEquals(title, shadowOf(picker).getTitle().toString());
        TimePicker timePicker = timePicker(picker);
        // setHour takes the 24-hour value even when the picker shows AM and PM, so 21 means 9 PM.
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets work posted by the time callback run before the caller checks the screen
        // and the alarm.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertAlarmAt(Context context, Class<?> receiver, int hour, int minute) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarmFor(context, receiver);
        // Reads the trigger time in the default time zone, so hour and minute compare as
        // wall-clock time.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // The alarm must lie ahead: picking 7:45 when it is already 10:00 must schedule the next
        // day's 7:45, not today's.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
    }

    /**
     * Walks the view tree depth first in child order, so list indexes follow the picker's layout:
     * index 1 is the second colour, which the theme test expects to be color2.
     */
    private static List<ColorPickerSwatch> swatches(View view) {
        List<ColorPickerSwatch> swatches = new ArrayList<>();
        if (view instanceof ColorPickerSwatch) {
            swatches.add((ColorPickerSwatch) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swatches.addAll(swatches(((ViewGroup) view).getChildAt(i)));
            }
        }
        return swatches;
    }

    @Test
    public void dayOrNightIsSavedAndEveryScreenTakesItsColours() {
        int black = color(R.color.blackColor);
        // The night-mode click happens on the first start; every check below runs on a second one,
        // proving the mode was saved.
        settings(start()).findViewById(R.id.linlayNightMode).performClick();

        MainActivity activity = start();
        View settings = settings(activity);
        assertEquals(black, background(settings.findViewById(R.id.linlaySettingBg)));
        assertEquals(color(R.color.whiteColor), ((TextView) settings.findViewById(R.id.tv_reading_mode_title)).getCurrentTextColor());
        // Favorites, today's verse, the book list and a chapter each take the black background,
        // not only the settings.
        assertEquals(black, background(openFromDrawer(activity, R.id.nav_favorites).getView().findViewById(R.id.recyclerView)));
        assertEquals(black, background(openFromDrawer(activity, R.id.nav_today_verse).getView().findViewById(R.id.rellayTodayVerse)));
        openFromDrawer(activity, R.id.nav_bible);
        assertEquals(black, background(row(activity, 0).findViewById(R.id.linlayTestamentItem_root)));
        openChapter(activity, 0, 1);
        assertEquals(black, background(row(activity, 0).findViewById(R.id.linlayTestamentItem_root)));

        settings(activity).findViewById(R.id.linlayDayMode).performClick();
        // Day mode repaints the settings at once, without a restart.
        assertEquals(color(R.color.whiteColor), background(shown(activity).getView().findViewById(R.id.linlaySettingBg)));
    }

    @Test
    public void checkingContinueReadingExplainsItAndSavesTheFlag() {
        MainActivity activity = start();
        settings(activity).findViewById(R.id.cb_ContinueReadingMode).performClick();
        // Checking the box shows an explanation dialog and stores the flag; the default of false
        // below makes the check fail if the key is missing.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("'Continue Reading' helps"));
        SharedPreferences reading = activity.getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE);
        assertTrue(reading.getBoolean(TestamentListFragment.CONTINUE_READING, false));

        CheckBox again = settings(start()).findViewById(R.id.cb_ContinueReadingMode);
        assertTrue(again.isChecked());
        again.performClick();
        // The default here is true, so this passes only if false was actually stored, not if the
        // key was removed.
        assertFalse(reading.getBoolean(TestamentListFragment.CONTINUE_READING, true));
    }

    /**
     * A reminder's row: its time picker sets the time shown and the alarm, and ON/OFF cancels the
     * alarm and sets it again; the time is still there after a restart.
     */
    private static void assertReminderRow(int rowId, String title, int timeId, int onOffId, Class<?> receiver,
                                          int hour, int minute, String shown) {
        MainActivity activity = start();
        View settings = settings(activity);
        settings.findViewById(rowId).performClick();
        pickTime(activity, title, hour, minute);
        // The shown time is 12-hour with padded minutes: 7 and 45 give '7:45 AM', and 21 and 5
        // give '9:05 PM'.
        assertEquals(shown, text(settings, timeId));
        assertAlarmAt(activity, receiver, hour, minute);

        // The first click turns the reminder off and cancels its alarm; the second turns it on and
        // schedules it again at the picked time.
        settings.findViewById(onOffId).performClick();
        assertEquals("OFF", text(settings, onOffId));
        assertNull(alarmFor(activity, receiver));
        settings.findViewById(onOffId).performClick();
        assertEquals("ON", text(settings, onOffId));
        assertAlarmAt(activity, receiver, hour, minute);

        // A fresh start reads the time back from storage.
        assertEquals(shown, text(settings(start()), timeId));
    }

    @Test
    public void theVerseTimeIsPickedAndItsAlarmFollowsOnAndOff() {
        assertReminderRow(R.id.linlayVerseTime, "Select time for Verse", R.id.txtvwVerseTimeSet, R.id.txtvwON_OFF,
                DailyAlarmReceiver.class, 7, 45, "7:45 AM");
    }

    @Test
    public void thePrayerTimeIsPickedAndItsAlarmFollowsOnAndOff() {
        assertReminderRow(R.id.linlayPrayerReminder, "Select time for Prayer Reminder", R.id.txtvwPrayerReminderSet,
                R.id.txtvwON_OFFPrayerReminder, PrayerRemiderAlarmReceiver.class, 21, 5, "9:05 PM");
    }

    /**
     * A reminder saved as off: ON shows its saved time, and the picker opens at it; a time picked
     * while it is off sets no alarm.
     */
    private static void assertReminderRowSavedOff(String key, int rowId, String title, int timeId, int onOffId,
                                                  Class<?> receiver, int hour, int minute, String shown) {
        // Only the on flag is stored; the expected time is whatever the app holds then, since this
        // helper stores no time.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean(key, false).commit();
        MainActivity activity = start();
        View settings = settings(activity);
        // Turning it on shows the stored time, and the second click turns it off again so the pick
        // below happens while it is off.
        settings.findViewById(onOffId).performClick();
        assertEquals(shown, text(settings, timeId));
        settings.findViewById(onOffId).performClick();

        settings.findViewById(rowId).performClick();
        // The picker opens at the stored time.
        TimePicker opened = timePicker(dialog(activity, "timepicker"));
        assertEquals(hour, opened.getHour());
        assertEquals(minute, opened.getMinute());
        pickTime(activity, title, hour, minute);
        assertNull(alarmFor(activity, receiver));
    }

    @Test
    public void aReminderSavedOffKeepsItsTime() {
        assertReminderRowSavedOff("DailyNotification", R.id.linlayVerseTime, "Select time for Verse", R.id.txtvwVerseTimeSet,
                R.id.txtvwON_OFF, DailyAlarmReceiver.class, 6, 30, "6:30 AM");
        // Both calls share one test, so the prayer run starts with the verse run's preferences
        // still saved, DailyNotification off included.
        assertReminderRowSavedOff("PrayerReminder", R.id.linlayPrayerReminder, "Select time for Prayer Reminder",
                R.id.txtvwPrayerReminderSet, R.id.txtvwON_OFFPrayerReminder, PrayerRemiderAlarmReceiver.class, 20, 0, "8:00 PM");
    }

    @Test
    public void aThemeColourColoursTheToolbarAndIsAppliedAtStart() {
        MainActivity activity = start();
        View settings = settings(activity);
        settings.findViewById(R.id.linlaySetTheme).performClick();
        // The colour picker is shown as a DialogFragment tagged 'colorpicker' with nine swatches.
        AlertDialog picker = dialog(activity, "colorpicker");
        List<ColorPickerSwatch> swatches = swatches(shadowOf(picker).getView());
        assertEquals(9, swatches.size());
        // Swatch 1 is the second colour; its click is expected to close the picker and apply the
        // colour to the toolbar, the status bar and the settings preview.
        swatches.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        int color2 = activity.getResources().getColor(R.color.color2);
        assertFalse(picker.isShowing());
        assertEquals(color2, background(activity.findViewById(R.id.toolbar)));
        assertEquals(color2, activity.getWindow().getStatusBarColor());
        assertEquals(color2, background(settings.findViewById(R.id.imgvw_SetTheme)));

        MainActivity again = start();
        // A fresh start applies the saved theme before any settings screen is opened.
        assertEquals(color2, background(again.findViewById(R.id.toolbar)));
        assertEquals(color2, again.getWindow().getStatusBarColor());
    }

    @Test
    @Config(qualifiers = "ar")
    public void theArabicSettingsSetTheModeContinueReadingVerseTimeAndTheme() {
        MainActivity activity = start();
        View settings = settings(activity);
        // The Arabic settings have no prayer reminder row, so its id is absent from the view.
        assertNull(settings.findViewById(R.id.linlayPrayerReminder));
        settings.findViewById(R.id.linlayNightMode).performClick();
        assertEquals(color(R.color.blackColor), background(settings.findViewById(R.id.linlaySettingBg)));
        settings.findViewById(R.id.cb_ContinueReadingMode).performClick();
        assertTrue(activity.getSharedPreferences(TestamentListFragment.READING_MODE, Context.MODE_PRIVATE)
                .getBoolean(TestamentListFragment.CONTINUE_READING, false));

        // Its verse-time row has its own id, linlayTimeLbl, but the same picker title.
        settings.findViewById(R.id.linlayTimeLbl).performClick();
        pickTime(activity, "Select time for Verse", 18, 5);
        // The hour is stored as a string in 24-hour form under VerseHour.
        assertEquals("18", activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("VerseHour", null));
        assertAlarmAt(activity, DailyAlarmReceiver.class, 18, 5);
        // The reminder starts on, so one click turns it off and cancels the alarm.
        settings.findViewById(R.id.txtvwON_OFF).performClick();
        assertNull(alarmFor(activity, DailyAlarmReceiver.class));

        settings.findViewById(R.id.linlaySetTheme).performClick();
        // The last of the nine swatches gives color9.
        swatches(shadowOf(dialog(activity, "colorpicker")).getView()).get(8).performClick();
        assertEquals(activity.getResources().getColor(R.color.color9), background(activity.findViewById(R.id.toolbar)));
    }
}
