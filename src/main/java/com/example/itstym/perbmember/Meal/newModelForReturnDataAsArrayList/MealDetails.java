/*
 * Holds one meal of a plan: id, name, alarm time kept as a string, and its list of FoodItems, all
 * set once by the constructor. DatabaseHelper.addmeal reads the name, alarm time and food items
 * from it to build a table row.
 */
package com.example.itstym.perbmember.Meal.newModelForReturnDataAsArrayList;

import com.example.itstym.perbmember.Meal.Model.FoodItems;

import java.util.ArrayList;

public class MealDetails {
    int mealId;
    String mealName;
    String alarmTime;
    ArrayList<FoodItems> foodItems;

    public MealDetails(int mealId, String mealName, String alarmTime, ArrayList<FoodItems> foodItems) {
        this.mealId = mealId;
        this.mealName = mealName;
        this.alarmTime = alarmTime;
        this.foodItems = foodItems;
    }

    public int getMealId() {
        return mealId;
    }

    public String getMealName() {
        return mealName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public ArrayList<FoodItems> getFoodItems() {
        return foodItems;
    }

}
