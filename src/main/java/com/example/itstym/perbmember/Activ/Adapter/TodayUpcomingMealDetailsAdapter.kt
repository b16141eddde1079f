/*
 * Lists one meal's food items, putting each item's foodname into the workoutdetails text of a row
 * inflated from the workoutdetails layout.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.TodayFoodItemsArray
import com.example.itstym.perbmember.R

class TodayUpcomingMealDetailsAdapter(
    var context: Context,
    var list: List<TodayFoodItemsArray>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val item = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.workoutdetails, parent, false)
        return ViewHolder(item)
    }

    override fun getItemCount(): Int = list.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is ViewHolder)
            holder.workoutdetails.text = list.get(position).foodname
    }


    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Fails when the holder is built if the id is missing or the view found there is not a
         * TextView.
         */
        var workoutdetails = v.findViewById<View>(R.id.workoutdetails)!! as TextView

    }
}
