/*
 * Runs a chat screen over a socket.io connection. socketconnect opens the socket, announces the
 * member's phone and asks for a room with the other phone, then passes the relayed key and
 * incoming messages to the view. joinroom stores the key that sendmessage emits to. Messages go
 * into msgList and are shown in the RecyclerView that initializerecyclerview sets up. Because
 * these fields are lateinit, socketconnect must run before joinroom, sendmessage or
 * disconnectsocket, and initializerecyclerview must run before addmessage.
 */
package com.example.itstym.perbtrainer.ChatActivity.Presenter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.ChatOld.Adapter.ChatAdapter
import com.example.itstym.perbmember.ChatOld.Model.ChatModel
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbtrainer.ChatActivity.View.ChatView
import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.Manager
import com.github.nkzawa.socketio.client.Socket
import java.net.URI

public class ChatPresenter<V:ChatView> : BasePresenter<V>, ChatMvpPresenter<V>{

    lateinit var recyclerView:RecyclerView
    var context:Context
    lateinit var socket: Socket
    var msgList: MutableList<ChatModel> = ArrayList()
    // The room the server relayed and joinroom joined.
    var roomKey = ""
    constructor(dataManager: DataManager,context: Context):super(dataManager){
        this.context=context
    }


    override fun disconnectsocket() {
        socket.disconnect()
    }

    override fun scrolltoposition() {
        // Scrolls to the last index; after addmessage the list holds at least one item, so three
        // messages scroll to position 2.
        recyclerView.scrollToPosition(recyclerView.adapter.itemCount - 1)
    }

    override fun addmessage(msg: String, isMine: Boolean) {
        var model = ChatModel(msg, isMine)
        msgList.add(model)
        // Builds a new adapter over the whole list for each message instead of notifying the
        // existing one.
        recyclerView.adapter = ChatAdapter(context, msgList)
        scrolltoposition()

    }


    override fun sendmessage(msg: String) {
        mvpView?.resetmsgcoloumn()
        // Emits the text, the member name and the stored room key, so joinroom should have run
        // first.
        socket.emit("messageToRoom", msg, dataManager.memberName, roomKey)
        mvpView?.addmessage(msg, true)

    }


    override fun initializerecyclerview(context: Context, recyclerviewchat: RecyclerView) {
        recyclerView=recyclerviewchat
        recyclerView.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
    }

    override fun changeicontosend() {
        mvpView?.changeicontosend()
    }

    override fun changeicontomic() {
        mvpView?.chnageicontomic()
    }
    override fun joinroom(key: String) {
        roomKey = key
        socket.emit("join", key)
    }

    override fun socketconnect(name: String, phone: String) {
        // A system property can override the server URL; otherwise the fixed default is used.
        socket = Manager(URI(System.getProperty("gymapp.chat.url", "http://203.0.113.10:3000"))).socket("/")
        socket.connect()
        socket.emit("connectUser", dataManager.memberPhone)
        socket.emit("requestRoom", dataManager.memberPhone, phone)

        socket.on("relayKey", handlekey)

        socket.on("messageReceived", handleincomingmessages)
    }

    // Forwards the room key sent by the server to the view
    private val handlekey: Emitter.Listener = Emitter.Listener {
        mvpView?.getkey(it)
    }

    private val handleincomingmessages: Emitter.Listener = Emitter.Listener {
        mvpView?.incomingmessage(it)
    }
}
