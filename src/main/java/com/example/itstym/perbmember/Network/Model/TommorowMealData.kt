/*
 * Gson model for one meal: its name, its id, its food items and its alarm time.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TommorowMealData(
    @Expose @SerializedName("meal_name")  var meal_name: String,
    @Expose @SerializedName("meal_id"  ) var meal_id: Int,
    @Expose @SerializedName("food_items_array")  var tomfoodItemsArrayList:List<TomorrowFoodItemsArray>,
    @Expose @SerializedName("alarm_time") var alarm_time: String
)
{
}
