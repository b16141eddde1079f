/*
 * Gson model for one food in tomorrow's plan, the same shape as TodayFoodItemsArray: food_id and
 * food_name.
 */
package com.example.itstym.perbmember.Network.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TomorrowFoodItemsArray {
    @SerializedName("food_id")
    int foodid;

    @Expose
    @SerializedName("food_name")
    String foodname;

    public String getFoodname() {
        return foodname;
    }
    public int getFoodid(){return foodid;}
}
