/*
 * Request body for saving a diet plan: the constructor copies the gym and member ids, diet name,
 * meal list and selected days into fields that Gson writes under snake_case keys.
 */
package com.example.itstym.perbmember.ViewMeal.newmodel

import com.example.itstym.perbmember.ViewMeal.Model.MealSendDATA
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Both lists are stored by reference, so changes made to the caller's lists before serialization
 * appear in the sent body.
 */
class SendMealModel (gymId: Int, dietName: String, finaldietMealsRecylerViewArray: ArrayList<MealSendDATA>, memberId: Int, selectedDays: ArrayList<Int>) {

    @SerializedName("gym_id")
    @Expose
    var gym_id: Int? = gymId
    @SerializedName("diet_name")
    @Expose
    var diet_name: String? = dietName
    /**
     * Each MealSendDATA element is serialized with its exposed meal_type, alarm_time and
     * food_items fields.
     */
    @SerializedName("meal_type_array")
    @Expose
    var meal_type_array: ArrayList<MealSendDATA>? = finaldietMealsRecylerViewArray
    @SerializedName("member_id")
    @Expose
    var member_id: Int? =memberId
    @SerializedName("days")
    @Expose
    var days: ArrayList<Int>? =selectedDays
}
