/*
 * Gson-mapped exercise entry that refers to its body part through body_part_id, using the JSON
 * keys given in each @SerializedName.
 */
package com.example.itstym.perbmember.Workout.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only selected is a var, so a selection can be toggled on the parsed object itself.
 */
data class Exercise(
        @SerializedName("exercise_id") @Expose val exercise_id: Int,
        @SerializedName("exercise_name") @Expose val exercise_name: String,
        @SerializedName("exercise_url") @Expose val exercise_url: String,
        @SerializedName("body_part_id") @Expose val body_part_id: Int,
        @SerializedName("selected") @Expose var selected: Boolean,
        @SerializedName("selected_days") @Expose val selected_days: ArrayList<Int>
)
