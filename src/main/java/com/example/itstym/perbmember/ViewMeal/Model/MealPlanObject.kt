/*
 * HashMap key in DietPlanViewModel; equality and hashing use all three fields.
 */
package com.example.itstym.perbmember.ViewMeal.Model

data class MealPlanObject(
        val mealId: Int,
        val mealType: String,
        val alarmTime: String)
