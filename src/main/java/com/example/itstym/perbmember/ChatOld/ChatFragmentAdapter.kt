/*
 * Binds a list of contacts to member_layout rows. Each row gets a ContactItem holder, and binding
 * passes the context, the contact at that position and the shared contactType to it.
 */
package com.example.itstym.perbmember.ChatOld

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.Contact
import com.example.itstym.perbmember.R

class ChatFragmentAdapter(var context: Context?, var  contactList:ArrayList<Contact>, var contactType:Int):RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The cast holds because onCreateViewHolder returns a ContactItem for every viewType.
        var item: ContactItem = holder as ContactItem
        item.bindData(context, contactList[position],contactType)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        var itemView = LayoutInflater.from(context).inflate(R.layout.member_layout, parent, false)
        return ContactItem(itemView)
    }

    override fun getItemCount(): Int {
        return contactList.size
    }
}
