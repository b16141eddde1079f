/*
 * Shows a list of day labels, one day_item row per string, each bound through ItemBottomMeal. The
 * same listener and selectedDay value are handed to every row. DaysSelectedMeal is the callback
 * for a day at a position being selected or cleared.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.R

import java.util.ArrayList

class DaysAdaptorMeal(
    var context: Context,
    var allDaysList: ArrayList<String>,
    var daysSelected: DaysSelectedMeal,
    var selectedDay: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return allDaysList.size
    }


    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.day_item, parent, false)
        return ItemBottomMeal(view)
    }

    /**
     * The cast holds because onCreateViewHolder only creates ItemBottomMeal, and position must lie
     * within allDaysList.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            (holder as ItemBottomMeal).bindData(allDaysList[position], context, daysSelected,selectedDay)
    }


    interface DaysSelectedMeal  {
        fun onDaysSelected(position: Int, selected: Boolean)
    }
}
