/*
 * Shows a list of FoodItem entries as editable ItemCombata rows, one row per list entry. The view
 * given to the constructor is passed to every holder, so each row can show or hide the same
 * no_food_layout.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.R

import java.util.ArrayList

class actualFoodItemAdapter(var context: Context, var foodItemArrayList: ArrayList<FoodItem>, var view: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return foodItemArrayList.size
    }

    /**
     * Every viewType inflates the same actual_food_item layout and wraps it in an ItemCombata.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.actual_food_item, parent, false)
        return ItemCombata(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        Log.e("food details ", foodItemArrayList.get(position).foodName)
        (holder as ItemCombata).bindData(context, foodItemArrayList.get(position), view)
    }

    /**
     * The list reference is swapped, not copied, and then all rows are redrawn, so later changes
     * to the caller's list appear on the next bind.
     */
    fun addFoodItems(foodDetails: ArrayList<FoodItem>) {
        this.foodItemArrayList = foodDetails
        notifyDataSetChanged()
    }
}
