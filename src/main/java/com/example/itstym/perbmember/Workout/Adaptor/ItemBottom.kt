/*
 * Binds one day row in a bottom sheet list, where adapter position p stands for day p + 1. A row
 * is highlighted when its day is `selectedDay` or appears in `selecteddaysList`. A highlighted row
 * gets a selected container and white text. A tap flips the row's own selected state and reports
 * the day number to the `DaysSelected` callback.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.R

class ItemBottom(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(
        bottomItem: String,
        context: Context,
        daysSelected: DaysBottomSheetAdapter.DaysSelected,
        selectedDay: Int,
        selecteddaysList: ArrayList<Int>
    ) {
        itemView.findViewById<TextView>(R.id.dayName).setText(bottomItem)
        // The selected flag is cleared before the checks below, so a recycled row is highlighted
        // only when this bind's day data calls for it.
        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).setSelected(false)
        Log.e("selectedDays", selecteddaysList.toString())
        // `selectedDay` is 1-based. For example, `selectedDay` 3 highlights the row at position 2.
        if (adapterPosition == selectedDay - 1) {
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout).setSelected(true)
            itemView.findViewById<TextView>(R.id.dayName)
                .setTextColor(context?.let { ContextCompat.getColor(it, android.R.color.white) }!!)
        }

        // Each list entry is also a 1-based day. Duplicate entries only apply the same highlight
        // again, and entries past the last row match no position.
        for (item in selecteddaysList) {
            if (item - 1 == adapterPosition) {
                itemView.findViewById<RelativeLayout>(R.id.relativeLayout).setSelected(true)
                itemView.findViewById<TextView>(R.id.dayName)
                    .setTextColor(
                        context?.let {
                            ContextCompat.getColor(
                                it,
                                android.R.color.white
                            )
                        }!!
                    )

            }

        }

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {


                // The toggle reads the view's current selected flag rather than
                // `selecteddaysList`. Deselecting sets the designer colour on the text, and
                // selecting sets white.
                if (itemView.findViewById<RelativeLayout>(R.id.relativeLayout).isSelected) {

                    Log.e("item", "unselected")

                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).setSelected(false)

                    itemView.findViewById<TextView>(R.id.dayName)
                        .setTextColor(
                            context?.let {
                                ContextCompat.getColor(
                                    it,
                                    R.color.newColorIntroducedDesigner
                                )
                            }!!
                        )


                } else {

                    Log.e("Item ", "selected")

                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).setSelected(true)
                    itemView.findViewById<TextView>(R.id.dayName)
                        .setTextColor(
                            context?.let {
                                ContextCompat.getColor(
                                    it,
                                    android.R.color.white
                                )
                            }!!
                        )

                }
                // Both branches report `adapterPosition + 1`, for example day 1 for position 0.
                // The callback gets the day number but not whether that day was just selected or
                // deselected.
                daysSelected.onDaysSelected(adapterPosition + 1)


            }

        })
    }
}
