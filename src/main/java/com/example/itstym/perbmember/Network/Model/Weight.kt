/*
 * One weight-log entry as Gson reads it, with each @SerializedName key mapped onto its field and
 * the date kept as raw text.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Weight (
        @Expose
        @SerializedName("weight_intake_date")
        val weightIntakeDate: String,
        @Expose
        @SerializedName("weight_id")
        val weight_id: Int,
        @Expose
        @SerializedName("weight")
        val weight: Int)
