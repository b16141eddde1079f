/*
 * Declares the feed presenter contract for a FeedView: load every feed entry into a given list and
 * swipe-refresh control, and close the screen.
 */
package com.example.itstym.perbmember.Feed.Presenter

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Feed.View.FeedView

interface FeedMvpPresenter<V:FeedView>:MvpPresenter<V>{
     fun getAllFeed(feedRecyclerView: RecyclerView, context: Context, swipetoRefresh: SwipeRefreshLayout)
     fun finishActivity()
}
