/*
 * Gson record for one flattened row tying a diet, meal and food item together, with gym id and
 * alarm time; every field is nullable and stays null when its key is absent.
 */
package com.example.itstym.perbmember.ViewMeal.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DietDetail{
    @Expose @SerializedName("alarm_time")
    var alarmTime:String? = null
    @Expose @SerializedName("diet_id")
    var dietId:Int? = null
    @Expose @SerializedName("diet_name")
    var dietName:String? = null
    @Expose @SerializedName("food_id")
    var foodId:Int? = null
    @Expose @SerializedName("food_item")
    var foodItem:String? = null
    @Expose @SerializedName("gym_id")
    var gymId:Int? = null
    @Expose @SerializedName("meal_id")
    var mealId:Int? = null
    @Expose @SerializedName("meal_name")
    var mealName:String? = null


}
