/*
 * Parses a comment-list reply into a status flag, the "comments" array as Comment objects, and a
 * message that lacks @Expose, so Gson set to exclude unexposed fields skips it.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CommentResponse(
        @SerializedName("status")
        @Expose
        val status: Boolean,
        @SerializedName("comments")
        @Expose
        val commentArrayList: ArrayList<Comment>,
        @SerializedName("message")
        val message: String

)
