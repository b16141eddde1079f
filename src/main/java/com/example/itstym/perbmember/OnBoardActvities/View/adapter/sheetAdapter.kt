/*
 * Backs the bottom sheet's list of options: each string becomes a row inflated from
 * medical_sheet_item. A tap hands the holder and its position to the listener set through
 * setOnItemClickListener. dailyPhysicalActivity uses it for the activity levels, copying the
 * chosen string onto its button and closing the sheet.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.itstym.perbmember.R

class sheetAdapter constructor(var context: Context, val list:ArrayList<String>): RecyclerView.Adapter<sheetAdapter.ViewHolder>(){

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: ViewHolder, position: Int)
    }

    class ViewHolder(itemView: View, var parentadapter: sheetAdapter) : RecyclerView.ViewHolder(itemView),View.OnClickListener{
        
        override fun onClick(v: View?) {
            var listener:sheetAdapter.OnItemClickListener? = parentadapter.getOnItemClickListener()
            if (listener != null){
                listener.onItemClick(this,adapterPosition)
            }
        }
        /**
         * Setting the click handler on every bind just points the row's single click listener at
         * this holder again, so reused rows never stack handlers.
         */
        fun bindItems(item:String) {
            itemView.findViewById<TextView>(R.id.medical_Sheet_item).text=item
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.medical_sheet_item, parent, false)
        return ViewHolder(v, this)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * list is read directly by position, so its size must not change without notifying the
     * adapter, or this index can run past its end.
     */
    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val item = list[position]
        holder!!.bindItems(item)
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        onItemClickListener = listener
    }
    /**
     * The !! makes a row tap throw NullPointerException when no listener was registered;
     * dailyPhysicalActivity sets one right after showing the sheet.
     */
    fun getOnItemClickListener(): OnItemClickListener {
        return onItemClickListener!!
    }
}
