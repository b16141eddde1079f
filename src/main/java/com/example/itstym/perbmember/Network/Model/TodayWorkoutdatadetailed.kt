/*
 * Holds one body part's name, its exercise type strings and a URL.
 */
package com.example.itstym.perbmember.Network.Model

data class TodayWorkoutdatadetailed(
    var bodypartname:String,
    var excercisetype:ArrayList<String>,
    var urlString:String
)
