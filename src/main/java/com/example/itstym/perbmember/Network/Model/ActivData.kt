/*
 * Holds the dashboard payload that Gson maps from the activity reply's "message" object: today's
 * and tomorrow's workouts and meals, weight and water logs, plus payment date, gym time and water
 * intake kept as raw strings.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ActivData(
    @Expose
    @SerializedName("today_workout_details")
    val todayWorkoutDetails: List<TodayWorkoutData>,
    @Expose
    @SerializedName("weight_logs")
    val weightLogs: List<WeightLogs>,
    @Expose
    @SerializedName("water_logs")
    val waterlogs: List<WaterLogs>,

    @Expose
    @SerializedName("next_payment_date")
    val next_payment_date:String,
    @Expose
    @SerializedName("tomorrow_workout_details")
    val tomorrowWorkoutDetails: List<TommorowWorkoutDetails>,
    @Expose
    @SerializedName("today_meal")
    val todaymeals: TodayMeals,
    @Expose
    @SerializedName("tomorrow_meal")
    val tomorrow_meals:TommorowMeal,

    @Expose
    @SerializedName("gym_time")
    val gym_time: String,

    @SerializedName("today_water_intake")
    val waterintake: String



)
