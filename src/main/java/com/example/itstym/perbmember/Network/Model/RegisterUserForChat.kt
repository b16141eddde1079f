/*
 * Carries the reply to a chat registration call, as Gson reads it from JSON.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * success is a string, not a flag, and phone and userChatName may be null.
 */
class RegisterUserForChat (@Expose @SerializedName("success")val success:String,
                     @Expose @SerializedName("phone")val phone:String?,
                     @Expose @SerializedName("user_ChatName")val userChatName:String?
)
