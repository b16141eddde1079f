/*
 * Shows a list of ChatModel rows in a RecyclerView as left or right chat bubbles. getItemViewType
 * reads each row's boolean to choose a type. onCreateViewHolder inflates the matching layout and
 * holder for that type, and onBindViewHolder fills in the text. Right rows also get a status icon.
 * The adapter reads the list it was given, so anything that edits that list shares it with the
 * adapter.
 */
package com.example.itstym.perbmember.Chat.ChatActivity.Adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.itstym.perbmember.Chat.ChatActivity.Model.ChatModel
import com.example.itstym.perbmember.R

class ChatAdapter(val context: Context, val chatList : ArrayList<ChatModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These view-type codes link getItemViewType and onCreateViewHolder. Any type other than left
     * gets the right layout.
     */
    val left = 1;
    val right = 2;

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        if(viewType == left){

            var view = LayoutInflater.from(parent!!.context).inflate(R.layout.chat_text_left_layout,parent,false)

            return ViewHolderLeft(view)
        }else{

            var view = LayoutInflater.from(parent!!.context).inflate(R.layout.chat_text_right_layout,parent,false)

            return ViewHolderRight(view)
        }


    }


    override fun getItemViewType(position: Int): Int {

         // A row with true becomes right and a row with false becomes left, so outgoing rows get
         // the status icon.
         if (chatList.get(position).boolean == true) {
             return right
         }else{
             return left
         }

    }


    override fun getItemCount(): Int {

        return chatList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

        if(holder is ViewHolderLeft){

            // Left rows show only their text and never a status icon.
            holder.textmessageleft!!.text = chatList.get(position).message

        }else if(holder is ViewHolderRight){

            holder.textmessageright!!.text = chatList.get(position).message

            // Status 1, 2 and 3 each set a different icon. Any other value sets nothing, so a
            // reused holder keeps the icon from the row it showed before.
            if (chatList.get(position).status == 1) {
                holder.messageStatusIndicator!!.background = ContextCompat.getDrawable(context, R.drawable.ic_wait_white_24dp)
            } else if (chatList.get(position).status == 2) {
                holder.messageStatusIndicator!!.background = ContextCompat.getDrawable(context, R.drawable.ic_done_white_24dp)
            } else if (chatList.get(position).status == 3) {
                holder.messageStatusIndicator!!.background = ContextCompat.getDrawable(context, R.drawable.chat_delivered_icon_white)
            }
        }



    }

    class ViewHolderRight(v: View) : RecyclerView.ViewHolder(v){

        var textmessageright: TextView? = null
        var messageStatusIndicator:  ImageView? = null

        init {

            textmessageright = v.findViewById(R.id.txt_msg)
            messageStatusIndicator = v.findViewById(R.id.messageStatus)

        }
    }

    class ViewHolderLeft(v: View) : RecyclerView.ViewHolder(v){

        var textmessageleft: TextView? = null

        init{

            textmessageleft = v.findViewById(R.id.txt_msg)

        }
    }


}
