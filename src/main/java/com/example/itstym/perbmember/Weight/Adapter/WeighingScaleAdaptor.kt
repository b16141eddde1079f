/*
 * RecyclerView adapter for the weight ruler. Each row is an Item that reports its weight to the
 * listener when bound.
 */
package com.example.itstym.perbmember.Weight.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.R

class WeighingScaleAdaptor(var context: Context, var weightChangeListener: WeighingScaleAdaptor.WeighChangeListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Callback through which each bound row passes its computed weight.
     */
    interface WeighChangeListener {
        fun onWeightChanged(weight : Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Every row is an Item, so the cast in onBindViewHolder always holds.
        return Item(LayoutInflater.from(context).inflate(R.layout.weight_scale_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as Item).bindData(context,weightChangeListener)
    }

    override fun getItemCount(): Int {
        // A fixed 20 rows, giving marks from 10 to 105 in steps of 5.
        return 20
    }
}
