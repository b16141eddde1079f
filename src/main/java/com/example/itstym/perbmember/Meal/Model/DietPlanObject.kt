/*
 * Gson-mapped diet plan entry; its selected flag maps to the capitalized JSON key Selected.
 */
package com.example.itstym.perbmember.Meal.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DietPlanObject(
    @SerializedName("diet_id")
    @Expose
    val dietId: Int,
    @SerializedName("diet_name")
    @Expose
    val dietPlanName: String,
    @SerializedName("Selected")
    @Expose
    val selected: Boolean)
