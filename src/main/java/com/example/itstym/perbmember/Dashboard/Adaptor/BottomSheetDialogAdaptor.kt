/*
 * Supplies the rows of the dashboard bottom sheet to a RecyclerView. Every row uses the same
 * layout and the same Item holder type. A row tap is passed back to the owner through
 * BottomSheetListener as the row's adapter position.
 */
package com.example.itstym.perbmember.Dashboard.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.BottomSheetModel
import com.example.itstym.perbmember.R

import java.util.ArrayList

class BottomSheetDialogAdaptor(var context: Context, var bottomSheetItems: ArrayList<BottomSheetModel>, var bottomSheetDialogListener: BottomSheetListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The callback receives the tapped row's position, not its model, so the receiver has to know
     * the list order.
     */
    interface BottomSheetListener{
        fun onBottomItemClick(position: Int)
    }
    override fun getItemCount(): Int {
        return bottomSheetItems.size
    }

    /**
     * The view is inflated without attaching it to the parent, because RecyclerView attaches it
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        var view=LayoutInflater.from(context).inflate(R.layout.bottom_sheet_item,parent,false)
        return Item(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates Item holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as Item).bindData(bottomSheetItems[position],context,bottomSheetDialogListener)
    }

}
