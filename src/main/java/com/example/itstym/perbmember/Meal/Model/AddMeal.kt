/*
 * Gson-mapped request body linking a member to a diet plan for a list of day numbers.
 */
package com.example.itstym.perbmember.Meal.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * globalMeal is sent as an integer, not as a JSON boolean.
 */
data class AddMeal(
    @SerializedName("member_id")
    @Expose
    val memberId: Int,
    @SerializedName("is_global_meal")
    @Expose
    val globalMeal: Int,
    @SerializedName("diet_plan_id")
    @Expose
    val dietPlanId: Int,
    @SerializedName("days")
    @Expose
    val days: ArrayList<Int>)
