/*
 * Shows body parts in bodypartshimmer rows through ItemShimmer, one row per entry. It has no
 * callback and no selection state, so each row is bound with only the context and its BodyPart.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Model.BodyPart
import java.util.ArrayList

class BodyPartShimmer(var context: Context, var bodyPartData:ArrayList<BodyPart>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return bodyPartData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ItemShimmer(LayoutInflater.from(context).inflate(R.layout.bodypartshimmer,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ItemShimmer).bindData(context, bodyPartData[position])
    }
}
