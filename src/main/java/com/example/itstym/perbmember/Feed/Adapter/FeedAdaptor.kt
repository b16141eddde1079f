/*
 * Binds a list of Blog records into the rows of a RecyclerView feed. Each row shows either a
 * YouTube thumbnail that opens a standalone player or a static image whose click goes back through
 * the feedItem callback. The adapter holds the context, the list and the callback.
 * onCreateViewHolder inflates blog_item, and onBindViewHolder passes the row's Blog together with
 * the context and callback to Item.bindData. Every bind sets the visibility of both media areas
 * and the row listener, so a recycled row does not keep a previous row's mode.
 */
package com.example.itstym.perbmember.Feed.Adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.itstym.perbmember.Feed.YoutubeConfig
import com.example.itstym.perbmember.Network.Model.Blog
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubeStandalonePlayer
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.google.android.youtube.player.YouTubeInitializationResult

/**
 * The callback may be passed as null, but onBindViewHolder asserts it non-null, so binding any row
 * needs a callback.
 */
class FeedAdaptor(context: Context, blogDetails: ArrayList<Blog>, blogsInterface: FeedAdaptor.feedItem?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var YPlayer:YouTubePlayer? = null
    var context : Context
    /**
     * The init block replaces this with the caller's list reference. The adapter reads the
     * caller's list directly, so later changes to it appear only after the caller notifies the
     * adapter.
     */
    var blogDetails  = ArrayList<Blog>()
    var blogsInterface:feedItem? = null
    init{
        this.context = context
        this.blogDetails = blogDetails
        this.blogsInterface = blogsInterface
    }
    private val YoutubeDeveloperKey = "xyz"
    private val RECOVERY_DIALOG_REQUEST = 1

    /**
     * Every row inflates the same layout whatever the viewType, so each row holds both the video
     * area and the image area, and bindData switches between them by visibility.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.blog_item,parent,false)
        return Item(itemView)
    }

    /**
     * The row count follows the list size directly, so an empty list gives an empty feed.
     */
    override fun getItemCount(): Int {
        return blogDetails.size
    }

    /**
     * The cast holds because onCreateViewHolder creates only Item holders. A null blogsInterface
     * throws here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as Item).bindData(blogDetails[position]!!,context,blogsInterface!!)
    }
    /**
     * Item keeps no state of its own. Each bind looks its views up by id and sets them again from
     * the Blog.
     */
    class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(blogData: Blog, context: Context, blogsInterface: feedItem) {

            // An empty blog_type shows only the thumbnail, title and empty type label; the video
            // area, image, listeners and date a recycled row had are cleared.
            if(blogData.blog_type == "" ){
                itemView.findViewById<ImageView>(R.id.blogThumbNailImage).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.blogThumbNailImage).setImageDrawable(null)
                itemView.findViewById<RelativeLayout>(R.id.blogVideoView).visibility = View.INVISIBLE
                itemView.setOnClickListener(null)
                itemView.findViewById<ConstraintLayout>(R.id.commentSection).setOnClickListener(null)
                itemView.findViewById<TextView>(R.id.blogDate).text = ""
                itemView.findViewById<TextView>(R.id.blogTitle).text = blogData.title
                itemView.findViewById<TextView>(R.id.blogType).text = blogData.blog_type

            }else{

                // Matching uses the trimmed type, but the empty check above compares the untrimmed
                // value. A blog_type of only spaces therefore skips the empty branch, trims to ""
                // and ends up in the generic "Fitness Blog " branch, including date parsing.
                when(blogData.blog_type.trim()){
                    "videos"->{
                        itemView.findViewById<TextView>(R.id.blogType).text = "Fitness Videos"
                        itemView.findViewById<ImageView>(R.id.blogThumbNailImage).setVisibility(View.INVISIBLE)
                        itemView.findViewById<RelativeLayout>(R.id.blogVideoView).setVisibility(View.VISIBLE)
                        itemView.findViewById<ImageView>(R.id.blogTypeImage).setImageResource(R.drawable.ic_fitnessvideo)
                        itemView.findViewById<TextView>(R.id.blogTitle).text = blogData.title
                        // The thumbnail opens the video; the row itself opens nothing.
                        itemView.setOnClickListener(null)

                        var uri = Uri.parse(blogData.video_url)

                        // Once a frame has loaded, this listener makes the thumbnail view visible.
                        // A load error changes nothing.
                        val onThumbnailLoadedListener = object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                            override fun onThumbnailError(youTubeThumbnailView: YouTubeThumbnailView, errorReason: YouTubeThumbnailLoader.ErrorReason) {

                            }
                            override fun onThumbnailLoaded(youTubeThumbnailView: YouTubeThumbnailView, s: String) {
                                youTubeThumbnailView.visibility = View.VISIBLE
                                itemView.findViewById<YouTubeThumbnailView>(R.id.youtubeVideoThumbnail).visibility = View.VISIBLE
                            }
                        }

                        // Initialisation is asynchronous, and the loader arrives later in
                        // onInitializationSuccess. The video key is derived from video_url by
                        // YoutubeConfig.getyouTubeVideokey both here and on click.
                        itemView.findViewById<YouTubeThumbnailView>(R.id.youtubeVideoThumbnail).initialize(YoutubeConfig.ID,object :YouTubeThumbnailView.OnInitializedListener{
                            override fun onInitializationSuccess(youTubeThumbnailView: YouTubeThumbnailView, youTubeThumbnailLoader: YouTubeThumbnailLoader) {
                                // The loader of the row's previous bind is released.
                                (youTubeThumbnailView.tag as? YouTubeThumbnailLoader)?.release()
                                // Keeping the loader in the view's tag lets the next bind of this
                                // recycled row find and release it.
                                youTubeThumbnailView.tag = youTubeThumbnailLoader
                                youTubeThumbnailLoader.setVideo(YoutubeConfig.getyouTubeVideokey(blogData.video_url))
                                youTubeThumbnailLoader.setOnThumbnailLoadedListener(onThumbnailLoadedListener)
                            }
                            override fun onInitializationFailure(youTubeThumbnailView: YouTubeThumbnailView, youTubeInitializationResult: YouTubeInitializationResult) {

                            }
                        })


                        // The cast requires the context to be an Activity. Any other Context
                        // throws ClassCastException on click.
                        itemView.findViewById<YouTubeThumbnailView>(R.id.youtubeVideoThumbnail).setOnClickListener(object :View.OnClickListener{
                            override fun onClick(view: View?) {
                                val intent = YouTubeStandalonePlayer.createVideoIntent(context as Activity, YoutubeConfig.ID, YoutubeConfig.getyouTubeVideokey(blogData.video_url))
                                context.startActivity(intent)
                                Log.e("Set on click","hello")


                            }
                        })

                    }
                    else ->{
                        // Image rows show the static thumbnail and hide the video area that a
                        // recycled video row may have left visible.
                        itemView.findViewById<ImageView>(R.id.blogThumbNailImage).setVisibility(View.VISIBLE)
                        itemView.findViewById<RelativeLayout>(R.id.blogVideoView).setVisibility(View.INVISIBLE)

                        // This inner match only chooses the label and icon. "images" has its own
                        // pair, and every other non-video type gets the generic blog pair.
                        when(blogData.blog_type.trim()){
                            "images"->{
                                itemView.findViewById<TextView>(R.id.blogType).text = "Fitness Blog Images"
                                itemView.findViewById<ImageView>(R.id.blogTypeImage).setImageResource(R.drawable.ic_photo100)

                            }
                            else->{
                                itemView.findViewById<TextView>(R.id.blogType).text = "Fitness Blog "
                                itemView.findViewById<ImageView>(R.id.blogTypeImage).setImageResource(R.drawable.fitness_blog)
                            }
                        }



                        HelperUtils.loadImage(blogData.thumbnail_image,context,itemView.findViewById<ImageView>(R.id.blogThumbNailImage))
                        itemView.findViewById<TextView>(R.id.blogTitle).text = blogData.title
                        // Only non-video rows forward a row click to onClickBlog.
                        itemView.setOnClickListener(object :View.OnClickListener{
                            override fun onClick(view: View?) {
                                blogsInterface.onClickBlog(blogData)
                            }
                        })
                    }
                }
                // Set for video and non-video rows alike, replacing the null listener that an
                // empty-type bind leaves behind.
                itemView.findViewById<ConstraintLayout>(R.id.commentSection).setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        blogsInterface.onCommentClicked(blogData)
                    }
                })

                // The value is split at "T" and only the part before the first T is parsed as
                // yyyy-MM-dd. A string with no T is parsed whole.
                val date = blogData.blog_publish_date.split("T")
                val timeInMills = HelperUtils.getTimeInMills(date[0],"yyyy-MM-dd")

                // The parsed milliseconds are reformatted with the dd-MMM pattern, day number then
                // short month name.
                itemView.findViewById<TextView>(R.id.blogDate).text = HelperUtils.getDateInFormat(timeInMills,"dd-MMM").toString()

            }
        }

    }


    /**
     * Implemented by the host of the feed. Both methods receive the Blog of the row that was
     * clicked.
     */
    interface feedItem {
        fun onClickBlog(blogData: Blog)
        fun onCommentClicked(blogData:Blog)
    }
}
