/*
 * Parses a status-and-message reply, where the JSON key member_id lands in trainer_id because Gson
 * matches on @SerializedName, not on the property name.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommonApiResponse(
        @SerializedName("status")
        @Expose
        val status: Boolean,
        @SerializedName("message")
        @Expose
        val message: String,
        @SerializedName("member_id")
        @Expose
        val trainer_id: Int
)
