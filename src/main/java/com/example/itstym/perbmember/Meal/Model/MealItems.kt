/*
 * Mutable meal row; only food items and days reject null.
 */
package com.example.itstym.perbmember.Meal.Model

import java.util.ArrayList

class MealItems (mealName1: String?, mealid: Int?, foodid1: Int?,foodItems1:ArrayList<String>?, mealTime1: String?,mealday1:ArrayList<Int>?
){
    var mealName=mealName1
    /**
     * The !! throws NullPointerException during construction if this argument or mealday1 is null.
     */
    var foodItems=foodItems1!!
    var mealId=mealid
    var foodid=foodid1
    var mealday=mealday1!!
    var mealTime=mealTime1
}
