/*
 * Fetches the blog list through the shared API service and, on success, fills the caller's
 * RecyclerView with a FeedAdaptor whose clicks are passed on to the attached FeedView. If the
 * response has a false status and the message "logout", it instead marks the user logged out,
 * starts the login screen in a fresh task and finishes the feed screen. The call is enqueued, so
 * all of this happens later in Retrofit's callback, not inside getAllFeed itself.
 */
package com.example.itstym.perbmember.Feed.Presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Feed.Adapter.FeedAdaptor
import com.example.itstym.perbmember.Feed.View.FeedView
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.Blog
import com.example.itstym.perbmember.Network.Model.BlogsResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.Utils.HelperUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The mvpView and dataManager used below both come from BasePresenter.
 */
class FeedPresenter<V:FeedView>(dataManager: DataManager):BasePresenter<V>(dataManager),FeedMvpPresenter<V>{
    override fun finishActivity() {
        mvpView!!.finishActivity()
    }


    /**
     * Returns at once; the layout manager and adapter are set only when a successful response
     * arrives, so a failed or rejected call leaves the list as it was.
     */
    override fun getAllFeed(feedRecyclerView: RecyclerView, context: Context, swipetoRefresh: SwipeRefreshLayout) {
        ApiUtils.getAPIService().getAllBlogs().enqueue(object : Callback<BlogsResponse> {
           override fun onFailure(call: Call<BlogsResponse>?, t: Throwable?) {
               swipetoRefresh.isRefreshing=false
               // The context is cast to Activity for the snackbar, so callers must pass an
               // Activity here.
               HelperUtils.showSnackBar("Network Issue",context as Activity)
           }

           override fun onResponse(call: Call<BlogsResponse>?, response: Response<BlogsResponse>?) {
               // Any answer ends the refresh. A null body, as Retrofit gives for a non-2xx HTTP
               // status, skips every branch below.
               swipetoRefresh.isRefreshing=false
               if (response!!.body()!=null){
                   if (response.body()!!.status){
                       // A new layout manager and adapter are built on every load, so a refresh
                       // replaces the whole list rather than updating it in place.
                       feedRecyclerView.layoutManager = LinearLayoutManager(context)
                       feedRecyclerView.adapter = FeedAdaptor(context, response.body()!!.blogArrayList, object : FeedAdaptor.feedItem {
                           override fun onClickBlog(blogData: Blog) {
                               // A click can arrive after the view has detached, and in that case
                               // this check drops it.
                               if (mvpView!=null){
                                   mvpView?.openBlogActivity(blogData)}
                           }

                           override fun onCommentClicked(blogData: Blog) {
                               mvpView!!.openCommentFragment(blogData)
                           }
                       })
                   }
                   else{
                // Only the exact message "logout" triggers sign-out; any other message with a
                // false status leaves the screen unchanged.
                if (response.body()!!.message.equals("logout")){
                     dataManager.setLoggedOut()
                    Log.v("LoggedOut","Yes")
                    HelperUtils.showSnackBar("This account has been logged in with another device",context as Activity)
                    val returnIntent = Intent(LoginActivity.getStartIntent(context))
                    // NEW_TASK lets the start work from a plain Context, and CLEAR_TASK removes
                    // the existing task, so Back cannot return to the feed.
                    returnIntent.flags=Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    ContextCompat.startActivity(context, returnIntent, null)
                    // After the login screen is started, the feed screen is closed through the
                    // view.
                    finishActivity()
                    }

                   }
               }
           }
       })
    }
}
