package com.example.itstym.perbmember.Meal.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves absent keys null; check before use, since one entry
 * combines diet, meal and food ids.
 */
class DietDetail {
    @SerializedName("alarm_time")
    @Expose
    var alarmTime: String? = null
        get() = field

    @SerializedName("diet_id")
    @Expose
    var dietId: Int? = null
        get() = field

    @SerializedName("diet_name")
    @Expose
    var dietName: String? = null
        get() = field

    @SerializedName("food_id")
    @Expose
    var foodId: Int? = null
        get() = field

    @SerializedName("food_item")
    @Expose
    var foodItem: String? = null
        get() = field

    @SerializedName("gym_id")
    @Expose
    var gymId: Int? = null
        get() = field

    @SerializedName("meal_id")
    @Expose
    var mealId: Int? = null
        get() = field

    @SerializedName("meal_name")
    @Expose
    var mealName: String? = null
        get() = field

}
