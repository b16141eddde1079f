/*
 * Gson body sent with snake_case keys: member id, is_global_meal as an Int, diet plan id and a
 * list of Int days.
 */
package com.example.itstym.perbmember.ViewMeal.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AddMeal(
        @Expose @SerializedName("member_id")
        val memberId: Int,
        @Expose @SerializedName("is_global_meal")
        val globalMeal: Int,
        @Expose @SerializedName("diet_plan_id")
        val dietPlanId: Int,
        @Expose @SerializedName("days")
        val days: ArrayList<Int>)
