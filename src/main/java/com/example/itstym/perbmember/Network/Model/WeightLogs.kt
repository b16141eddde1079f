/*
 * Weight-log row that also carries member_id; its fields are var, so they can be reassigned after
 * Gson fills them, unlike the val fields of Weight.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WeightLogs (
        @Expose
        @SerializedName("weight_id")
        var weight_id: Int,
        @Expose
        @SerializedName("weight_intake_date")
        var intakedate: String,
        @Expose
        @SerializedName("weight")
        var weight: Int,
        @Expose
        @SerializedName("member_id")
        var member_id: Int)
