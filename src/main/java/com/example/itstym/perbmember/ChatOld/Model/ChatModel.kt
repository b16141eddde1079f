/*
 * Holds one chat message text paired with a boolean flag.
 */
package com.example.itstym.perbmember.ChatOld.Model

data class ChatModel(var message:String,var boolean: Boolean)
