/*
 * Drives each reminder from its scheduled alarm to the screen its notification opens. fire() takes
 * the alarm that start() scheduled for a receiver, sends its PendingIntent, drains the main looper
 * so the broadcast runs, and reads back the notification posted under the given id. open() then
 * rebuilds MainActivity from that notification's content intent. The daily verse takes one more
 * step: its receiver posts nothing itself and starts AlarmNotificationService, which the test runs
 * by hand.
 */
package com.dortera.theholybible_oriya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.Testament.TestamentListFragment;
import com.dortera.theholybible_oriya.Utils.AlarmNotificationService;
import com.dortera.theholybible_oriya.Utils.DailyAlarmReceiver;
import com.dortera.theholybible_oriya.Utils.PrayerRemiderAlarmReceiver;
import com.dortera.theholybible_oriya.Utils.TodayVerseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The daily verse and the prayer reminder: the alarms that the start sets, their broadcasts, the
 * notifications they post and the screens those open.
 */
public class NotificationTest extends AppTestCase {

    private static Notification fire(Class<?> receiver, int notificationId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // operation is the PendingIntent the app registered with the AlarmManager; sending it
        // delivers the same broadcast the alarm would deliver at its trigger time.
        alarmFor(app, receiver).operation.send();
        // Robolectric queues the broadcast on the main looper, so without this idle the receiver
        // has not run yet and no notification is found.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when nothing was posted under this id, which the daily-verse test relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(notificationId);
    }

    private static MainActivity open(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void theDailyVerseAlarmPostsTodaysVerseWhichOpensOnIt() throws Exception {
        start();
        Application app = RuntimeEnvironment.getApplication();
        assertNull(fire(DailyAlarmReceiver.class, AlarmNotificationService.NOTIFICATION_ID));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmNotificationService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the test creates the
        // IntentService and calls onHandleIntent itself, on the test thread.
        Robolectric.buildIntentService(AlarmNotificationService.class, service).create().get().onHandleIntent(service);

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(AlarmNotificationService.NOTIFICATION_ID);
        String verse = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("TodayVerse", null);
        assertTrue(verse, verse.endsWith(")"));
        assertEquals("Today's Verse", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(verse, notification.extras.getString(Notification.EXTRA_TEXT));

        // Overwriting the saved verse before opening proves that the screen shows the verse
        // carried by the notification: a screen that re-read the preference would show 'a later
        // verse'.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putString("TodayVerse", "a later verse").commit();
        MainActivity opened = open(notification);
        assertTrue(shown(opened) instanceof TodayVerseFragment);
        assertEquals(verse, ((TextView) shown(opened).getView().findViewById(R.id.verse)).getText().toString());
    }

    @Test
    public void thePrayerAlarmPostsTheReminderWhichOpensTheApp() throws Exception {
        start();
        Notification notification = fire(PrayerRemiderAlarmReceiver.class, 2);
        assertEquals("Prayer Reminder", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read Bible", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shown(open(notification)) instanceof TestamentListFragment);
    }

    @Test
    public void theStartSetsTheAlarmOfEachReminderThatIsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the prayer reminder is switched off; DailyNotification stays unset and its alarm is
        // still expected, so an unset flag counts as on.
        app.getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit().putBoolean("PrayerReminder", false).commit();
        start();
        assertNotNull(alarmFor(app, DailyAlarmReceiver.class));
        assertNull(alarmFor(app, PrayerRemiderAlarmReceiver.class));
    }
}
