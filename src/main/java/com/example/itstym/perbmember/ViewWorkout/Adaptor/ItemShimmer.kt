/*
 * Placeholder holder for body part rows while data loads: binding only starts the shimmer
 * animation on the row, leaving the context and body part unused.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Model.BodyPart
import com.facebook.shimmer.ShimmerFrameLayout

class ItemShimmer (itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, bodyPart: BodyPart) {
        itemView.findViewById<ShimmerFrameLayout>(R.id.bodypartShimmer).startShimmerAnimation()
    }


}
