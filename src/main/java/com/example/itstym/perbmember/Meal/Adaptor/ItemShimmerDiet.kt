package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.itstym.perbmember.R
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Placeholder diet plan chip shown while the plans load (used by Meal and ViewMeal).
 */
class ItemShimmerDiet(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, dietPlan: Int) {
        itemView.findViewById<ShimmerFrameLayout>(R.id.shimmerDietPlan).startShimmerAnimation()
    }
}
