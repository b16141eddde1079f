/*
 * Binds one day name in a bottom sheet list and keeps its selected state on the row layout's
 * isSelected flag. Binding marks the row selected only when it matches selectedDay. A click
 * toggles that flag and the text colour, then reports the row position to the adapter's
 * DaysSelected callback.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.itstym.perbmember.R

class ItemBottom (itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(bottomItem: String, context: Context, daysSelected: DaysBottomSheetAdapter.DaysSelected, selectedDay: Int) {
        itemView.findViewById<TextView>(R.id.dayName).text=bottomItem
        // Selection is cleared first because recycled holders may still carry the selected flag
        // from a previous item.
        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected=false
        // adapterPosition is zero-based and selectedDay is one-based, so with selectedDay 3 the
        // row at position 2 is highlighted.
        if(adapterPosition==selectedDay-1)
        {
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected=true
            itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context,android.R.color.white))
        }
        itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The toggle reads the row's current flag, so each click flips only this row and
                // leaves other rows as they are.
                if(itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected)
                {
                    Log.e("item","unselected")
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected=false
                    itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context,R.color.newColorIntroducedDesigner))
                }
                else
                {
                    Log.e("Item ","selected")
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected=true
                    itemView.findViewById<TextView>(R.id.dayName).setTextColor(ContextCompat.getColor(context,android.R.color.white))
                }
                // The callback gets the zero-based position on both select and unselect, so the
                // receiver must work out the new state itself.
                daysSelected.onDaysSelected(adapterPosition)
            }

        })

    }


}
