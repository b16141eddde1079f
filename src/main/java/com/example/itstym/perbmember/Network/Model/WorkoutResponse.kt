/*
 * Gson reply body for the workout call: a status flag, a message text and the Workout entries from
 * the "workout" array, kept in JSON order.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WorkoutResponse (
        @Expose
        @SerializedName("status")
        val status: Boolean,
        @Expose
        @SerializedName("message")
        val message: String,
        @Expose
        @SerializedName("workout")
        val workout: ArrayList<Workout>)
