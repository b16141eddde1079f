/*
 * Parses a reply holding only a status flag and a message, both marked @Expose for Gson.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceToken(
        @SerializedName("status")
        @Expose
        val status: Boolean,
        @SerializedName("message")
        @Expose
        val message: String
)
