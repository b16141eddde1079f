/*
 * ViewHolder for one ruler mark; binding turns the row position into a weight and reports it to
 * the listener.
 */
package com.example.itstym.perbmember.Weight.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

class Item (itemView : View): RecyclerView.ViewHolder(itemView){
    val TAG = "WeighingScaleAdaptor"
    fun bindData(context: Context, weightChangeListener : WeighingScaleAdaptor.WeighChangeListener) {
        Log.e(TAG,"adapter position" + adapterPosition)
        Log.e(TAG,"layout position" + layoutPosition)
        Log.e(TAG,"old position" + oldPosition)
        // Weight mark shown at this scale position
        var weightMark = (adapterPosition * 5 + 30) - 5 -15
        Log.e("weight mark ", "$weightMark")
        // Fires on every bind, including rows rebound while scrolling.
        weightChangeListener.onWeightChanged(weightMark)
    }
}
