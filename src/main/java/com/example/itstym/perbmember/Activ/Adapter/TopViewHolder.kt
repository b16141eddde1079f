/*
 * Holds the workout timer text, the water glass count text and the wave loading view, looked up
 * once from the given view so binding code can set them without further lookups.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.itstym.perbmember.R

import me.itangqi.waveloadingview.WaveLoadingView

class TopViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    var gymTimer = v.findViewById<TextView>(R.id.timerWorkout)
    var glasses = v.findViewById<TextView>(R.id.waterGlasses)
    var waterWave = v.findViewById<WaveLoadingView>(R.id.waterWave)
}
