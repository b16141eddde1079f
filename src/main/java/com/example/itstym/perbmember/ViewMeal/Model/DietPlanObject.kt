/*
 * Diet plan id, name and selected flag from Gson; the flag reads the capitalised key "Selected",
 * matched case-sensitively.
 */
package com.example.itstym.perbmember.ViewMeal.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DietPlanObject(
        @Expose @SerializedName("diet_id")
        val dietId: Int,
        @Expose @SerializedName("diet_name")
        val dietPlanName: String,
        @Expose @SerializedName("Selected")
        val selected: Boolean)
