/*
 * Runs the chat screen. It holds the ChatModel rows, binds them to the RecyclerView, and passes
 * icon and input changes to the attached view. initializerecyclerview must run before addmessage
 * or scrolltoposition, because both read the lateinit recyclerView. sendMessage clears the input
 * and emits the message through SocketDotIO. It then asks the view to add the message as outgoing,
 * so the row shows on the right.
 */
package com.example.itstym.perbmember.Chat.ChatActivity.Presenter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.Chat.ChatActivity.Adapter.ChatAdapter
import com.example.itstym.perbmember.Chat.ChatActivity.Model.ChatModel
import com.example.itstym.perbmember.Chat.ChatActivity.View.ChatView
import com.example.itstym.perbmember.Chat.SingleTon.SocketDotIO
import com.example.itstym.perbmember.DataManager
import com.github.nkzawa.emitter.Emitter
import com.github.nkzawa.socketio.client.Socket

class ChatPresenter<V : ChatView> (dataManager: DataManager,context:Context) : BasePresenter<V>(dataManager), ChatMvpPresenter<V>{

    lateinit var recyclerView : RecyclerView
    var msgList = ArrayList<ChatModel>()
    var context = context
    /**
     * This is read once, when the presenter is built.
     */
    val socket: Socket? = SocketDotIO.currentSocket

    override fun updateMsgList(index: String){

        // index must parse as an Int inside msgList's bounds; otherwise toInt or get throws. Only
        // the model changes here, and the row shows the new status once an adapter binds it again.
        msgList.get(index.toInt()).status = 1

    }

    override fun changeicontosend() {
        mvpView?.changeicontosend()
    }

    override fun changeicontomic() {

        mvpView?.chnageicontomic()

    }

    override fun scrolltoposition() {
        recyclerView.scrollToPosition(recyclerView.adapter.itemCount -1)
    }

    override fun disconnectsocket() {
        SocketDotIO.disconnect()
    }

    override fun socketconnect(name:String,phone:String) {
        }


    override fun initializerecyclerview(context:Context,recyclerviewchat: RecyclerView) {
        recyclerView = recyclerviewchat
        recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
    }

    override fun sendMessage(msg:String,roomId:String,recNum:String,senNum:String,msgKey:String) {
            mvpView?.resetmsgcoloumn()
            SocketDotIO.emitMsg(msg,roomId,recNum,senNum,msgKey)
            mvpView?.addmessage(msg,true)
    }

    override fun addmessage(msg:String, isOutGoing: Boolean){
       // New rows start at status 1, which ChatAdapter draws with the wait icon.
       var obj = ChatModel(msg,isOutGoing,1)

        msgList.add(obj)
        // A new adapter on each add binds every row again from the same msgList. This also redraws
        // any status changes made earlier.
        recyclerView.adapter = ChatAdapter(context!!,msgList)
        scrolltoposition()
    }

    private val handleincomingmessages = Emitter.Listener {
        args -> mvpView?.incomingmessage(args)
    }

}
