/*
 * Both list fields hold one shared list; reassigning either name field leaves the other unchanged.
 */
package com.example.itstym.perbmember.ViewMeal.Model

class Diet(DietName1: String, mealItems1: ArrayList<MealItems>) {
    var DietName1:String= DietName1
    var mealItems1:ArrayList<MealItems> = mealItems1
    var DietName:String = this.DietName1
    var mealItems:ArrayList<MealItems> = this.mealItems1


}
