/*
 * Callbacks the chat presenter drives: icon toggles, input reset, message display, and raw socket
 * arguments for room keys and incoming messages.
 */
package com.example.itstym.perbtrainer.ChatActivity.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

public interface ChatView : MvpView{
    fun chnageicontomic()
    fun changeicontosend()
    fun getkey(args: Array<out Any>)
    fun incomingmessage(args: Array<out Any>)
    fun resetmsgcoloumn()
    fun addmessage(message: String, isMine: Boolean)
}
