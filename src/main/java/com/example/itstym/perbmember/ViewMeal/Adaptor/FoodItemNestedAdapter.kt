/*
 * Lists FoodItem rows, each inflated from fooditemdelete and bound by ItemComFood with its item
 * and the FoodSelection callback. Deletion is only reported through onFoodDelete, and the adapter
 * never changes foodItems itself, so the receiver must update that list and notify the adapter.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.R

import java.util.ArrayList

class FoodItemNestedAdapter(var context: Context, var foodSelection: FoodSelection, var foodItems: ArrayList<FoodItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    interface FoodSelection
    {
        // The position is the holder's adapterPosition at tap time, not the position it had when
        // bound.
        fun onFoodDelete(foodItem: FoodItem, position: Int)

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder
    {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.fooditemdelete, parent, false)
        return ItemComFood(view)

    }

    override fun getItemCount(): Int
    {
        return foodItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int)
    {


        holder as ItemComFood
        holder.bindData(context,foodItems.get(position),foodSelection)

    }


}
