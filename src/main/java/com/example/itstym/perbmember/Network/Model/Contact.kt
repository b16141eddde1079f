/*
 * Describes one contact from JSON; as a plain class it gets no generated equals or copy, and
 * profile_pic_url stays reassignable after parsing.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Contact(
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("profile_pic_url")
        @Expose
        var profile_pic_url: String,
        @SerializedName("phone")
        @Expose
        val phone: String
)
