/*
 * Declares a type with no properties or behavior.
 */
package com.example.itstym.perbmember.Meal.Model

class DietSelected
