/*
 * Lists day labels from allDaysList as day_item rows, and ItemBottom binds each one. Every row
 * receives the current selectedDay, the shared selecteddaysList of chosen day numbers and the
 * DaysSelected callback that reports a picked position back to the host.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import java.util.ArrayList

class DaysBottomSheetAdapter(
    var context: Context,
    var allDaysList: ArrayList<String>,
    var selecteddaysList: ArrayList<Int>,
    var daysSelected: DaysSelected,
    var selectedDay: Int

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface DaysSelected {
        fun onDaysSelected(position: Int)
    }


    override fun getItemCount(): Int {

        // The row count comes only from the labels, so selecteddaysList is never checked against
        // this length.
        return allDaysList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.day_item, parent, false)

        return ItemBottom(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {


        val item: ItemBottom = holder as ItemBottom
        // Each row gets its label plus the shared selection state, which leaves it to ItemBottom
        // to decide how to mark itself.
        item.bindData(allDaysList.get(position),
            context,
            daysSelected,
            selectedDay,
            selecteddaysList

        )
    }


}
