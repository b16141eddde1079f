/*
 * Fills one bottom sheet row. It picks a drawable from the model's numeric icon code, sets the
 * title text, and reports taps to the listener with the row's current adapter position.
 */
package com.example.itstym.perbmember.Dashboard.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.BottomSheetModel
import com.example.itstym.perbmember.R

class Item(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(bottomItem: BottomSheetModel, context: Context, bottomSheetDialogListener: BottomSheetDialogAdaptor.BottomSheetListener) {
        // Codes 1 to 4 each select one drawable; any other code leaves the ImageView's image as it
        // was.
        when(bottomItem.itemIcon){
            1->{itemView.findViewById<ImageView>(R.id.imageIcon).setImageResource(R.drawable.addworkout)}
            2->{itemView.findViewById<ImageView>(R.id.imageIcon).setImageResource(R.drawable.addmeal)}
            3->{itemView.findViewById<ImageView>(R.id.imageIcon).setImageResource(R.drawable.trackwater)}
            4->{itemView.findViewById<ImageView>(R.id.imageIcon).setImageResource(R.drawable.trackweight)}

        }
        itemView.findViewById<TextView>(R.id.title).text=bottomItem.itemName
        // adapterPosition is read when the tap happens, not at bind time, so the listener gets the
        // row's position at that moment.
        itemView.setOnClickListener {
            bottomSheetDialogListener.onBottomItemClick(adapterPosition)
        }
    }

}
