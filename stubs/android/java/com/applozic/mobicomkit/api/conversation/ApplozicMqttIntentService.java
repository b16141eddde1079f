// Stand-in for the Applozic chat SDK's ApplozicMqttIntentService, which no registry here serves.
package com.applozic.mobicomkit.api.conversation;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/** The chat connection service; the stand-in logs each start and stops. */
public class ApplozicMqttIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ApplozicMqtt", "start " + (intent == null ? null : intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
