/*
 * Shows a list of strings as rows, one row per string, each inflated from the workoutdetails
 * layout and filled through foodViewHolder.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.itstym.perbmember.R

import java.util.ArrayList

class todayFoodAdapter(var context: Context, var list:ArrayList<String>) :
    RecyclerView.Adapter<foodViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): foodViewHolder {
        // Passing false lets the RecyclerView attach the row itself, while parent still supplies
        // the layout params.
        val view: View = LayoutInflater.from(parent!!.context).inflate(R.layout.workoutdetails, parent, false)
        return foodViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: foodViewHolder?, position: Int) {
        if (holder is foodViewHolder)
            // Row text is the string at position, so position 2 shows list[2].
            holder!!.foodName.text=list.get(position)
    }
}
