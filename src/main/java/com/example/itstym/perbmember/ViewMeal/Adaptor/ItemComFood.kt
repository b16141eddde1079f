/*
 * Binds one food row: it shows the food name and wires the row's cross icon to report a deletion
 * through FoodItemNestedAdapter.FoodSelection.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.R

class ItemComFood(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    fun bindData(context: Context, foodItem: FoodItem, foodSelection: FoodItemNestedAdapter.FoodSelection)
    {
        itemView.findViewById<TextView>(R.id.foodName).text = foodItem.foodName

        itemView.findViewById<ImageView>(R.id.food_cross).setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {
                // adapterPosition is read at tap time and so reflects later moves, while foodItem
                // is the item captured at the last bind.
                foodSelection.onFoodDelete(foodItem, adapterPosition)

            }
        })
    }
}
