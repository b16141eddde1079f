/*
 * Placeholder adapter that draws one bodypartshimmer row per entry in bodyPartData. ItemShimmer
 * binds each row, and no click callbacks are involved.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Model.BodyPart
import java.util.ArrayList

class BodyPartShimmer(
        var context: Context,
        var bodyPartData: ArrayList<BodyPart>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int {

        return bodyPartData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.bodypartshimmer, parent, false)

        return ItemShimmer(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {


        // The cast holds because onCreateViewHolder only ever returns ItemShimmer.
        val item: ItemShimmer = holder as ItemShimmer
        item.bindData(context, bodyPartData.get(position))
    }


}
