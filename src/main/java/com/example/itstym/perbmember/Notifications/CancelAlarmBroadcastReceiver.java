/*
 * Cancels a scheduled alarm when this broadcast arrives, using the alarm's PendingIntent carried
 * in the incoming intent under the extra "key".
 */
package com.example.itstym.perbmember.Notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CancelAlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The alarm's PendingIntent is passed along so it can be matched and cancelled
        PendingIntent pendingIntent =
                intent.getParcelableExtra("key");
        AlarmManager alarmManager =
                (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager drops every alarm whose intent matches this one; the PendingIntent object
        // itself stays valid.
        alarmManager.cancel(pendingIntent);
    }
}
