/*
 * Binds one day label in a RecyclerView and lets the row toggle its own selected look, reporting
 * every toggle to a DaysAdaptorMeal.DaysSelectedMeal listener. bindData first sets the label and
 * clears the selection. It then marks the row selected when its position matches the one-based
 * selectedDay. The click listener flips the RelativeLayout's isSelected flag and the text colour
 * together, then passes the one-based day and the new state on.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.R

class ItemBottomMeal(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(bottomItem: String, context: Context, daysSelected: DaysAdaptorMeal.DaysSelectedMeal, selectedDay: Int) {
        itemView.findViewById<TextView>(R.id.dayName).text = bottomItem
        // Reset first because holders are recycled; a view reused from another day would otherwise
        // keep its selected state and colour.
        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected = false
        itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context, R.color.newColorIntroducedDesigner))

        // selectedDay is one-based while adapterPosition is zero-based, so selectedDay 3
        // highlights the row at position 2.
        if (adapterPosition == selectedDay - 1) {
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected = true
            itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The current isSelected state decides the direction, so each tap flips the row
                // between selected and unselected.
                if (itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected) {
                    Log.e("item", "unselected")
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected = false
                    itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context, R.color.newColorIntroducedDesigner))
                } else {
                    Log.e("Item ", "selected")
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected = true
                    itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context, android.R.color.white))
                }
                // The listener is called after the flip, so it gets the new state, and the day is
                // one-based: a tap on row 0 reports day 1.
                daysSelected.onDaysSelected(adapterPosition + 1, itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected)
            }
        })

    }


}
