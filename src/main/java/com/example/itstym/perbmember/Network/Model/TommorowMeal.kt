/*
 * Gson model for one diet: its name, its id, an edit flag and the list of meals it contains.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TommorowMeal(
    @Expose @SerializedName("diet_name")  var dietname: String,
    @Expose @SerializedName("diet_id") var diet_id: Int,
    @Expose @SerializedName("edit_meal") var edit_meal:Boolean,
    @Expose @SerializedName("meal_data")  var tomorrowMealsData: ArrayList<TommorowMealData>


)
