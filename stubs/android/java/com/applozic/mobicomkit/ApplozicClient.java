// Stand-in for the Applozic chat SDK's ApplozicClient, which no registry here serves.
package com.applozic.mobicomkit;

import android.content.Context;
import android.content.SharedPreferences;

/** Chat client settings, kept in SharedPreferences. */
public class ApplozicClient {

    private final SharedPreferences prefs;

    private ApplozicClient(Context context) {
        prefs = context.getApplicationContext()
                .getSharedPreferences("applozic_stand_in_client", Context.MODE_PRIVATE);
    }

    public static ApplozicClient getInstance(Context context) {
        return new ApplozicClient(context);
    }

    /** Notifications open the conversation itself rather than the chat list. */
    public ApplozicClient hideChatListOnNotification() {
        prefs.edit().putBoolean("hideChatListOnNotification", true).apply();
        return this;
    }
}
