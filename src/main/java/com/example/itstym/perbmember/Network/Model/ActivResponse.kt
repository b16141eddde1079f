/*
 * Wraps the activity reply: a status flag plus an ActivData object read from the "message" key.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActivResponse(
    @Expose
    @SerializedName("status")
    val status:Boolean,
    @Expose
    @SerializedName("message")
    internal var message:ActivData

)
