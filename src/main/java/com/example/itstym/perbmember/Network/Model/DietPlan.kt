/*
 * Pairs a diet plan's numeric id from diet_plan_id with its text from diet_plan.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DietPlan(
        @SerializedName("diet_plan_id")
        @Expose
        val dietPlanId: Int,
        @SerializedName("diet_plan")
        @Expose
        val dietPlan: String
)
