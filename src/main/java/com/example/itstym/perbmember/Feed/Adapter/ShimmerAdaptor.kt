/*
 * Shows one shimmering placeholder row per Blog in the given list, using the blogshimmer layout.
 * The Blog contents are never read; only the list length decides how many rows appear. Each bind
 * starts the shimmer animation on that row's ShimmerFrameLayout.
 */
package com.example.itstym.perbmember.Feed.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.itstym.perbmember.Network.Model.Blog
import com.example.itstym.perbmember.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.youtube.player.YouTubePlayer

class ShimmerAdaptor(context: Context, blogDetails: ArrayList<Blog>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var YPlayer:YouTubePlayer? = null
    var context : Context
    var blogDetails  = ArrayList<Blog>()

    interface feedItem {
        fun onClickBlog(blogData: Blog)
        fun onCommentClicked(blogData: Blog)
    }
    init{
        this.context = context
        this.blogDetails = blogDetails
    }
    private val YoutubeDeveloperKey = "xyz"
    private val RECOVERY_DIALOG_REQUEST = 1

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.blogshimmer,parent,false)
        return Item(itemView)
    }

    /**
     * The placeholder count equals the list size, so the caller controls how many shimmer rows
     * show by the list it passes.
     */
    override fun getItemCount(): Int {
        return blogDetails.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val holder = holder as Item
        // The Blog is fetched and passed on, but bindData does not use its fields.
        val blogData = blogDetails[position]!!
        holder.bindData(blogData,context)

    }
    class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(blogData: Blog,context:Context) {
            // Called on every bind, including rebinds of recycled rows.
            itemView.findViewById<ShimmerFrameLayout>(R.id.blogShimmer).startShimmerAnimation()
        }

    }


}
