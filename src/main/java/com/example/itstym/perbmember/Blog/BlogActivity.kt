/*
 * Shows one blog entry, either as a full-screen image on black or as a web page on white, chosen
 * by the is_image_blog extra. onCreate inflates the layout, and setUp attaches a presenter and
 * titles the toolbar before the mode flag is read. onResume then reads the remaining extras and
 * fills whichever view is visible. The toolbar's up arrow acts as back.
 */
package com.example.itstym.perbmember.Blog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.Blog.Presenter.BlogPresenter
import com.example.itstym.perbmember.Blog.View.BlogView
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils
import kotlinx.android.synthetic.main.text_blog_layout.*

class BlogActivity :BaseActivity(),BlogView
{
    // The title comes from the blog_title extra. The home-as-up arrow set here is handled in
    // onOptionsItemSelected.
    override fun setUpToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.title = intent.extras.getString("blog_title")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    lateinit var mBlogPresenter : BlogPresenter<BlogView>

    // The application object must be PerbMemberApplication to supply the data manager. The view is
    // attached before the toolbar is set up.
    override fun setUp() {
        mBlogPresenter= BlogPresenter((application as PerbMemberApplication).dataManager)
        mBlogPresenter.onAttach(this)
        setUpToolbar()
    }

    // Set from is_image_blog in onCreate. Bundle.getBoolean gives false when the extra is absent,
    // so the web page path is the default.
    var isImagePreviewing = false

    lateinit var blogTitleText : Any
    lateinit var blogImageUrl : String
    // Typed Any because blog_content is read with the untyped get and then turned into a URL with
    // toString.
    lateinit var blogContentText  : Any


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.text_blog_layout)
        setUp()
        isImagePreviewing = intent.extras.getBoolean("is_image_blog")
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the visible view and its content are reloaded each time
        // the screen returns to the front.
        if(isImagePreviewing){
            root.setBackgroundColor(ContextCompat.getColor(this,android.R.color.black))
            blogImageUrl = intent.extras.getString("blog_image_url")
            Log.e("blogimage",blogImageUrl)
            // Only one of the web view and the image view is visible at a time.
            blogwebview.visibility=View.GONE
            blogImageView.visibility=View.VISIBLE
            HelperUtils.loadImage(blogImageUrl,this,blogImageView)
        }else{
            root.setBackgroundColor(ContextCompat.getColor(this,android.R.color.white))
            blogwebview.visibility=View.VISIBLE
            blogImageView.visibility=View.GONE
            blogContentText = intent.extras.get("blog_content")
            Log.e("blog content",blogContentText.toString())
            // The blog_content extra is loaded as a URL, not as HTML markup.
            blogwebview.loadUrl(blogContentText.toString())
            blogwebview.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    Log.e("Progress",newProgress.toString())
                    // The progress bar shows while loading and hides at completion. For example,
                    // 40 shows the bar at 40, and 100 hides it.
                    if (newProgress < 100) {
                        progressBarwebView.visibility=View.VISIBLE
                        progressBarwebView.progress=newProgress
                    }else{
                        progressBarwebView.visibility=View.GONE
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up behaves like back, and returning true marks the item as handled.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Builds a bare intent for this screen. Before starting, the blog_title and is_image_blog
         * extras must be added, plus either blog_image_url or blog_content, because the activity
         * reads them unconditionally.
         */
        fun getStartIntent(context: Context) :Intent{
            val intent = Intent(context,BlogActivity::class.java)
            return intent
        }
    }
}
