/*
 * Immutable food entry pairing an id with a display name.
 */
package com.example.itstym.perbmember.Meal.Model

data class FoodItems(val foodId:Int, val foodName:String)
