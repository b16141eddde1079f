// Stand-in for the Applozic chat SDK's BroadcastService, which no registry here serves.
package com.applozic.mobicomkit.broadcast;

import android.content.IntentFilter;

public final class BroadcastService {

    /** The action of the chat broadcasts; the stand-in never sends any. */
    public static final String ACTION_CHAT_UPDATE = "com.applozic.mobicomkit.CHAT_UPDATE";

    private BroadcastService() {
    }

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(ACTION_CHAT_UPDATE);
    }
}
