/*
 * Shows FoodItem entries in a RecyclerView, inflating one actual_food_item row per entry and
 * binding it through ItemCombata with the adapter's context and view. addFoodItems swaps the whole
 * list and redraws every row.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.R

class actualFoodItemAdapter(var context: Context,
                            var foodItemArrayList: ArrayList<FoodItem>,
                            var view: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return foodItemArrayList.size
    }
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.actual_food_item, parent,false)
        return ItemCombata(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        Log.e("food details ", foodItemArrayList.get(position).foodName)
        (holder as ItemCombata).bindData(context, foodItemArrayList.get(position), view)
    }

    fun addFoodItems(foodDetails: ArrayList<FoodItem>) {
        // Holds the caller's list by reference, not a copy.
        foodItemArrayList = foodDetails
        notifyDataSetChanged()
    }
}
