/*
 * Looks up the views of one workout card once, when the holder is built, and keeps them in fields
 * so binding code reuses them instead of searching the view tree on every bind.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.example.itstym.perbmember.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holder for the activ_workout card, which holds every id looked up here.
 */
class WorkoutViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    /**
     * Each cast throws at construction if its id is missing or names another view type.
     */
    var card = v.findViewById<View>(R.id.workout)as CardView
    var title = v.findViewById<View>(R.id.heading) as TextView
    var img = v.findViewById<View>(R.id.img_title) as CircleImageView
    var recycler = v.findViewById<View>(R.id.workout_recycler)as RecyclerView
    var noWork = v.findViewById<View>(R.id.noTodayWork) as LinearLayout
    var noWorkText = v.findViewById<View>(R.id.textView21) as TextView

}
