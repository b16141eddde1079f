/*
 * Gson target for a diet-plan response: a nullable list of DietDetail rows plus a status flag.
 */
package com.example.itstym.perbmember.Meal.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeitPlan {
    @SerializedName("diet_details")
    @Expose
    var dietDetails: List<DietDetail>? = null

    @SerializedName("status")
    @Expose
    var status: Boolean? = null
}
