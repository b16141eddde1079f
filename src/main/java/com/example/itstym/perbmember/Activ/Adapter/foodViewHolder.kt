package com.example.itstym.perbmember.Activ.Adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.itstym.perbmember.R

class foodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The id is cast to TextView. The lint warning is suppressed, and the !! throws if the id is
     * absent.
     */
    @SuppressLint("WrongViewCast")
    var foodName = itemView.findViewById<View>(R.id.workoutdetails)!! as TextView

}
