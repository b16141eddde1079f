// Stand-in for the Applozic UI kit's ConversationUIService, which no registry here serves.
package com.applozic.mobicomkit.uiwidgets.conversation;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.uiwidgets.conversation.fragment.MobiComQuickConversationFragment;

/** Routes chat events to the conversation list; the stand-in has no messages, so it logs them. */
public class ConversationUIService {

    private static final String TAG = "ConversationUIService";

    private final FragmentActivity activity;
    private final MobiComQuickConversationFragment quickConversationFragment;

    public ConversationUIService(FragmentActivity activity,
            MobiComQuickConversationFragment quickConversationFragment) {
        this.activity = activity;
        this.quickConversationFragment = quickConversationFragment;
    }

    public void updateLatestMessage(Message message, String number) {
        Log.i(TAG, "latest message for " + number);
    }

    public void removeConversation(Message message, String number) {
        Log.i(TAG, "remove conversation with " + number);
    }

    public void startContactActivityForResult() {
        Log.i(TAG, "no contact picker in the stand-in");
    }
}
