/*
 * Reply for the blog list: a status flag, the entries under "blogs", and a plain-string message
 * that lacks @Expose.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BlogsResponse(
    @Expose
    @SerializedName("status")
    val status: Boolean,
    @Expose
    @SerializedName("blogs")
    val blogArrayList: ArrayList<Blog>,
    @SerializedName("message")
    val message:String
)
