/*
 * Shows one food_item_shimmer row per Meal in foodItemArrayList and binds each through
 * ItemCombatFoodShimmer. There is no listener and no method that changes the list, so its rows
 * only follow the list passed in.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.R

class FoodItemshimmer(
        var context: Context,
        var foodItemArrayList: ArrayList<Meal>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun getItemCount(): Int {
        return foodItemArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        var view=LayoutInflater.from(context).inflate(R.layout.food_item_shimmer,parent,false)
        return ItemCombatFoodShimmer(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ItemCombatFoodShimmer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ItemCombatFoodShimmer).bindData(context,foodItemArrayList[position])
    }


}
