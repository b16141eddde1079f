/*
 * Maps the member JSON record, covering identity, contact, plan, trainer, gym location and
 * onboarding fields, onto one immutable data class read by Gson.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Member (
    @SerializedName("status")
    @Expose
    val status: Boolean,

    @SerializedName("member_id")
    @Expose
    val member_id: Int,

    @SerializedName("plan_id")
    @Expose
    val plan_id: Int,

    @SerializedName("trainer_id")
    @Expose
    val trainer_id: Int,

    @SerializedName("gym_time")
    @Expose
    val gym_time: String,


    @SerializedName("profile_pic_url")
    @Expose
    val profile_pic_url: String,

    @SerializedName("gender_id")
    @Expose
    val gender_id: Int,

    @SerializedName("phone")
    @Expose
    val phone: String,

    @SerializedName("email")
    @Expose
    val email: String?,

    @SerializedName("name")
    @Expose
    val name: String,


    @SerializedName("doj")
    @Expose
    val dateOfJoining: String,

    @SerializedName("full_address")
    @Expose
    val fullAddress: String,

    @SerializedName("gym_id")
    @Expose
    val gymId: Int,

    @SerializedName("gym_name")
    @Expose
    val gymName: String,

    @SerializedName("onboarding_done")
    @Expose
    val onBoardingstatus:Int,

    @SerializedName("gym_lat")
    @Expose
    val gym_lat:Double,

    @SerializedName("gym_long")
    @Expose
    val gym_long:Double

)
