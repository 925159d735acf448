/*
 * Posts the same prayer-reminder notification as PrayerRemiderAlarmReceiver, but from an
 * IntentService, so the work runs on a worker thread and intents are handled one at a time. Each
 * intent ensures the "channel_PrayerReminder" channel exists on Android 8 and later. It then
 * builds a notification whose tap opens MainActivity with "PrayerReminder" set to true, and posts
 * it through NotificationManagerCompat under id 2.
 */
package com.dortera.theholybible_oriya.Utils;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.R;

public class PrayerReminderService extends IntentService {


    /**
     * The notification below is posted under the literal id 2, not under this constant.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager alarmNotificationManager;


    public PrayerReminderService() {
        super("PrayerReminderService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        sendNotification(intent);
    }

    private void sendNotification(Intent intent) {
            getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        alarmNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle("" + getString(R.string.prayer_reminder));
        Intent moveToMessage = new Intent(getApplicationContext(), MainActivity.class);
        moveToMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        moveToMessage.putExtra("PrayerReminder", true);

        // Same request code and intent as the receiver builds, so both share one PendingIntent;
        // FLAG_UPDATE_CURRENT rewrites its extras, which are identical anyway.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(getApplicationContext(), 100, moveToMessage, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.app_icon);
        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //Here id is the identifier for the Channel
            //name refer the name of the channel
            //importance refers the importance of channel (i.e default ,high,max etc.)

            int importance = NotificationManager.IMPORTANCE_LOW;
            // Creating an existing channel again leaves its user-set importance as it is, so this
            // can run on every intent.
            NotificationChannel mChannel = new NotificationChannel("channel_PrayerReminder", "prayerReminder", importance);

            mNotificationManager.createNotificationChannel(mChannel);
        }

        // setAutoCancel dismisses the notification when tapped; the title comes from the
        // prayer_reminder string resource, and the builder's channel id must match the one created
        // above.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                getApplicationContext(),"channel_PrayerReminder").setSmallIcon(R.drawable.prayerrequest_menu)
                .setLargeIcon(icon).setContentTitle("" + getString(R.string.prayer_reminder))
                .setContentText("Read Bible")
                .setStyle(bigTextStyle).setAutoCancel(true).setContentIntent(pendingNotificationIntent);

                NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getApplicationContext());
            // Id 2 and the channel match the receiver's, so a reminder from either source replaces
            // one from the other that is still showing.
            notificationManager.notify(2, notificationBuilder.build());


    }


}
