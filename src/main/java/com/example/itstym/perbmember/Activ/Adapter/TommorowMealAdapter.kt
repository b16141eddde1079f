/*
 * Lists meals vertically, each row captioned with the meal's name and alarm time above a nested
 * list of its food items. It follows the same flow as TodayWorkoutAdapter: getItemViewType chooses
 * the layout, onCreateViewHolder inflates it into the shared ViewHolder, and onBindViewHolder
 * fills the caption and gives the meal's tomfoodItemsArrayList to a new
 * TommorowMealDetailsAdapter.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.TommorowMealData
import com.example.itstym.perbmember.R

import java.util.ArrayList

class TommorowMealAdapter(var context: Context, var list: ArrayList<TommorowMealData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var img = v.findViewById<ImageView>(R.id.img_workout)
        var imgText = v.findViewById<TextView>(R.id.myImageViewText)
        var innerrecycler = v.findViewById<RecyclerView>(R.id.workoutdetailrecycler)

    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.meals_excersice_middle_layout, parent, false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.meal_exercise_bottom_layout, parent, false)
            ViewHolder(view)
        }
    }

    // The last item uses the bottom layout, all others the middle one
    override fun getItemViewType(position: Int): Int {
        // For a two-meal list, position 0 gives 0 and position 1 gives 1.
        return if (position == list.size - 1) {
            1
        } else 0
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is ViewHolder) {
            // Meal rows show only the caption, so the image is hidden.
            holder.img.visibility = View.GONE
            // A meal named Lunch with alarm time 13:00 shows Lunch on one line and 13:00 below it.
            holder.imgText.setText(list.get(position).meal_name + "\n" + list.get(position).alarm_time)
            // Rebuilt on every bind so a recycled row shows only this meal's foods.
            holder.innerrecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            holder.innerrecycler.adapter = TommorowMealDetailsAdapter(context, list.get(position).tomfoodItemsArrayList)
            holder.innerrecycler.isNestedScrollingEnabled = false
        }

    }
}
