/*
 * Wraps a diet reply holding a status flag, a message and the diet_details list; message alone
 * lacks @Expose.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MealResponse(
    @SerializedName("status")
    @Expose
    val status: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("diet_details")
    @Expose
    val dietPlanArrayList: ArrayList<Diet>
)
