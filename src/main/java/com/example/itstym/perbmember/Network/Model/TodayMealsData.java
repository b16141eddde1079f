/*
 * Gson model for one meal in today's meal_data: name, alarm time, id and the food_items_array list
 * of TodayFoodItemsArray entries.
 */
package com.example.itstym.perbmember.Network.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayMealsData {

    @Expose
    @SerializedName("meal_name")
    String meal_name;

    /**
     * The JSON key is alarm_time while the field and its getter say meal_time; the value stays as
     * the raw string sent by the server.
     */
    @Expose
    @SerializedName("alarm_time")
    String meal_time;

    @Expose
    @SerializedName("meal_id")
    int meal_id;

    @Expose
    @SerializedName("food_items_array")
    List<TodayFoodItemsArray> foodItemsArrayList;

    public String getMeal_time() {
        return meal_time;
    }

    public String getMeal_name() {
        return meal_name;
    }

    public int getMeal_id() {
        return meal_id;
    }

    public List<TodayFoodItemsArray> getFoodItemsArrayList() {
        return foodItemsArrayList;
    }
}
