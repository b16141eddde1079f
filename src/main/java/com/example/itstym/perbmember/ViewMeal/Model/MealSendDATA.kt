package com.example.itstym.perbmember.ViewMeal.Model

import com.google.gson.annotations.Expose

// Meal Model to send data to server, to add meal of user
class MealSendDATA(@Expose
                        val meal_type :String,
                   @Expose
                   val alarm_time  : String, @Expose
                   val food_items :ArrayList<String>) {

}
