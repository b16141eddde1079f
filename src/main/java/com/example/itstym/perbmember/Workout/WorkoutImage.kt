/*
 * Shows a workout image in a centered dialog with a transparent background. onCreate inflates the
 * layout and then calls setUp, which styles the window, loads the image at uri with Picasso, wires
 * the close button and adds pinch-to-zoom. The uri must already be set when the dialog is first
 * shown, because setUp reads it during onCreate.
 */
package com.example.itstym.perbmember.Workout

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import com.example.itstym.perbmember.R
import com.squareup.picasso.Picasso
import uk.co.senab.photoview.PhotoViewAttacher

class WorkoutImage : Dialog {


    var mContext: Context? = null
    lateinit var uri: String

    fun isCustomText(): Boolean {
        return isCustomText
    }

    fun setCustomText(customText: Boolean) {
        isCustomText = customText
    }

    private var isCustomText = false

    constructor(context: Context) : super(context) {
        mContext = context
    }

    /**
     * Stores uri so setUp can load it when onCreate runs; themeResId picks the dialog theme.
     */
    constructor(context: Context, uri: String, themeResId: Int) : super(context, themeResId) {
        mContext = context
        this.uri = uri
    }

    private var message: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.workoutimagedailog)
        setUp()
    }

    fun getMessage(): String? {
        return message
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    private fun setUp() {

        // The transparent background leaves only the layout's own drawing visible, and writing the
        // attributes back applies the changed gravity.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParams = window.attributes
        windowParams.gravity = Gravity.CENTER
        window.attributes = windowParams
        window.setWindowAnimations(R.style.dialog_animation_fadereal)
        // Picasso loads in the background, so the image can appear after the dialog is already
        // showing.
        Picasso.with(context).load(uri).into(findViewById<ImageView>(R.id.workoutImage))
        findViewById<ImageView>(R.id.closeDailog).setOnClickListener({dismiss()})
        // Enables pinch-to-zoom on the loaded image
        PhotoViewAttacher(findViewById<ImageView>(R.id.workoutImage)).update()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


}
