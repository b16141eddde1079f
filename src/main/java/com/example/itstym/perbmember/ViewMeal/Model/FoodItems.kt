/*
 * Immutable food id and name; data class equality compares both.
 */
package com.example.itstym.perbmember.ViewMeal.Model

data class FoodItems(
        val foodId: Int,
        val foodName: String)
