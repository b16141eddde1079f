/*
 * Shows one chosen food's name in a RecyclerView row and forwards a tap on its cross icon to a
 * FoodItemNestedAdapter.FoodSelection listener.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.R

class ItemComFood(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, foodItem: FoodItem, foodSelection: FoodItemNestedAdapter.FoodSelection) {
        itemView.findViewById<TextView>(R.id.foodName).text = foodItem.foodName
        itemView.findViewById<ImageView>(R.id.food_cross).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // adapterPosition is read when the tap happens, not at bind time, so it gives the
                // row's current place if items have shifted since binding.
                foodSelection.onFoodDelete(foodItem, adapterPosition)
            }
        })
    }
}
