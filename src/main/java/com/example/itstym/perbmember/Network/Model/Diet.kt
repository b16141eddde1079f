/*
 * Describes one diet parsed from JSON, with meal_data and selectedDays declared var so either list
 * can be replaced after parsing.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * dietPlanId alone is declared Int?, so callers must handle a missing or null diet_id.
 */
data class Diet(
        @SerializedName("diet_id")
        @Expose
        val dietPlanId: Int?,
        @SerializedName("diet_name")
        @Expose
        val dietName: String,
        @SerializedName("edit_meal")
        @Expose
        val canEditMeal: Boolean,
        @SerializedName("meal_data")
        @Expose
        var meal_data: ArrayList<Meal>,
        @SerializedName("selected_day")
        @Expose
        var selectedDays: ArrayList<Int>

)
