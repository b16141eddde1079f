/*
 * Gson response holder for status and a diet_details list; either stays null when its key is
 * absent.
 */
package com.example.itstym.perbmember.ViewMeal.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeitPlan{
    @Expose @SerializedName("diet_details")
    var dietDetails:List<DietDetail>? = null
    @Expose @SerializedName("status")
    var status:Boolean? = null
}
