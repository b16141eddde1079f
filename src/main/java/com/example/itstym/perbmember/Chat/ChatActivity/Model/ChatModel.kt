/*
 * Holds one chat row: its text, which side it goes on, and a status code.
 */
package com.example.itstym.perbmember.Chat.ChatActivity.Model

class ChatModel(var message: String, var boolean: Boolean,var status:Int)
