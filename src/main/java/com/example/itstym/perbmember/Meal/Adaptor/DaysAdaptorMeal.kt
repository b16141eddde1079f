/*
 * Shows one row per day label in allDaysList, inflated from day_item and bound by ItemBottomMeal.
 * Each holder gets the label, the context, the DaysSelectedMeal callback and the selectedDay
 * index. The adapter passes the callback on but never calls it, and selectedDay is fixed when the
 * adapter is built.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.R

import java.util.ArrayList

class DaysAdaptorMeal(var context: Context, var allDaysList: ArrayList<String>,var daysSelected: DaysSelectedMeal,var selectedDay : Int ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = allDaysList.size

    /**
     * Callback reporting a tapped day's position and whether it is now selected.
     */
    interface DaysSelectedMeal{
        fun onDaysSelected(position : Int, selected: Boolean )
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.day_item, parent, false)
        return ItemBottomMeal(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder as ItemBottomMeal
        val data = allDaysList[position]
        holder.bindData(data,context,daysSelected,selectedDay)
    }

}
