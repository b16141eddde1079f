/*
 * Declares what a comment screen's presenter offers its CommentView: loading a blog's comments
 * into a RecyclerView, sending a new comment, and closing the screen.
 */
package com.example.itstym.perbmember.Comment.Presenter

import android.content.Context
import android.support.v7.widget.RecyclerView

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Comment.View.CommentView

interface CommentMvpPresenter<V:CommentView>: MvpPresenter<V> {

    fun getAllPreviousComment(commentRecyclerView: RecyclerView, context: Context, blog_id: Int?)

    fun sendComment(commentRV: RecyclerView,member_id:Int,blog_id: Int,comment: String,context: Context)

    fun finishActivity()
}
