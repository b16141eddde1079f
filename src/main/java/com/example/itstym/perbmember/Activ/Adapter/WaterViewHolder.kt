/*
 * Caches the views of a weekly water card: a heading, a circular title image, and for each day
 * from Monday to Sunday a text label and a progress bar. All are looked up once from the given
 * view, so binding code can reach each day's pair directly.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.example.itstym.perbmember.R

import de.hdodenhof.circleimageview.CircleImageView

class WaterViewHolder(waterL: View) : RecyclerView.ViewHolder(waterL) {

    var title = waterL.findViewById<TextView>(R.id.heading)
    var img = waterL.findViewById<CircleImageView>(R.id.img_title)
    /**
     * Day texts run Monday to Sunday in field order, matched one for one by the day progress bars
     * below.
     */
    var monT = waterL.findViewById<TextView>(R.id.mondayWaterText)
    var tueT = waterL.findViewById<TextView>(R.id.tuesdayWaterText)
    var wedT = waterL.findViewById<TextView>(R.id.wednesdayWaterText)
    var thuT = waterL.findViewById<TextView>(R.id.thrusdayWaterText)
    var friT = waterL.findViewById<TextView>(R.id.fridayWaterText)
    var satT = waterL.findViewById<TextView>(R.id.saturdayWaterText)
    var sunT = waterL.findViewById<TextView>(R.id.sundayWaterText)

    var monP = waterL.findViewById<ProgressBar>(R.id.mondayWaterProgress)
    var tueP = waterL.findViewById<ProgressBar>(R.id.tuesDayWaterProgress)
    var wedP = waterL.findViewById<ProgressBar>(R.id.wednesdayWaterProgress)
    var thuP = waterL.findViewById<ProgressBar>(R.id.thursdayWaterProgress)
    var friP = waterL.findViewById<ProgressBar>(R.id.fridayWaterProgress)
    var satP = waterL.findViewById<ProgressBar>(R.id.saturdayWaterProgress)
    var sunP = waterL.findViewById<ProgressBar>(R.id.sundayWaterProgress)

}
