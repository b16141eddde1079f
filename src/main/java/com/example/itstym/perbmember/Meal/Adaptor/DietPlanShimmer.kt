/*
 * Shows one row per Int in dietPlanData, each inflated from the dietplanshimmer layout and bound
 * by ItemShimmerDiet with that value. All rows use one view type, and the list is read at bind
 * time, so changes to it appear only after a notify call.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.R

import java.util.ArrayList

class DietPlanShimmer(var context: Context, var dietPlanData: ArrayList<Int>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dietPlanData.size

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.dietplanshimmer , parent, false)
        return ItemShimmerDiet(view)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        holder as ItemShimmerDiet
        val data = dietPlanData[position]
        holder.bindData(context,data)
    }

}
