/*
 * Chat screen that drives a ChatPresenter from its layout. setUp reads the two ids from the
 * intent, opens the socket through the presenter and prepares the message list. The socket
 * callbacks getkey and incomingmessage post their work to runOnUiThread before handing the room
 * key or message text to the presenter. onResume attaches the send click and a text watcher that
 * swaps the send and mic buttons depending on whether the input is empty.
 */
package com.example.itstym.perbmember.ChatOld

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbtrainer.ChatActivity.Presenter.ChatPresenter
import com.example.itstym.perbtrainer.ChatActivity.View.ChatView

import kotlinx.android.synthetic.main.chat_activity_layout.*

class ChatActivity  :BaseActivity(), ChatView {
    override fun setUpToolbar() {

    }
    // Assigned in setUp. Because it is lateinit, any use before onCreate has run throws.
    lateinit var chatPresenter:ChatPresenter<ChatView>
    override fun resetmsgcoloumn() {
        msg_text.setText("")
    }

    override fun chnageicontomic() {
        btn_send.visibility=View.GONE
        btn_mic.visibility=View.VISIBLE
    }

    override fun changeicontosend() {
        btn_send.visibility=View.VISIBLE
        btn_mic.visibility=View.GONE
    }

    override fun getkey(args: Array<out Any>) {
       runOnUiThread{
           // The first socket argument is taken as the room key, which the presenter then joins.
           var chatkey=args[0].toString()
           chatPresenter.joinroom(chatkey)
       }
    }

    override fun incomingmessage(args: Array<out Any>) {
       runOnUiThread{
           // Any exception while reading or adding the payload is caught and ignored, so that
           // message is simply not shown.
           try {
               val texthachat=args[0].toString()
               // false marks the message as received rather than sent by this user.
               chatPresenter.addmessage(texthachat,false)
           }
           catch (e:Exception)
           {

           }
       }
    }

    override fun addmessage(message: String, ifiamsender: Boolean) {
        chatPresenter.addmessage(message,ifiamsender)
    }
lateinit var dataManager: DataManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_activity_layout)
        setUp()
    }

    override fun setUp() {
         dataManager=(application as PerbMemberApplication).dataManager
         chatPresenter= ChatPresenter(dataManager,this)
        chatPresenter.onAttach(this)

        // DISPLAY_NAME supplies trainerId and USER_ID supplies memberId, and both go to
        // socketconnect in that order.
        val trainerId=intent.getStringExtra("DISPLAY_NAME")
        val memberId=intent.getStringExtra("USER_ID")
        intent.getBooleanExtra("TAKE_ORDER",true)
        Log.e("data",trainerId+memberId)

        chatPresenter.socketconnect(trainerId,memberId)
        // Starts in mic mode, matching the rule the text watcher applies to an empty field.
        chatPresenter.changeicontomic()
        val rv_chat = findViewById<RecyclerView>(R.id.recyclerviewchat)
          chatPresenter.initializerecyclerview(this,rv_chat)
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached here rather than in setUp, so they are set again on every resume.
        btn_send.setOnClickListener {
            chatPresenter.sendmessage(msg_text.text.toString())

        }

        msg_text.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Clearing the field switches to the mic button, and any text switches back to
                // send.
                if (p0.toString().isEmpty())
                {
                    chatPresenter.changeicontomic()
                    Log.e("ontextchanged","empty hai bkl")
                }
                else
                {
                    chatPresenter.changeicontosend()
                    Log.e("ontextchanged",p0.toString())
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }
}
