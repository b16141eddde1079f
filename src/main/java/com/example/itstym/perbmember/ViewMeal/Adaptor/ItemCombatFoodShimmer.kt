/*
 * Placeholder row holder whose bind only starts the shimmer animation on the row's
 * ShimmerFrameLayout.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Picasso

class ItemCombatFoodShimmer(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindData(
        context: Context,
        mealItem: Meal
    ) {
        // The animation is started again on every bind, including when a recycled holder is
        // reused.
        itemView.findViewById<ShimmerFrameLayout>(R.id.shimmerFoodItem).startShimmerAnimation()
    }
        /**
         * Loads a drawable resource id into the given ImageView through Picasso.
         */
        private fun loadImage(image_icon: Int, context: Context, imageview: ImageView) {
            Picasso.with(context).load(image_icon).into(imageview)
        }


    }
