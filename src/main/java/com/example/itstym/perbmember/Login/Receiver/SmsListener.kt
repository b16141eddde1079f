/*
 * Callback contract for an SMS body and its sender address.
 */
package com.example.itstym.perbmember.Login.Receiver

interface SmsListener {
    fun onMessageRecevied(msg : String, sender : String);
}
