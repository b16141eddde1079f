/*
 * Mutable meal record; the constructor throws NullPointerException if foodItems or mealday is
 * null, so both lists are required.
 */
package com.example.itstym.perbmember.ViewMeal.Model

class MealItems(mealName: String?, mealId: Int?, foodid: Int?, foodItems: ArrayList<String>?, mealTime: String?,mealday:ArrayList<Int>?) {
    var mealName:String? = mealName
    var mealId:Int? = mealId
    var foodid:Int? = foodid
    var foodItems:ArrayList<String> = foodItems!!
    var mealTime:String? = mealTime
    var mealday:ArrayList<Int> = mealday!!
}
