/*
 * Declares the chat presenter contract, typed on ChatView so implementations can call back into
 * the view: socket connect and disconnect, joining a room, sending and listing messages, and
 * toggling the send/mic icon.
 */
package com.example.itstym.perbtrainer.ChatActivity.Presenter

import android.content.Context
import android.support.v7.widget.RecyclerView
import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbtrainer.ChatActivity.View.ChatView

public interface ChatMvpPresenter<V:ChatView> : MvpPresenter<V>{


    fun socketconnect(name: String, phone: String)
    fun joinroom(key: String)
    fun changeicontosend()
    fun changeicontomic()
    fun initializerecyclerview(context: Context, recyclerView: RecyclerView)
    fun sendmessage(msg: String)
    fun addmessage(msg: String, isMine: Boolean)
    fun scrolltoposition()
    fun disconnectsocket()
}
