// Stand-in for the Applozic UI kit's MobiComKitBroadcastReceiver, which no registry here serves.
package com.applozic.mobicomkit.uiwidgets.conversation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

/** Receives chat broadcasts for an activity; the stand-in logs them. */
public class MobiComKitBroadcastReceiver extends BroadcastReceiver {

    public MobiComKitBroadcastReceiver(FragmentActivity activity,
            ConversationUIService conversationUIService) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MobiComKitBroadcast", "received " + intent.getAction());
    }
}
