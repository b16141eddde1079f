/*
 * Loading placeholder row for the body-part list. Binding only starts the shimmer animation, and
 * the context and body part passed in are unused.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.facebook.shimmer.ShimmerFrameLayout

class ItemShimmer(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, bodyPart: BodyPart) {
        itemView.findViewById<ShimmerFrameLayout>(R.id.bodypartShimmer).startShimmerAnimation()
    }

}
