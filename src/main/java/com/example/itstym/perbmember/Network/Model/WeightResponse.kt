package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson body of a weight-log reply; "message" is read as text ("logout" when the session has ended;
 * a JSON true there reads as "true").
 */
data class WeightResponse (
        @Expose
        @SerializedName("message")
        val message: String,

        @Expose
        @SerializedName("status")
        val status: Boolean,

        @Expose
        @SerializedName("weight_logs")
        val weightArrayList: ArrayList<Weight>)
