/*
 * Parses a contact-list reply whose "members" array becomes member, while message, unlike status
 * and member, has no @Expose.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactList(
        @SerializedName("status")
        @Expose
        val status: Boolean,
        @SerializedName("message")
        val message: String,
        @SerializedName("members")
        @Expose
        val member: List<Contact>
)
