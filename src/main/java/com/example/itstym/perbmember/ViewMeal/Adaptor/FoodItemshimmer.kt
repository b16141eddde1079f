/*
 * Fills a list with placeholder rows from food_item_shimmer, one per Meal in foodItemArrayList,
 * and binds each through ItemCombatFoodShimmer. There is only one view type, so viewType is
 * ignored and the row count follows the list size.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.R

import java.util.ArrayList

class FoodItemshimmer(var context: Context, var foodItemArrayList: ArrayList<Meal>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>()
{


    override fun getItemCount(): Int
    {
        return foodItemArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder
    {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.food_item_shimmer, parent, false)
        return ItemCombatFoodShimmer(view)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int)
    {
        // The cast holds because onCreateViewHolder creates only ItemCombatFoodShimmer holders.
        holder as ItemCombatFoodShimmer
        holder.bindData(context,foodItemArrayList.get(position))
    }
}
