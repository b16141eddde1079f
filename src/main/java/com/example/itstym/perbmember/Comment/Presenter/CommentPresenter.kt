/*
 * Presents the comment screen: it fetches a blog's comments with Retrofit, builds a CommentAdaptor
 * over the returned list and attaches it to the given RecyclerView, and posts new comments. Both
 * network calls run asynchronously and report back through callbacks. On failure those callbacks
 * show snackbars; on a "logout" message they mark the session logged out and restart at the login
 * screen. sendComment relies on the adapter made by the latest successful load: it adds the new
 * comment to it before the server answers and starts a fresh load once the server accepts it.
 */
package com.example.itstym.perbmember.Comment.Presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.Comment.Adapter.CommentAdaptor
import com.example.itstym.perbmember.Comment.View.CommentView
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.Comment
import com.example.itstym.perbmember.Network.Model.CommentResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.Utils.HelperUtils

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentPresenter<V:CommentView>(dataManager: DataManager)
            :BasePresenter<V>(dataManager),CommentMvpPresenter<V> {


    /**
     * Delegates to the attached view; mvpView must be non-null when this runs.
     */
    override fun finishActivity() {
        mvpView!!.finishActivity()
    }

    /**
     * These are set only after the first successful load; before that commentAdaptor is null and
     * sendComment only sends.
     */
    lateinit var allComments:ArrayList<Comment>
    var commentAdaptor:CommentAdaptor? = null
    lateinit var commentRecylerView:RecyclerView

    /**
     * A null blog_id makes no request and leaves the list as it was.
     */
    override fun getAllPreviousComment(commentRecyclerView: RecyclerView, context: Context, blog_id: Int?) {

        if (blog_id==null)return
        ApiUtils.getAPIService().getAllComment(blog_id).enqueue(object : Callback<CommentResponse>
        {
            override fun onFailure(call: Call<CommentResponse>?, t: Throwable?) {

                // context must be an Activity for the snackbar cast; the message depends on
                // whether the device reports a connection.
                if(HelperUtils.isConnected())
                    HelperUtils.showSnackBar("Network Issue", context as Activity)
                else
                    HelperUtils.showSnackBar("No internet Available", context as Activity)

            }
            override fun onResponse(call: Call<CommentResponse>?, response: Response<CommentResponse>?) {

                // An HTTP error is shown as a failure. A false status other than "logout" is
                // ignored silently.
                if (!response!!.isSuccessful) return onFailure(call, null)
                if (response.body()!!.status) {
                    // Each successful load builds a fresh adapter and layout manager, discarding
                    // any comments added locally to the previous adapter.
                    commentRecyclerView.layoutManager = LinearLayoutManager(context)
                    commentAdaptor = CommentAdaptor(context, response.body()!!.commentArrayList, false)
                    commentRecyclerView.adapter = commentAdaptor
                    commentRecylerView=commentRecyclerView
                    allComments=response.body()!!.commentArrayList
                    // Scrolls to the last comment so the newest is visible; with 5 comments this
                    // is position 4.
                    commentRecylerView.scrollToPosition(allComments.size-1)
                }

                 else if (response.body()!!.message.equals("logout")) {
                        dataManager.setLoggedOut()
                        Log.v("LoggedOut", "Yes")
                        val intent = Intent(LoginActivity.getStartIntent(context))
                        // NEW_TASK with CLEAR_TASK starts login in a new task and clears the
                        // existing one, so back does not return here.
                        intent.flags =Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ContextCompat.startActivity(context, intent, null)
                       finishActivity()

                    }
                }
        }
        )

    }


    override fun sendComment(commentRecyclerView: RecyclerView,member_id:Int,blog_id:Int,comment:String,context: Context) {

        // Adds the comment right away (once the list has loaded) so it shows before the server
        // confirms; onFailure removes it again and reloads from the server.
        var commentObject=Comment(comment,dataManager.getMemberName(),dataManager.getMemberProfilePic())
        commentAdaptor?.addComment(commentObject)
        // The member id sent comes from dataManager.
        ApiUtils.getAPIService().sendComment(blog_id,dataManager.getMemberId(), comment).enqueue(object : Callback<CommentResponse>
            {
                override fun onFailure(call: Call<CommentResponse>?, t: Throwable?) {
                    // Removes the optimistic comment by equality, then reloads so the list matches
                    // the server.
                    commentAdaptor?.removeComment(commentObject)
                    getAllPreviousComment(commentRecyclerView,context,blog_id)
                    HelperUtils.showSnackBar("Network Issue", context as Activity)

                }

                override fun onResponse(call: Call<CommentResponse>?, response: Response<CommentResponse>?) {

                    if (!response!!.isSuccessful) return onFailure(call, null)
                    if (response.body()!!.status) {
                        // The reload is asynchronous, so the notifyDataSetChanged below acts on
                        // the current adapter before the new one replaces it.
                        getAllPreviousComment(commentRecyclerView,context,blog_id)
                        commentAdaptor?.notifyDataSetChanged()
                    }else if (response.body()!!.message.equals("logout")) {
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            // This path also shows a snackbar explaining the logout before
                            // redirecting, which the load path does not.
                            HelperUtils.showSnackBar(
                                "This account has been logged in with another device",
                                context as Activity
                            )
                        val intent = Intent(LoginActivity.getStartIntent(context))
                        intent.flags =Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ContextCompat.startActivity(context, intent, null)
                        finishActivity()

                    }
                }

            }
        )

    }



}
