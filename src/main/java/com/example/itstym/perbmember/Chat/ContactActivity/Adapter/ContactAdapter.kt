/*
 * Binds a list of Contact rows into a RecyclerView and reports taps. onCreateViewHolder inflates
 * item_contact into a ContactHolder, which looks up its three views once. onBindViewHolder passes
 * the position to bindContact. bindContact sets the name, hands the picture URL, name and both
 * views to a HelperUtils loader, and wires a click that sends the fixed sender number plus the
 * row's phone and name to the listener.
 */
package com.example.itstym.perbmember.Chat.ContactActivity.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.Contact
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils

class ContactAdapter(
        val context: Context,
        val senNum: String, var contactList: List<Contact>,
        val contactItemClickListener: ContactItemClickListener
) :
        RecyclerView.Adapter<ContactAdapter.ContactHolder>() {

    /**
     * Implemented by the hosting screen. It receives the sender number and the tapped contact's
     * phone and name.
     */
    interface ContactItemClickListener {
        fun onContactItemClick(senNum: String, recNum: String, recName: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_contact, parent, false)
        return ContactHolder(v)
    }

    override fun getItemCount(): Int {
        return contactList.size
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        holder.bindContact(position)
    }


    /**
     * Declared inner so it can read the adapter's contactList, senNum, context and listener.
     */
    inner class ContactHolder(private val contactView: View) : RecyclerView.ViewHolder(contactView) {
    var firstLetterTextView: TextView
    var userPicImageView: ImageView
    var userNameTextView: TextView

    init {
        firstLetterTextView = contactView.findViewById(R.id.tvFirstLetter)
        userPicImageView = contactView.findViewById(R.id.ivUserPic)
        userNameTextView = contactView.findViewById(R.id.tvUserName)
    }

    fun bindContact(position: Int) {
        // The lambda captures the position given at bind time, so the tap reports the contact that
        // was at that index when the row was bound.
        contactView.setOnClickListener {
            contactItemClickListener.onContactItemClick(
                    senNum, contactList[position].phone,
                    contactList[position].name
            )
        }
        // A null or blank URL is overwritten with "-1" in the Contact object itself. The list's
        // data changes, so later binds of this contact skip this branch.
        if (contactList[position].profile_pic_url.isNullOrBlank()) {
            contactList[position].profile_pic_url = "-1"
        }
        HelperUtils.loadImageByVarun(
                context,
                contactList[position].profile_pic_url,
                contactList[position].name,
                userPicImageView,
                firstLetterTextView
        )

        userNameTextView.text = contactList[position].name
    }
}

}
