/*
 * Lists workouts vertically, each row showing a Picasso-loaded image above a nested list of
 * exercise names. getItemViewType picks the layout, onCreateViewHolder inflates it into the shared
 * ViewHolder, and onBindViewHolder fills that holder and gives the row's excercisetype list to a
 * new TodayWorkoutdetailAdapter.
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

import com.example.itstym.perbmember.Network.Model.TodayWorkoutdatadetailed
import com.example.itstym.perbmember.R
import com.squareup.picasso.Picasso

class TodayWorkoutAdapter(var context: Context, var list: List<TodayWorkoutdatadetailed>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var img = v.findViewById<ImageView>(R.id.img_workout)
        var imgText = v.findViewById<TextView>(R.id.myImageViewText)
        var innerrecycler = v.findViewById<RecyclerView>(R.id.workoutdetailrecycler)
    }

    // The last item uses the bottom layout, all others the middle one
    override fun getItemViewType(position: Int): Int {
        // With three workouts, positions 0 and 1 give 0 and position 2 gives 1; a single workout
        // gets only the bottom layout.
        return if (position == list.size - 1) {
            1
        } else
            0
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.meals_excersice_middle_layout, parent, false)
            return ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent!!.context).inflate(R.layout.meal_exercise_bottom_layout, parent, false)
            return ViewHolder(view)

        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        if (holder is TodayWorkoutAdapter.ViewHolder) {
            // Workout rows show only the image, so the caption view is hidden.
            holder.imgText.visibility = View.GONE
            // If the load fails, the ac_work drawable is shown instead.
            Picasso.with(context).load(list.get(position).urlString).error(R.drawable.ac_work).into(holder.img)
            // The layout manager and inner adapter are replaced on every bind, so a recycled row
            // never keeps the previous workout's exercises.
            holder.innerrecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            holder.innerrecycler.adapter = TodayWorkoutdetailAdapter(context, list.get(position).excercisetype)
            // Leaves scrolling to the outer list.
            holder.innerrecycler.isNestedScrollingEnabled = false

        }
    }



}
