/*
 * A RecyclerView view holder, whatever its name says. It looks up a card's heading, round image,
 * timer area and text, nested meal list and empty-meals layout once, when it is built, so binding
 * code can reuse those references.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.R

import de.hdodenhof.circleimageview.CircleImageView

public class MealViewAdapter(v: View) : RecyclerView.ViewHolder(v) {
    public var title: TextView
    public var img: CircleImageView
    public var timerRe: RelativeLayout
    public var timer: TextView
     var recycler: RecyclerView
     var noMeals: LinearLayout

    /**
     * Each id must exist in the inflated item layout, because a null lookup fails the non-null
     * assignment right here.
     */
    init {
        title = v.findViewById<TextView>(R.id.heading)
        img = v.findViewById<CircleImageView>(R.id.img_title)
        timerRe = v.findViewById<RelativeLayout>(R.id.timerrelative)
        timer = v.findViewById<TextView>(R.id.timer)
        recycler = v.findViewById<RecyclerView>(R.id.mealsList)
        noMeals = v.findViewById<LinearLayout>(R.id.noTodayMeal)

    }
}
