/*
 * Holds one exercise as parsed by Gson, keyed by snake_case JSON names that match the fields, and
 * linked to a body part through body_part_id.
 */
package com.example.itstym.perbmember.ViewWorkout.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Unlike in BodyPart, selected_days is a val here, so the list reference cannot be reassigned,
 * though the ArrayList contents can still change.
 */
data class Exercise(
    @SerializedName("exercise_id")
    @Expose
    val exercise_id:Int,
    @SerializedName("exercise_name")
    @Expose
    val exercise_name:String,
    @SerializedName("exercise_url")
    @Expose
    val exercise_url:String,
    @SerializedName("body_part_id")
    @Expose
    val body_part_id:Int,
    @SerializedName("selected")
    @Expose
    val selected:Boolean,
    @SerializedName("selected_days")
    @Expose
    val selected_days:ArrayList<Int>
)
