/*
 * Screen-side callbacks the feed presenter drives: open comments or a full blog, and close itself.
 */
package com.example.itstym.perbmember.Feed.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.Network.Model.Blog

interface FeedView:MvpView{
    fun openCommentFragment(blog: Blog)
    fun openBlogActivity(blog: Blog)
    fun finishActivity()
}
