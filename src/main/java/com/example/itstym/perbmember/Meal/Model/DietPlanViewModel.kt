/*
 * Groups a diet id and name with per-meal maps from MealPlanObject to its FoodItems.
 */
package com.example.itstym.perbmember.Meal.Model

import java.util.ArrayList

class DietPlanViewModel(var DietId:Int,var DietName:String,var mealItems1:ArrayList<HashMap<MealPlanObject, ArrayList<FoodItems>>>?) {
    var DietName1=DietName
    var DietId1=DietId
    var mealItems=mealItems1
}
