/*
 * Plain holder pairing a diet name with its MealItems list.
 */
package com.example.itstym.perbmember.Meal.Model

import java.util.ArrayList

class Diet (
   var DietName1:String,
   var mealItems1: ArrayList<MealItems>
){
    var DietName=DietName1
    var mealItems=mealItems1
}
