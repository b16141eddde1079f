// Stand-in for the Applozic UI kit's MobiComKitActivityInterface, which no registry here serves.
package com.applozic.mobicomkit.uiwidgets.conversation.activity;

import android.view.View;

import com.applozic.mobicomkit.uiwidgets.conversation.fragment.ConversationFragment;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.contact.Contact;

/** What the conversation list asks of its host activity. */
public interface MobiComKitActivityInterface {

    void onQuickConversationFragmentItemClick(View view, Contact contact, Channel channel,
            Integer conversationId, String searchString);

    void addFragment(ConversationFragment conversationFragment);

    void showErrorMessageView(String errorMessage);

    void retry();

    int getRetryCount();
}
