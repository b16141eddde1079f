/*
 * Shows goal names as tappable rows in a RecyclerView and reports taps through a listener supplied
 * by the caller. Each holder is bound to one string and registers itself as its row's click
 * handler. onClick asks the adapter for the listener and passes on the holder and its adapter
 * position, which the caller can use to index goallist.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.itstym.perbmember.R

class SetGoalAdapter constructor(var context: Context, val goallist: ArrayList<String>): RecyclerView.Adapter<SetGoalAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: ViewHolder, position: Int)
    }

    /**
     * Keeps a reference to its adapter so a click picks up whichever listener is set at tap time,
     * even one registered after the row was bound.
     */
    class ViewHolder(itemView: View, var parentadapter: SetGoalAdapter) : RecyclerView.ViewHolder(itemView),View.OnClickListener{
        
        override fun onClick(v: View?) {
            var listener:SetGoalAdapter.OnItemClickListener? = parentadapter.getOnItemClickListener()
            if (listener != null){
                // adapterPosition is the row's current place in the adapter and is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(this,adapterPosition)
            }
        }
        fun bindItems(item:String) {
            itemView.findViewById<TextView>(R.id.itemid).text=item
            itemView.setOnClickListener(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.set_goal_item, parent,false)
        return ViewHolder(v,this)
    }

    override fun getItemCount(): Int {
        return goallist.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val item = goallist[position]
        holder!!.bindItems(item)
    }
    fun setOnItemClickListener(listener: OnItemClickListener){
        onItemClickListener = listener
    }
    /**
     * Because of !!, a row tap before setOnItemClickListener throws NullPointerException instead
     * of being ignored.
     */
    fun getOnItemClickListener(): OnItemClickListener {
        return onItemClickListener!!
    }
}
