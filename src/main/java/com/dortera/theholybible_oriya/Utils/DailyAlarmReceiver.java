package com.dortera.theholybible_oriya.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily verse alarm set by Utils.RegisterAlarmBroadcast and starts
 * AlarmNotificationService, which picks the verse and posts it.
 */
public class DailyAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The work goes to a service, because onReceive must return quickly.
        context.startService(new Intent(context, AlarmNotificationService.class));
    }
}
