package com.example.itstym.perbmember.Activ.Adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holder for a meal card; every id must exist in the inflated layout, or the cast throws at
 * construction.
 */
public class MealViewAdapter(v: View) : RecyclerView.ViewHolder(v) {
    public var title: TextView
    public var img: CircleImageView
    public var timerRe: RelativeLayout
    public var timer: TextView
     var recycler: RecyclerView
     var noMeals: LinearLayout

    init {
        title = v.findViewById(R.id.heading) as TextView
        img = v.findViewById(R.id.img_title) as CircleImageView
        timerRe = v.findViewById(R.id.timerrelative) as RelativeLayout
        timer = v.findViewById(R.id.timer) as TextView
        // The nested list and noMeals view are package visible for the adapter that fills or hides
        // them.
        recycler = v.findViewById(R.id.mealsList) as RecyclerView
        noMeals = v.findViewById(R.id.noTodayMeal) as LinearLayout

    }
}
