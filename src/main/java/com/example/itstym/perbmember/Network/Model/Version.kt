/*
 * Pairs an app_version string with two Int fields bound to the keys is_mobile_os_android and
 * is_trainer_app, kept as numbers rather than booleans.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Version(
    @Expose
    @SerializedName("is_mobile_os_android")
    val mobileType: Int,

    @Expose
    @SerializedName("app_version")
    val appVersion: String,

    @Expose
    @SerializedName("is_trainer_app")
    val trainerApp: Int
)
