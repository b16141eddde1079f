/*
 * Gson payload with no @SerializedName, so its JSON keys are the snake_case property names.
 */
package com.example.itstym.perbmember.Meal.Model

import com.google.gson.annotations.Expose

import java.util.ArrayList

class MealSendDATA (
    @Expose
   val meal_type: String,
    @Expose
   val alarm_time: String,
    @Expose
   val food_items: ArrayList<String>)
