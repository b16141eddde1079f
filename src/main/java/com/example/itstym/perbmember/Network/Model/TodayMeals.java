/*
 * Gson model for today's diet response: the diet id and name, an edit_meal flag, and the meal_data
 * list of TodayMealsData, each of which carries its own food list.
 */
package com.example.itstym.perbmember.Network.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayMeals {
    @Expose
    @SerializedName("diet_id")
    int diet_id;

    @Expose
    @SerializedName("diet_name")
    String dietname;

    @Expose
    @SerializedName("edit_meal")
    boolean edit_meal;

    /**
     * Gson leaves this null when meal_data is missing from the JSON, so iterating it then needs a
     * null check.
     */
    @Expose
    @SerializedName("meal_data")
    List<TodayMealsData> todayMealsData;

    public String getDietname() {
        return dietname;
    }

    public int getDiet_id() {
        return diet_id;
    }

    public boolean isEdit_meal() {
        return edit_meal;
    }

    public List<TodayMealsData> getTodayMealsData() {
        return todayMealsData;
    }
}
