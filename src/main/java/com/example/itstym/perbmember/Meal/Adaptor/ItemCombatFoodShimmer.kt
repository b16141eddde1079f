/*
 * A placeholder row for a food list that starts its ShimmerFrameLayout animation each time it is
 * bound; the Meal passed in is not read.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView

import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Picasso

class ItemCombatFoodShimmer(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, mealItem: Meal) {
        itemView.findViewById<ShimmerFrameLayout>(R.id.shimmerFoodItem).startShimmerAnimation()
    }


    /**
     * Picasso loads the drawable resource with this id into the given ImageView.
     */
    private fun loadImage(imageIcon: Int, context: Context, imageView: ImageView) {
        Picasso.with(context).load(imageIcon).into(imageView)
    }
}
