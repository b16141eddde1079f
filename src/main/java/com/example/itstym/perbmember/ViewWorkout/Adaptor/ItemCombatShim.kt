/*
 * Placeholder holder for exercise rows while data loads: binding only starts the shimmer animation
 * and ignores the context, exercise and length it receives.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Model.Exercise
import com.facebook.shimmer.ShimmerFrameLayout

class ItemCombatShim( itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, exercise: Exercise, length: Int) {

        itemView.findViewById<ShimmerFrameLayout>(R.id.exerciseShimmer).startShimmerAnimation()
    }

}
