/*
 * Posts the prayer-reminder notification straight from a broadcast, on the main thread inside
 * onReceive, without reading any database. The notification uses id 2 on the low-importance
 * "channel_PrayerReminder" channel, which it creates on Android 8 and later. Tapping it opens
 * MainActivity with the boolean extra "PrayerReminder" set to true, and the notification is
 * dismissed on that tap.
 */
package com.dortera.theholybible_oriya.Utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.R;

public class PrayerRemiderAlarmReceiver extends BroadcastReceiver {

    public PrayerRemiderAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

                sendNotification(intent, context);

        }


        private void sendNotification(Intent intent, Context context) {
            context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle("" + context.getString(R.string.prayer_reminder));
            Intent moveToMessage = new Intent(context, MainActivity.class);
            moveToMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            moveToMessage.putExtra("PrayerReminder", true);

            // Request code 100 differs from the 0 used for the verse notification, so the two
            // PendingIntents to MainActivity stay distinct and one does not replace the other's
            // extras.
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 100, moveToMessage, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.app_icon);
            NotificationManager mNotificationManager;

            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //Here id is the identifier for the Channel
            //name refer the name of the channel
            //importance refers the importance of channel (i.e default ,high,max etc.)

            int importance = NotificationManager.IMPORTANCE_LOW;
            // Same channel id, name and importance as PrayerReminderService uses, so both post to
            // one channel; creating it again leaves any user-set importance as it is.
            NotificationChannel mChannel = new NotificationChannel("channel_PrayerReminder", "prayerReminder", importance);

            mNotificationManager.createNotificationChannel(mChannel);
        }

            // Id 2 keeps this separate from the verse notification, which uses id 1; a later
            // reminder replaces an earlier one still showing.
            mNotificationManager.notify(2, new NotificationCompat.Builder(
                    context,"channel_PrayerReminder").setSmallIcon(R.drawable.prayerrequest_menu)
                    .setLargeIcon(icon).setContentTitle("" + context.getString(R.string.prayer_reminder))
                    .setContentText("Read Bible")
                    .setStyle(bigTextStyle).setAutoCancel(true).setContentIntent(pendingNotificationIntent).build());

    }

}
