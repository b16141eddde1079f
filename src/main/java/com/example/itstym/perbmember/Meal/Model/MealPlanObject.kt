/*
 * Immutable meal key with value equality, usable as a HashMap key.
 */
package com.example.itstym.perbmember.Meal.Model

data class MealPlanObject(
    val mealId: Int,
    val mealType: String,
    val alarmTime:String
) {

}
