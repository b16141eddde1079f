/*
 * Holds one body part as parsed by Gson, with each field bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.example.itstym.perbmember.ViewWorkout.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Only selected_days is a var, so its day list can be replaced after parsing while the other
 * fields stay fixed.
 */
data class BodyPart(
    @SerializedName("body_part_id")
    @Expose
    val body_part_id:Int,
    @SerializedName("body_part_name")
    @Expose
    val body_part_name:String,
    @SerializedName("body_part_url")
    @Expose
    val body_part_url:String,
    @SerializedName("selected")
    @Expose
    val selected:Boolean,
    @SerializedName("selected_days")
    @Expose
    var selected_days:ArrayList<Int>
)
