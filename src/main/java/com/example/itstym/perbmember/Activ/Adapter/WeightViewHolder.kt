/*
 * Caches a weight card's heading, circular title image, line chart and progress bar, looked up
 * once from the given view.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.itstym.perbmember.R
import com.github.mikephil.charting.charts.LineChart

import de.hdodenhof.circleimageview.CircleImageView

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class WeightViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    var title = v.findViewById<TextView>(R.id.heading)
    var img = v.findViewById<CircleImageView>(R.id.img_title)
    /**
     * The chart and progress bar ids come from the com.flipaxiom.spartan.members R class, while
     * the heading and image ids come from this package's R.
     */
    var chart = v.findViewById<LineChart>(com.flipaxiom.spartan.members.R.id.chartLayout)
    var progressBar = v.findViewById<MaterialProgressBar>(com.flipaxiom.spartan.members.R.id.progressBarWeight)

}
