/*
 * RecyclerView adapter for the small tick marks of the scale. Every row uses the
 * weight_scale_bit_item layout and shows no data.
 */
package com.example.itstym.perbmember.Weight.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.R

class WeighingScaleBitsScaleAdapetor (var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Every row is an ItemC, which matches the cast made in onBindViewHolder.
        return ItemC(LayoutInflater.from(context).inflate(R.layout.weight_scale_bit_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ItemC).bindData(context)
    }

    override fun getItemCount(): Int {
        // Always exactly 5 tick rows.
        return 5
    }
}
