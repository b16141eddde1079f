/*
 * Holds one comment parsed by Gson, each string filled from the JSON key named in its
 * @SerializedName rather than from the property name.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Comment(
        @SerializedName("comment")
        @Expose
        val comment: String,
        @SerializedName("member_name")
        @Expose
        val member_name: String,
        @SerializedName("profile_pic")
        @Expose
        val profile_pic: String
)
