/*
 * Describes one exercise with its body part, a selected flag and a list of day numbers, all mapped
 * from JSON by Gson.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is a var, and the data-class equals and hashCode read all of them, so toggling
 * selected changes both.
 */
data class TodayWorkoutData(
    @Expose @SerializedName("exercise_id") var exercise_id:String,
    @Expose @SerializedName("exercise_name") var exercise_name:String,
    @Expose @SerializedName("exercise_url") var exercise_url:String,
    @Expose @SerializedName("body_part_name") var body_part_name:String,
    @Expose @SerializedName("body_part_url") var body_part_url:String,
    @Expose @SerializedName("body_part_id") var body_part_id:String,
    @Expose @SerializedName("selected") var selected:Boolean,
    @Expose @SerializedName("days") var days:List<Int>
)
