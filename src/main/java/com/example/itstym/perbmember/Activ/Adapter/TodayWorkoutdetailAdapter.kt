/*
 * Shows a flat list of strings, one per row, each bound into a single TextView;
 * TodayWorkoutAdapter creates one of these for each workout row to list its exercise names.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.itstym.perbmember.R

class TodayWorkoutdetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var context: Context
    var list: List<String>

    constructor(context: Context, list : List<String>){
        this.context = context
        this.list = list
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var workoutdetails: TextView = v.findViewById<TextView>(R.id.workoutdetails)

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the workoutdetails layout, the same one TommorowMealDetailsAdapter
        // inflates.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.workoutdetails, parent, false)
        return TodayWorkoutdetailAdapter.ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if(holder is TodayWorkoutdetailAdapter.ViewHolder){
            // Each row shows the string at its position unchanged.
            holder.workoutdetails.text = list.get(position)
        }
    }
}
