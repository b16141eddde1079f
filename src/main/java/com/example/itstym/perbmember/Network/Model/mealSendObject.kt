/*
 * Describes one meal within addDietPlanObject.meal_type_array for Gson serialization.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * SerializedName maps property names onto different JSON keys, such as mealTime to alarm_time.
 */
data class mealSendObject(@Expose @SerializedName("meal_type") val mealType : String,@Expose @SerializedName("alarm_time") val mealTime : String, @Expose @SerializedName("food_items") val foodItems : ArrayList<String>)
