/*
 * Holds the status flag and message that Gson reads from a reply's status and message keys.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VersionResponse(
    @Expose
    @SerializedName("status")
    val status: Boolean,

    @Expose
    @SerializedName("message")
    val message: String
)
