package com.example.itstym.perbmember.Meal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.example.itstym.perbmember.R

/**
 * Turns a reminder alarm (set by DashboardPresenter) into a notification: the extras
 * "ContentTitle" and "NotificationText" give its title and text, and "NotificationID" its id, so a
 * later alarm with the same id replaces the earlier notification. Tapping it opens the app.
 */
open class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.dashboard_reminders), NotificationManager.IMPORTANCE_DEFAULT))
        }
        val openApp = PendingIntent.getActivity(context, 0,
                context.packageManager.getLaunchIntentForPackage(context.packageName),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val text = intent.getStringExtra("NotificationText")
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_wait_white_24dp)
                .setContentTitle(intent.getStringExtra("ContentTitle"))
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build()
        notificationManager.notify(intent.getIntExtra("NotificationID", 0), notification)
    }

    companion object {
        const val CHANNEL_ID = "reminders"
    }
}
