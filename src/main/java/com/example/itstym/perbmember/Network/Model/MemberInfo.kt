/*
 * Holds one member's profile, plan and payment details as Gson reads them from JSON. Each property
 * takes its value from the key in its @SerializedName, so Kotlin names such as pending_amount or
 * gender differ from the JSON keys.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MemberInfo(
    @Expose @SerializedName("member_id")val memberId :Int,
    @SerializedName("message")val message :String,
    @Expose @SerializedName("plan_start_date")val plan_start_date:String,
    @Expose @SerializedName("expiry_date")val expiry_date:String,
    @Expose @SerializedName("plan_id")val plan_id :Int,
    @Expose @SerializedName("gym_time")val gym_time:String,
    @Expose @SerializedName("payment_pending_amount")val pending_amount:Int,
    @Expose @SerializedName("name")val name:String,
    @Expose @SerializedName("email")val email:String,
    @Expose @SerializedName("phone")val phone:String,
    @Expose @SerializedName("date_of_joining")val date_of_joining:String,
    @Expose @SerializedName("gender_id")val gender:Int,
    @Expose @SerializedName("profile_pic_url")val profile_pic:String,
    @Expose @SerializedName("full_address")val full_address:String,
    @Expose @SerializedName("duration")val duration:Int,
    @Expose @SerializedName("paid_amount")val paid_Amount:Int,
    @Expose @SerializedName("status")val status:Boolean
)
