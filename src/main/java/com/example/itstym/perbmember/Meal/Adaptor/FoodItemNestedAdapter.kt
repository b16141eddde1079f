/*
 * Lists the FoodItems of a meal, one row each from the fooditemdelete layout, and hands each row
 * to ItemComFood together with the FoodSelection callback. The adapter itself never changes
 * FoodItems.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.R

class FoodItemNestedAdapter(var context: Context,
                            var foodSelection: FoodSelection,
                            var FoodItems:ArrayList<FoodItem>)
    :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * This adapter only forwards the callback to its rows; how and when onFoodDelete fires is
     * decided in ItemComFood.
     */
    interface FoodSelection{
        fun onFoodDelete(foodItem: FoodItem,position:Int)
    }

    override fun getItemCount(): Int {
        return  FoodItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        var view=LayoutInflater.from(context).inflate(R.layout.fooditemdelete,parent,false)
        return ItemComFood(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ItemComFood.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ItemComFood).bindData(context,FoodItems[position],foodSelection)
    }

}
