/*
 * Declares what the chat screen's presenter does for a ChatView. It sends and adds messages, swaps
 * the send and mic icons, sets up and scrolls the message list, connects and disconnects the
 * socket, and updates a message's status by index.
 */
package com.example.itstym.perbmember.Chat.ChatActivity.Presenter

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Chat.ChatActivity.View.ChatView

interface ChatMvpPresenter<V : ChatView>: MvpPresenter<V> {

     fun sendMessage(msg:String,roomId:String,recNum:String,senNum:String,msgKey:String)
     /**
      * isOutGoing is stored as the ChatModel boolean, so true places the row on the right.
      */
     fun addmessage(msg: String, isOutGoing:Boolean)
     fun changeicontomic()
     fun changeicontosend()
     fun initializerecyclerview(context: Context,recyclerviewchat: RecyclerView)
     fun scrolltoposition()
     fun socketconnect(name: String,phone:String)
     fun disconnectsocket()
     /**
      * index is passed as text and names a position in the message list.
      */
     fun updateMsgList(index:String)

}
