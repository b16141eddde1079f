/*
 * Lists medical conditions as checkbox rows and keeps HelperOnBoard.servicelist in step with what
 * the member ticks. Each row binds a label and a checkbox. Checking adds the label's text to the
 * shared list and unchecking removes it. That list is what dailyPhysicalActivity later hands to
 * sendData. Row clicks go through a listener registered with setOnItemClickListener and fetched at
 * click time through getOnItemClickListener.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.example.itstym.perbmember.OnBoardActvities.View.HelperOnBoard
import com.example.itstym.perbmember.R

class MedicalCondtionAdapter constructor(var context: Context, val medicallist: ArrayList<String>): RecyclerView.Adapter<MedicalCondtionAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(item: ViewHolder, position: Int)
    }

    class ViewHolder(itemView: View, var parentadapter: MedicalCondtionAdapter) : RecyclerView.ViewHolder(itemView),View.OnClickListener{
        
        override fun onClick(v: View?) {
            var listener:MedicalCondtionAdapter.OnItemClickListener? = parentadapter.getOnItemClickListener()
            if (listener != null){
                listener.onItemClick(this,adapterPosition)
            }
        }
        fun bindItems(item:String) {
            val textview=itemView.findViewById<TextView>(R.id.medicalitemid)
            textview.text=item
            // The label is read from the TextView when the box changes, not taken from item, so
            // the text recorded is whatever this holder displays at that moment. Binding again
            // replaces the earlier checkbox listener rather than adding a second one. The box shows
            // whether this condition is in the shared list, set before the new listener so a
            // recycled row changes no entry.
            itemView.findViewById<CheckBox>(R.id.service_checkbox).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.service_checkbox).isChecked = HelperOnBoard.servicelist.contains(item)
            itemView.findViewById<CheckBox>(R.id.service_checkbox).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    Log.e("checkboxcheck",isChecked.toString())
                    if(isChecked){
                        HelperOnBoard.servicelist.add(textview.text.toString())
                        Log.e("serviceList",HelperOnBoard.servicelist.toString())
                    }else{
                        HelperOnBoard.servicelist.remove(textview.text.toString())
                        Log.e("serviceList",HelperOnBoard.servicelist.toString())

                    }
                }

            })

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {

        // Inflating with parent and attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the actual adding of the view to RecyclerView.
        val v = LayoutInflater.from(context).inflate(R.layout.medical_item, parent,false)
        return ViewHolder(v,this)
    }

    override fun getItemCount(): Int {
        return medicallist.size
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        val item = medicallist[position]
        holder!!.bindItems(item)
    }
    fun setOnItemClickListener(listener: OnItemClickListener){
        onItemClickListener = listener
    }
    /**
     * The !! throws NullPointerException when no listener was set, so setOnItemClickListener must
     * run before any click reaches a holder's onClick.
     */
    fun getOnItemClickListener(): OnItemClickListener {
        return onItemClickListener!!
    }
}
