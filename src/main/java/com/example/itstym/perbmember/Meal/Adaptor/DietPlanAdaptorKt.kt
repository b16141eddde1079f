@file:JvmName("DietPlanAdaptorKt")

package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.widget.ImageView

import com.squareup.picasso.Picasso

/**
 * imageIcon is a drawable resource id, loaded by Picasso into the view.
 */
private fun loadImage(imageIcon: Int, context: Context, image_view: ImageView)  {
    Picasso.with(context).load(imageIcon).into(image_view)
}
