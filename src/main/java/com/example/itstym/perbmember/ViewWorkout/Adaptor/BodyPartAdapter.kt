/*
 * Shows body parts in a RecyclerView with one body_part_item row per BodyPart. Each row is bound
 * by Item, which receives the row's BodyPart, the whole list, the selected day and the
 * BodyPartSelection callback. The list is held by reference, so the owner can change bodyPartData
 * and then call updateDietPlan to redraw.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Model.BodyPart
import java.util.ArrayList

class BodyPartAdapter(var context: Context, var bodyPartData:ArrayList<BodyPart>, var IbodyPartSelection:BodyPartSelection,var currentlySelectedBodyPart: BodyPart?, var selectedDay:Int):RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return bodyPartData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return Item(LayoutInflater.from(context).inflate(R.layout.body_part_item,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as Item).bindData(context, bodyPartData[position],IbodyPartSelection,selectedDay, bodyPartData)
    }

    /**
     * Rebinds every row without diffing, so use it after changing bodyPartData or selectedDay.
     */
    fun updateDietPlan(){
        notifyDataSetChanged()
    }

    interface BodyPartSelection{
        fun onbodyPartClicked(bodyPart: BodyPart, view:ImageView)
    }
}
