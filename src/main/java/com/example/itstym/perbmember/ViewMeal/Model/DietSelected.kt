/*
 * Empty class with no members or constructor parameters.
 */
package com.example.itstym.perbmember.ViewMeal.Model

class DietSelected
