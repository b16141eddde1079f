package com.example.itstym.perbmember.Activ.Adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.example.itstym.perbmember.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holder for a weekly water card with one text and one progress bar per weekday, Monday to Sunday.
 */
class WaterViewHolder(waterL: View) : RecyclerView.ViewHolder(waterL) {

    var title = waterL.findViewById<TextView>(R.id.heading)
    var img = waterL.findViewById<CircleImageView>(R.id.img_title)
    /**
     * The T fields are the day labels and the P fields below are the matching progress bars,
     * paired by day.
     */
    var MonT = waterL.findViewById<TextView>(R.id.mondayWaterText)
    var TueT = waterL.findViewById<TextView>(R.id.tuesdayWaterText)
    var WedT = waterL.findViewById<TextView>(R.id.wednesdayWaterText)
    var ThuT = waterL.findViewById<TextView>(R.id.thrusdayWaterText)
    var FriT = waterL.findViewById<TextView>(R.id.fridayWaterText)
    var SatT = waterL.findViewById<TextView>(R.id.saturdayWaterText)
    var SunT = waterL.findViewById<TextView>(R.id.sundayWaterText)

    var MonP = waterL.findViewById<ProgressBar>(R.id.mondayWaterProgress)
    /**
     * Ids differ in casing and spelling between days; they must match the layout exactly or the
     * lookup returns null.
     */
    var TueP = waterL.findViewById<ProgressBar>(R.id.tuesDayWaterProgress)
    var WedP = waterL.findViewById<ProgressBar>(R.id.wednesdayWaterProgress)
    var ThuP = waterL.findViewById<ProgressBar>(R.id.thursdayWaterProgress)
    var FriP = waterL.findViewById<ProgressBar>(R.id.fridayWaterProgress)
    var SatP = waterL.findViewById<ProgressBar>(R.id.saturdayWaterProgress)
    var SunP = waterL.findViewById<ProgressBar>(R.id.sundayWaterProgress)

}
