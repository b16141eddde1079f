/*
 * Holds a diet id, name and nullable list of maps from MealPlanObject to FoodItems; duplicate
 * fields copy these at construction, sharing one list.
 */
package com.example.itstym.perbmember.ViewMeal.Model

class DietPlanViewModel(DietId: Int, DietName: String, mealItems1: ArrayList<HashMap<MealPlanObject, ArrayList<FoodItems>>>?) {
    var DietId:Int = DietId
    var DietName:String = DietName
    var mealItems1:ArrayList<HashMap<MealPlanObject, ArrayList<FoodItems>>>? = mealItems1
    var DietName1:String = this.DietName
    var DietId1:Int = this.DietId
    var mealItems:ArrayList<HashMap<MealPlanObject, ArrayList<FoodItems>>>? = this.mealItems1
}
