/*
 * Runs a one-to-one chat screen over a shared Socket.IO connection. onCreate registers the socket
 * listeners first, then setUp reads the sender and receiver numbers from the intent and asks the
 * server for a room. The server's "relayKey" reply supplies roomId, which the activity joins and
 * later passes with every send. Incoming live messages and typed text go through ChatPresenter,
 * which manages the recycler view and the send/mic toggle. Each sent message gets a local numeric
 * key from msgHashMap, which is handed to the presenter along with the text.
 */
package com.example.itstym.perbmember.Chat.ChatActivity

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.Chat.ChatActivity.Model.Message
import com.example.itstym.perbmember.Chat.ChatActivity.Presenter.ChatPresenter
import com.example.itstym.perbmember.Chat.ChatActivity.View.ChatView
import com.example.itstym.perbmember.Chat.SingleTon.SocketDotIO
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R

import java.util.ArrayList
import java.util.HashMap

class ChatActivity: BaseActivity(), ChatView {

    lateinit var recNum: String
    lateinit var senNum: String
    lateinit var msgKey: String
    lateinit var roomId: String
    /**
     * Holds sent text under local integer keys; msgHashMapCounter starts at 1 and only grows, so
     * each send gets a new key.
     */
    val msgHashMap =  HashMap<Int,String>()
    var msgHashMapCounter = 1

    lateinit var dataManager: DataManager
    lateinit var chatPresenter: ChatPresenter<ChatView>

    override fun setUpToolbar() {

    }

    var messagesArray: ArrayList<Message> = ArrayList<Message>()



    /**
     * Shows the send button and hides the mic; chnageicontomic below does the reverse. Both need
     * the layout set in onCreate.
     */
    override fun changeicontosend() {

        var sendtext = findViewById<RelativeLayout>(R.id.btn_send)
        sendtext.visibility = View.VISIBLE

        var recordtext = findViewById<RelativeLayout>(R.id.btn_mic)
        recordtext.visibility = View.GONE
    }

    override fun chnageicontomic() {

        var sendtext = findViewById<RelativeLayout>(R.id.btn_send)
        sendtext.visibility = View.GONE

        var recordtext = findViewById<RelativeLayout>(R.id.btn_mic)
        recordtext.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity_layout)
        startListeners()
        setUp()

    }

    private fun startListeners() {

        // The room id arrives as the first argument; storing it before joining lets later sends
        // use the same room.
        SocketDotIO.currentSocket?.on("relayKey", { args ->
            runOnUiThread {
            roomId = args[0] as String
            SocketDotIO.emitJoin(roomId)
            }
                 })

        // Socket callbacks run off the main thread, so the text (the second argument) is added on
        // the UI thread as a received message.
        SocketDotIO.currentSocket?.on("getLiveMessage", { args ->
            runOnUiThread {
            chatPresenter.addmessage(args[1] as String ,false)
            }
        })

        SocketDotIO.currentSocket?.on("getLiveMessageId", { args ->

        })
    }

    override fun setUp() {
        dataManager = (getApplication() as PerbMemberApplication).dataManager
        // These extras come from the launching screen; the two numbers identify the pair the room
        // is requested for.
        val recUsername = intent.getStringExtra("recName")
        senNum  = intent.getStringExtra("senNum")
        recNum  = intent.getStringExtra("recNum")
        SocketDotIO.emitReqRoom(senNum,recNum)

        chatPresenter = ChatPresenter<ChatView>(dataManager,this)
        chatPresenter = ChatPresenter(dataManager,this)
        // The view is attached before any presenter call below that touches the screen.
        chatPresenter.onAttach(this)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = recUsername

        // The text box starts empty, so the mic is shown first.
        chatPresenter.changeicontomic()

        chatPresenter.initializerecyclerview(this, findViewById<RecyclerView>(R.id.recyclerviewchat))
    }

    override fun onResume() {
        super.onResume()
        findViewById<RelativeLayout>(R.id.btn_send).setOnClickListener({
            // Nothing is sent before the server has named the room.
            if (!::roomId.isInitialized) return@setOnClickListener
            // The key is made before the message is stored and sent, so the local record and the
            // server send carry the same key.
            val msgKey =  addMessageToHashMap(findViewById<EditText>(R.id.msg_text).text.toString())
            messagesArray.add(Message(findViewById<EditText>(R.id.msg_text).text.toString(),true,
                    "",0,msgKey))
            chatPresenter.sendMessage(findViewById<EditText>(R.id.msg_text).text.toString(),roomId,recNum,senNum,msgKey)
        })

        findViewById<EditText>(R.id.msg_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty text switches to the mic; any character switches to send.
                if (s.toString().length == 0) {
                    chatPresenter.changeicontomic()
                    Log.e("ontextchanged", "empty hai bkl")
                } else {
                    chatPresenter.changeicontosend()
                    Log.e("ontextchanged", "" + s)


                }

            }


        })

    }

    /**
     * Example: on the first send, "hi" is stored under key 1, the counter becomes 2, and "1" is
     * returned.
     */
    private fun addMessageToHashMap(msg: String): String {
        msgHashMap.put(msgHashMapCounter,msg)
        msgHashMapCounter++
        return getLargestKey(msgHashMap)
    }

    /**
     * Returns the last key in the key set's iteration order, as a string.
     */
    private fun getLargestKey(msgHashMap: HashMap<Int, String>): String {
        val set: Set<Int> = msgHashMap.keys
        return set.last().toString()
    }

    override fun addmessage(message: String, sent: Boolean) {
        chatPresenter.addmessage(message,sent)
    }

    override fun resetmsgcoloumn() {
        findViewById<EditText>(R.id.msg_text).setText("")
    }

    /**
     * Takes the text from the first argument; any exception is swallowed, so a bad payload adds
     * nothing.
     */
    override fun incomingmessage(args: Array<Any>) {
        runOnUiThread({
            try {
                val data: String = args[0].toString()
                chatPresenter.addmessage(data, false)
            } catch (e: Exception) {
                return@runOnUiThread
            }
        })
    }




    override fun onDestroy() {
        super.onDestroy()
        // Detaches this screen's listeners from the shared socket when the screen is destroyed.
        SocketDotIO.currentSocket?.off("relayKey")
        SocketDotIO.currentSocket?.off("getLiveMessage")
        SocketDotIO.currentSocket?.off("getLiveMessageId")
    }
}
