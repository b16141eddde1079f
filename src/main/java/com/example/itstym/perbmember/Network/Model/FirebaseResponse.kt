/*
 * Parses a reply of a status flag and a message, the same shape as DeviceToken.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FirebaseResponse(
        @SerializedName("status")
        @Expose
        val status: Boolean,
        @SerializedName("message")
        @Expose
        val message: String
)
