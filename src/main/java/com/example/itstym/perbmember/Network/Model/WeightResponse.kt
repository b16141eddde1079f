package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson body of a weight-log reply; here "message" is typed Boolean, so JSON text under that key
 * will not parse.
 */
data class WeightResponse (
        @Expose
        @SerializedName("message")
        val message: Boolean,

        @Expose
        @SerializedName("status")
        val status: Boolean,

        @Expose
        @SerializedName("weight_logs")
        val weightArrayList: ArrayList<Weight>)
