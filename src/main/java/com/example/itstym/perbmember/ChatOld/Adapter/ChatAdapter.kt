/*
 * Renders chat messages in a RecyclerView using two row layouts, one for each side.
 * getItemViewType maps each ChatModel's boolean flag to a view type code. onCreateViewHolder
 * inflates the left or right layout for that code, and onBindViewHolder copies the message text
 * into whichever holder it receives. Both layouts expose the text view under the same txt_msg id.
 */
package com.example.itstym.perbmember.ChatOld.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.itstym.perbmember.ChatOld.Model.ChatModel
import com.example.itstym.perbmember.R

class ChatAdapter(context: Context, myList: List<ChatModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var list : List<ChatModel> = myList
    var context: Context = context
    /**
     * These codes are returned by getItemViewType and compared in onCreateViewHolder; any code
     * other than left produces a right-hand row.
     */
    val left = 1
    val right = 2

    class ViewHolderLeft(v: View) : RecyclerView.ViewHolder(v) {
        var textmessageleft = v.findViewById<TextView>(R.id.txt_msg)
    }

    class ViewHolderRight(v: View) : RecyclerView.ViewHolder(v) {
        var textmessageright = v.findViewById<TextView>(R.id.txt_msg)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == left) {
            val v = LayoutInflater.from(parent!!.context).inflate(R.layout.chat_text_left_layout, parent, false)
            return ViewHolderLeft(v)
        } else {
            val v = LayoutInflater.from(parent!!.context).inflate(R.layout.chat_text_right_layout, parent, false)
            return ViewHolderRight(v)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only a flag equal to true selects the right layout; for example, an item whose boolean
        // is true gets type 2 and the right-hand layout, and any other value gets type 1 and the
        // left-hand layout.
        if (list.get(position).boolean == true) return right
        else return left
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The holder's class always comes from onCreateViewHolder, so exactly one of these
        // branches matches and sets the message text.
        if (holder is ViewHolderLeft) {
            holder.textmessageleft.text = list.get(position).message
        } else if (holder is ViewHolderRight) {
            holder.textmessageright.text = list.get(position).message
        }
    }
}
