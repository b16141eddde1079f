/*
 * Shows one image from a URI in a centred dialog with a transparent window, a close button and
 * pinch-zoom. onCreate sets the layout, and setUp then styles the window, wires the close button
 * and starts an asynchronous Picasso load into the zoomable view.
 */
package com.example.itstym.perbmember.ViewWorkout

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import com.example.itstym.perbmember.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import uk.co.senab.photoview.PhotoViewAttacher

class WorkoutImage:Dialog{

    /**
     * Only the three-argument constructor sets this. With the one-argument constructor it must be
     * assigned before the dialog is first shown, or setUp throws when it reads it.
     */
    lateinit var uri:String
    var message:String?=null
    var isCustomText:Boolean=false
    var mContext:Context? = null
    constructor(context:Context):super(context)
    {
        mContext = context
    }

    constructor(context:Context, uri:String, themeResId:Int):super(context,themeResId)
    {
        mContext = context
        this.uri = uri
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
        super.onCreate(savedInstanceState)

        // Must run before setUp, because setUp looks up closeDailog and workoutImage in this
        // layout.
        setContentView(R.layout.workoutimagedailog)
        setUp()
    }


    private fun setUp() {
        // Clears the default window background so only the layout's own views are drawn.
        this.getWindow().setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The gravity change on these parameters takes effect only once they are passed back
        // through setAttributes.
        val wlp = this.window.getAttributes()
        wlp.gravity = Gravity.CENTER
        this.window.setAttributes(wlp)
        this.window.setWindowAnimations(R.style.dialog_animation_fadereal)

        findViewById<ImageView>(R.id.closeDailog).setOnClickListener {
            dismiss()
        }

        // Enables pinch-zoom on the loaded image
        val mAttacher = PhotoViewAttacher(findViewById(R.id.workoutImage))
        // Picasso loads asynchronously, so the image may appear after the dialog is already
        // showing; the zoom matrix is re-synced with the drawable once it is set.
        Picasso.with(context).load(uri).into(findViewById<ImageView>(R.id.workoutImage), object : Callback {
            override fun onSuccess() = mAttacher.update()
            // A failed load is ignored, and the view keeps whatever it showed before.
            override fun onError() {}
        })
    }

    override fun onDetachedFromWindow() {
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
        super.onDetachedFromWindow()
    }
}
