/*
 * Holds one food entry whose JSON keys are food_name and food_id.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FoodItem(

    @SerializedName("food_name")
    @Expose
    val foodName: String,
    @SerializedName("food_id")
    @Expose
    val foodId: Int

)
