/*
 * Placeholder row for the exercise list. Binding only starts the shimmer animation and ignores the
 * exercise, the context and the length.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Model.Exercise
import com.facebook.shimmer.ShimmerFrameLayout

class ItemCombatShim(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, exercise: Exercise,length:Int) {
        itemView.findViewById<ShimmerFrameLayout>(R.id.exerciseShimmer).startShimmerAnimation()
    }

}
