/*
 * Holds one member's diet plan as a Gson-serializable payload, with each meal nested as a
 * mealSendObject.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only diet_id is var and nullable, so it can be left null or assigned after construction.
 */
data class addDietPlanObject(@Expose @SerializedName("member_id") val member_id : Int,@Expose @SerializedName("diet_id") var diet_id:Int?,@Expose @SerializedName("diet_name") val diet_name : String,@Expose @SerializedName("can_edit_meal") val can_edit_meal : Boolean,@Expose @SerializedName("meal_type_array") val meal_type_array: ArrayList<mealSendObject>,@Expose @SerializedName("selected_day") val selected_day : ArrayList<Int>)
