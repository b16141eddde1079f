/*
 * Describes one blog entry as Gson reads it from the blog list: a numeric id, title, content,
 * type, author, thumbnail and video links, with the publish date kept as an unparsed string rather
 * than a date type.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Blog(
    @Expose
    @SerializedName("blog_id")
    val blog_id: Int,
    @Expose
    @SerializedName("title")
    val title: String,

    @Expose
    @SerializedName("content")
    val content: String,

    @Expose
    @SerializedName("blog_type")
    val blog_type: String,

    @Expose
    @SerializedName("blog_author")
    val blog_author: String,

    @Expose
    @SerializedName("thumbnail_image")
    val thumbnail_image: String,

    @Expose
    @SerializedName("video_url")
    val video_url: String,

    @Expose
    @SerializedName("blog_publish_date")
    val blog_publish_date: String
)
