/*
 * Pairs a day string with a count; both are var, so changing either alters equals and hashCode.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WaterLogs(
    @Expose
    @SerializedName("day")
    var day: String,

    @Expose
    @SerializedName("count")
    var count: Int
)
