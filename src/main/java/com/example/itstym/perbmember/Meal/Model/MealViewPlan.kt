/*
 * Holds a meal's id, type and alarm time plus replaceable food items.
 */
package com.example.itstym.perbmember.Meal.Model

data class MealViewPlan (
        val mealId : Int,
        val mealType: String,
        val alarmTime: String ,
        var fooditems : ArrayList<FoodItems>?
)
