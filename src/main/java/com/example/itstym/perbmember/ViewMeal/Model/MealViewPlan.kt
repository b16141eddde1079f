package com.example.itstym.perbmember.ViewMeal.Model

// A meal with its type, alarm time and food items
data class MealViewPlan(
    val mealId: Int,
    val mealType: String,
    val alarmTime: String,
    var  fooditems :ArrayList<FoodItems> ?

)
