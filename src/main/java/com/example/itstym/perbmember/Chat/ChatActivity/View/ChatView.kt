/*
 * View contract for the chat screen, extending MvpView with message, icon, input-reset and
 * incoming-data callbacks.
 */
package com.example.itstym.perbmember.Chat.ChatActivity.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface ChatView : MvpView {
    fun addmessage(message: String, isOutGoing: Boolean)
    fun changeicontosend()
    fun chnageicontomic()
    fun resetmsgcoloumn()
    fun incomingmessage(args: Array<Any>)
}
