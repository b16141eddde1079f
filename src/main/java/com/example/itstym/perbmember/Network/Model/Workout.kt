/*
 * One exercise entry in a workout reply, as Gson reads it from JSON. It pairs the exercise with
 * its body part, and gives each one an id, a name and a URL string.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Alongside the exercise and body part fields, each entry holds a selected flag and a days list of
 * integers read from the "days" JSON array.
 */
data class Workout (
        @Expose
        @SerializedName("exercise_id")
        val exercise_id: Int,
        @Expose
        @SerializedName("exercise_name")
        val exercise_name: String,
        @Expose
        @SerializedName("exercise_url")
        val exercise_url: String,
        @Expose
        @SerializedName("body_part_id")
        val body_part_id: Int,
        @Expose
        @SerializedName("body_part_name")
        val body_part_name: String,
        @Expose
        @SerializedName("body_part_url")
        val body_part_url: String,
        @Expose
        @SerializedName("selected")
        val selected: Boolean,
        @Expose
        @SerializedName("days")
        val days: ArrayList<Int>)
