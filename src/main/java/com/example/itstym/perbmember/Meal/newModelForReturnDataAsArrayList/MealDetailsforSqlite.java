/*
 * Flat form of a meal as stored in the meal alarm table, with its food items already joined into
 * one string; DatabaseHelper.getAllContacts builds one of these per row.
 */
package com.example.itstym.perbmember.Meal.newModelForReturnDataAsArrayList;

public class MealDetailsforSqlite {

    /**
     * The empty-string defaults are always replaced by the constructor arguments, which can be
     * null when the matching column is NULL.
     */
    String mealName = "";
    String alarmTime = "";
    String foodItems = "";

    public MealDetailsforSqlite(String mealName, String alarmTime, String foodItems) {
        this.mealName = mealName;
        this.alarmTime = alarmTime;
        this.foodItems = foodItems;
    }

    public String getMealName() {
        return mealName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getFoodItems() {
        return foodItems;
    }
}
