/*
 * Builds a diet plan request body for Gson: the constructor stores its five arguments in nullable
 * fields with snake case serialized names, and @Expose keeps each field when Gson excludes
 * unannotated ones.
 */
package com.example.itstym.perbmember.Meal.newmodel

import com.example.itstym.perbmember.Meal.Model.MealSendDATA
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SendMealModel(
    gymId: Int,
    dietName: String,
    finaldietMealsRecylerViewArray: ArrayList<MealSendDATA>,
    memberId: Int,
    selectedDays: ArrayList<Int>
) {

    @SerializedName("gym_id")
    @Expose
    var gym_id: Int? = null
    @SerializedName("diet_name")
    @Expose
    var diet_name: String? = null
    @SerializedName("meal_type_array")
    @Expose
    var meal_type_array: ArrayList<MealSendDATA>? = null
    @SerializedName("member_id")
    @Expose
    var member_id: Int? = null
    @SerializedName("days")
    @Expose
    var days: ArrayList<Int>? = null

    /**
     * The init block assigns every field, so none is null after construction.
     */
    init {
        this.gym_id = gymId
        this.diet_name = dietName
        // The list is stored by reference, so later changes to it appear when this object is
        // serialized.
        this.meal_type_array = finaldietMealsRecylerViewArray
        this.member_id = memberId
        this.days = selectedDays
    }

}
