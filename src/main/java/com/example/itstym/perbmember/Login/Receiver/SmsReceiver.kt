/*
 * Receives incoming SMS broadcasts and decodes every message in the "pdus" extra. Each body is
 * always re-sent as a local "otp" broadcast, and bodies from matching senders also go to one
 * listener held in the companion. Because that listener is static, the caller that bound last
 * receives the messages, and it stays bound until it is replaced.
 */
package com.example.itstym.perbmember.Login.Receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Telephony
import android.support.v4.content.LocalBroadcastManager
import android.telephony.SmsMessage
import android.util.Log

import java.util.Objects

class SmsReceiver : BroadcastReceiver() {


    companion object {
        /**
         * Shared by all receiver instances; while it is null, matching messages only reach the
         * local broadcast.
         */
        var smsListener: SmsListener? = null;

        fun bindListener(listener: SmsListener) {
            smsListener = listener;
        }
    }

    interface onOtpSmsListener {
        fun onOtpReceived(format: String, smsBundle: Objects);
    }


    /**
     * Delegates unchanged to the base implementation.
     */
    override fun peekService(myContext: Context?, service: Intent?): IBinder {
        return super.peekService(myContext, service)
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        var extras = intent?.extras;
        var msg: SmsMessage;

        if (extras != null) {
            var sms = extras.get("pdus") as Array<Any>;
            var number: String? = null;

            Log.e("pdus ", sms.toString());


            for (i in sms.indices) {
                // On newer platforms the framework parses all messages from the intent, and index
                // i picks the one that matches this PDU.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    var msgs = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                    msg = msgs[i]
                } else {
                    // On older platforms each raw PDU is decoded on its own.
                    var pdus = sms.get(i) as ByteArray;
                    msg = SmsMessage.createFromPdu(pdus);
                }

                Log.e("Sms ", msg.toString());
                number = msg.displayOriginatingAddress;
                var message = msg.displayMessageBody
                var newString = message.substring(0, message.length);
                // Sent for every message whatever its sender; only the check below limits the
                // listener call.
                val dataIntent = Intent("otp");
                dataIntent.putExtra("smsMessage", newString);
                val bm = LocalBroadcastManager.getInstance(context!!);
                bm.sendBroadcast(dataIntent);
                // The match is case-insensitive, so a sender such as "XX-HP-PERBIN" also passes.
                if (number.contains("HP-perbin", ignoreCase = true)) {
                    smsListener?.onMessageRecevied(newString, number)
                }
            }
        }
    }
}
