/*
 * Plain holder for a meal's name, time and food list, without Gson annotations.
 */
package com.example.itstym.perbmember.Network.Model

import java.util.ArrayList

data class nextMeal(val foodName : String,val mealTime : String,val foodList:ArrayList<String>)
