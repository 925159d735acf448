/*
 * Builds and posts the daily-verse notification each time an intent reaches this IntentService,
 * which handles intents one at a time on a worker thread. It asks the shared DatabaseHelper for a
 * randomly chosen verse and stores that verse in the "MyPref" preferences under "TodayVerse". On
 * Android 8 and later it makes sure the low-importance "channelBible" channel exists. It then
 * posts the notification, and a tap opens MainActivity with the verse passed as the "TODAY_VERSE"
 * extra.
 */
package com.dortera.theholybible_oriya.Utils;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dortera.theholybible_oriya.NavigationBase.MainActivity;
import com.dortera.theholybible_oriya.R;

public class AlarmNotificationService extends IntentService {

    /**
     * Posting again under the same id replaces the notification already shown, so this service
     * shows at most one verse notification at a time.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager alarmNotificationManager;


    public AlarmNotificationService() {
        super("AlarmNotificationService");
    }

    @Override
    public void onHandleIntent(Intent intent) {

        sendNotification(intent);
    }

    private void sendNotification(Intent intent) {
        DatabaseHelper dbHelper = DatabaseHelper.getHelper(getApplicationContext());
        // Null when the lookup finds no row or fails; the concatenation below then stores the text
        // "null" rather than removing the key.
        String todayVerse = dbHelper.getTodayBibleVerse();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("TodayVerse", "" + todayVerse);
        // commit writes to disk before returning, which is acceptable here because this runs on
        // the worker thread rather than the main thread.
        editor.commit();
        alarmNotificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationManager mNotificationManager;
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; creating a channel whose id already exists leaves any
        // importance the user set unchanged, so repeating this on each intent keeps user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //Here id is the identifier for the Channel
            //name refer the name of the channel
            //importance refers the importance of channel (i.e default ,high,max etc.)

            int importance = NotificationManager.IMPORTANCE_LOW;
            // The id "channelBible" must match the one given to the builder below, or the
            // notification is not shown on API 26 and later.
            NotificationChannel mChannel = new NotificationChannel("channelBible", "dailyVerseBible", importance);

            mNotificationManager.createNotificationChannel(mChannel);
        }


        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle("Today Verse");
        bigTextStyle.setSummaryText("Click to see the message");
        bigTextStyle.bigText(todayVerse);

        Intent moveToMessage = new Intent(getApplicationContext(), MainActivity.class);
        moveToMessage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        moveToMessage.putExtra("TODAY_VERSE", todayVerse);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses any earlier matching PendingIntent and
        // replaces its extras, so tapping the notification delivers the most recent verse.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(getApplicationContext(), 0, moveToMessage, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getApplicationContext().getResources(),
                R.drawable.app_icon);

        // setAutoCancel removes the notification once it is tapped; when expanded, the big-text
        // style shows the whole verse instead of one truncated line.
        mNotificationManager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(
                getApplicationContext(),"channelBible").setSmallIcon(R.drawable.menu_bible)
                .setLargeIcon(icon).setContentTitle("Today's Verse").setContentText(todayVerse)
                .setStyle(bigTextStyle).setAutoCancel(true).setContentIntent(pendingNotificationIntent).build());



    }

}
