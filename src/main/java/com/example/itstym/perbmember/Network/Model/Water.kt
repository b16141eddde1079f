/*
 * Pairs a date string with a glass count; numWaterGlass is mutable, and reassigning it changes
 * equals and hashCode.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Water(
    @Expose
    @SerializedName("water_intake_date")
    val waterDate: String,

    @Expose
    @SerializedName("num_water_glass")
    var numWaterGlass: Int
)
