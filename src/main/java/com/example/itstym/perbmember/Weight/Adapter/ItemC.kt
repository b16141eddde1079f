/*
 * ViewHolder for the small scale ticks; binding does nothing, so rows only show their layout.
 */
package com.example.itstym.perbmember.Weight.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

class ItemC ( itemView : View) : RecyclerView.ViewHolder(itemView) {
    fun bindData(context: Context){
    }
}
