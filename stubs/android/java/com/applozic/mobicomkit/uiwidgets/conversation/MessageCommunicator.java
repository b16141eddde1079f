// Stand-in for the Applozic UI kit's MessageCommunicator, which no registry here serves.
package com.applozic.mobicomkit.uiwidgets.conversation;

import com.applozic.mobicomkit.api.conversation.Message;

/** What the chat screens ask of their host activity. */
public interface MessageCommunicator {

    void updateLatestMessage(Message message, String number);

    void removeConversation(Message message, String number);

    void startContactActivityForResult();
}
