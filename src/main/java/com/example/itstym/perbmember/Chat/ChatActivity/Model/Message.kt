/*
 * Holds one message with body, date, status and key; only status can change.
 */
package com.example.itstym.perbmember.Chat.ChatActivity.Model

class Message (val messageBody: String, val isSender: Boolean, val messageDate: String, var status:Int, val messageKey: String) {

}
