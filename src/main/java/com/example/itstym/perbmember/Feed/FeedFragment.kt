/*
 * Shows a blog feed in a RecyclerView with pull-to-refresh, and leaves the loading to a
 * FeedPresenter that gets the list, context and SwipeRefreshLayout. onCreateView inflates the
 * layout and calls setup. Setup creates and attaches the presenter, puts in a shimmer adapter with
 * blank placeholder blogs, and then asks for the feed. The presenter calls back through FeedView,
 * and comment or blog opens are passed on to the host context, which must implement feedOptions.
 */
package com.example.itstym.perbmember.Feed

import android.app.Activity
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.example.itstym.perbmember.Base.Fragment.BaseFragment
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Feed.Adapter.ShimmerAdaptor
import com.example.itstym.perbmember.Feed.Presenter.FeedPresenter
import com.example.itstym.perbmember.Feed.View.FeedView
import com.example.itstym.perbmember.Network.Model.Blog
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper
import com.google.android.gms.analytics.Tracker

class FeedFragment : BaseFragment(), FeedView, SwipeRefreshLayout.OnRefreshListener {


    lateinit var feedRecyclerView: RecyclerView
    lateinit var swipetoRefresh: SwipeRefreshLayout
    lateinit var t: Tracker

    /**
     * Callback contract the hosting activity or context must implement to handle feed item
     * actions.
     */
    interface feedOptions {

        fun onCommentSectionClicked(blog: Blog)

        fun onBlogClicked(blog: Blog)
    }

    override fun finishActivity() {
        // Throws if the fragment is no longer attached to an activity.
        activity!!.finish()
    }

    /**
     * The cast throws ClassCastException when the context does not implement feedOptions.
     */
    override fun openCommentFragment(blog: Blog) {
        (context as feedOptions).onCommentSectionClicked(blog)
    }

    override fun openBlogActivity(blog: Blog) {
        (context as feedOptions).onBlogClicked(blog)
    }

    lateinit var mFeedPresenter: FeedPresenter<FeedView>


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_feed, container, false)

        setup(view)

        // Runs after setup, so t is not yet set while setup runs; the cast fails unless the
        // application class is PerbMemberApplication.
        t = ((activity as Activity).application as PerbMemberApplication).tracker

        return view
    }

    override fun setup(view: View?) {
        Log.e(TAG, "setup")

        val mDataManager = DataManager(SharedPrefsHelper(context!!))
        mFeedPresenter = FeedPresenter(mDataManager)
        mFeedPresenter.onAttach(this)

        // Looks up the toolbar in the host activity's layout, not in this fragment's view.
        activity!!.findViewById<Toolbar>(R.id.toolbar).title = "Home"

        // empty placeholder items shown by the shimmer adapter until the feed loads
        val blogs = ArrayList<Blog>()

        // The range 1..2 is inclusive, so two placeholder items are added.
        for (i in 1..2) {
            blogs.add(Blog(0, "", "", "", "", "", "", ""))
        }

        swipetoRefresh = view!!.findViewById(R.id.swiperefreshlayout)
        swipetoRefresh.setOnRefreshListener(this)

        feedRecyclerView = view.findViewById(R.id.feedRecyclerView)
        feedRecyclerView.layoutManager = LinearLayoutManager(context)
        feedRecyclerView.adapter = ShimmerAdaptor(context!!, blogs)

        // Posting defers this until the layout has been attached, so the refresh indicator can
        // show; it runs after the direct getAllFeed call below.
        swipetoRefresh.post {

            swipetoRefresh.isRefreshing = true
            mFeedPresenter.getAllFeed(feedRecyclerView, context!!, swipetoRefresh)
        }

        mFeedPresenter.getAllFeed(feedRecyclerView, context!!, swipetoRefresh)
    }


    /**
     * A pull-to-refresh gesture asks the presenter to reload the feed into the same list and
     * refresh layout.
     */
    override fun onRefresh() {
        mFeedPresenter.getAllFeed(feedRecyclerView, context!!, swipetoRefresh)
    }


    companion object {
        val TAG = "FeedFragment"

        fun newInstance(): FeedFragment {
            val args = Bundle()
            val fragment = FeedFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
