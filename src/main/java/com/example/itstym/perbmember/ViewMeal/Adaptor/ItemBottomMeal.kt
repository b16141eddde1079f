/*
 * Binds one day chip: its label, a selected state on its RelativeLayout and a matching text
 * colour. On bind the chip is reset to unselected and is selected only when its position matches
 * selectedDay. Each tap flips the chip's own state and reports the 1-based day to
 * DaysAdaptorMeal.DaysSelectedMeal.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.R

class ItemBottomMeal(itemView: View) : RecyclerView.ViewHolder(itemView)
{
    fun bindData(bottomItem: String, context: Context, daysSelected: DaysAdaptorMeal.DaysSelectedMeal, selectedDay: Int)
    {
        itemView.findViewById<TextView>(R.id.dayName).text = bottomItem
        // The chip is reset before the check, so a recycled holder never keeps the highlight of
        // its old day.
        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected = false
        itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context, R.color.newColorIntroducedDesigner))
        // selectedDay is 1-based, adapter positions are 0-based
        if (adapterPosition == selectedDay - 1)
        {
            // For example, selectedDay 3 highlights the holder at position 2, and selectedDay 0
            // highlights none.
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected = true
            itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }

        itemView.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(p0: View?)
            {
                // The toggle reads this view's own isSelected, so several chips can end up
                // selected unless the listener rebinds the list.
                if (itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected)
                {
                    Log.e("item", "unselected")
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected = false
                    itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context, R.color.newColorIntroducedDesigner))

                } else
                {
                    Log.e("Item ", "selected")
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected = true
                    itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context, android.R.color.white))
                }

                // isSelected is read after the toggle, so the listener gets the new state, and
                // position 0 is reported as day 1.
                daysSelected.onDaysSelected(adapterPosition + 1, itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected)

            }
        })

    }

}
