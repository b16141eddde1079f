/*
 * Gson reply body for water logs: a status flag, a message text and the Water entries read from
 * the "water_logs" JSON array.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WaterResponse (
        @SerializedName("message")
        val message: String,

        @Expose
        @SerializedName("status")
        val status: Boolean,

        @Expose
        @SerializedName("water_logs")
        val waterArrayList: ArrayList<Water>)
