package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.widget.ImageView

import com.squareup.picasso.Picasso

private fun loadImage(imageIcon: Int, context: Context, imageView: ImageView) {
    // imageIcon is a drawable resource id, not a URL.
    Picasso.with(context).load(imageIcon).into(imageView)
}
