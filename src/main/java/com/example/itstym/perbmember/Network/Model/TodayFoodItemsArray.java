/*
 * Gson model for one food entry in a meal's food_items_array, mapping the food_id and food_name
 * keys.
 */
package com.example.itstym.perbmember.Network.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TodayFoodItemsArray {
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
