/*
 * Shows day labels with one day_item row per string in allDaysList. ItemBottom binds each row with
 * its label, the DaysSelected callback and the selected day. The adapter never changes selectedDay
 * itself, so the owner must update it and rebind to show a new choice.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import java.util.ArrayList

class DaysBottomSheetAdapter(var context: Context,
                             var allDaysList:ArrayList<String>,
                             var daysSelected:DaysSelected, var selectedDay: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return allDaysList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
          return  ItemBottom(LayoutInflater.from(context).inflate(R.layout.day_item,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ItemBottom).bindData(allDaysList[position],context, daysSelected,selectedDay)
    }

    /**
     * Implemented by the owner of this list. The same instance is handed to every row.
     */
    interface DaysSelected{
        fun onDaysSelected(position: Int)
    }
}
