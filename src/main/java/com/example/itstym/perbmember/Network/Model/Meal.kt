/*
 * Maps one meal's JSON (id, name, alarm time and food list) onto Kotlin fields; name and time stay
 * reassignable after parsing.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Meal(

    @SerializedName("meal_id")
    @Expose
    val mealId: Int?,
    @SerializedName("meal_name")
    @Expose
    var mealName: String,
    @SerializedName("alarm_time")
    @Expose
    var mealTime: String,
    @SerializedName("food_items_array")
    @Expose
    val foodItemsArray: ArrayList<FoodItem>

)
