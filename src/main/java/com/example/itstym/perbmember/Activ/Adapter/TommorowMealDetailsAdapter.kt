/*
 * Shows a meal's food items, one per row, putting each item's foodname into a single TextView;
 * TommorowMealAdapter creates one of these for each meal row.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.TomorrowFoodItemsArray
import com.example.itstym.perbmember.R

class TommorowMealDetailsAdapter(var context: Context, var list: List<TomorrowFoodItemsArray>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var workoutdetails: TextView = v.findViewById<TextView>(R.id.workoutdetails)

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Reuses the workoutdetails layout that TodayWorkoutdetailAdapter also inflates.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.workoutdetails, parent, false)
        return TommorowMealDetailsAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is TommorowMealDetailsAdapter.ViewHolder) {
            // Only foodname is shown; no other field of the food item is read here.
            holder.workoutdetails.text = list.get(position).foodname
        }
    }
}
