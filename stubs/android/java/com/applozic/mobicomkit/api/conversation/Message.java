// Stand-in for the Applozic chat SDK's Message, which no registry here serves.
package com.applozic.mobicomkit.api.conversation;

/** A chat message; the app only passes these through. */
public class Message {
}
