/*
 * Holds a success flag, a name and a message that Gson reads from the keys success, name and
 * message.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UserRegister(
    @Expose
    @SerializedName("success")
    val success: Boolean,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("message")
    val message: String
)
