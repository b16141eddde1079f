/*
 * Holder for a loading placeholder row; binding only starts the shimmer animation on the row's
 * shimmer view.
 */
package com.example.itstym.perbmember.TransactionHistory.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import com.example.itstym.perbmember.Network.Model.Transaction
import kotlinx.android.synthetic.main.transactionshimmer.view.*

public class ItemShimmerTrans(itemView: View) : RecyclerView.ViewHolder(itemView){
    // Position, context and transaction are ignored, so placeholder field values never reach the
    // screen.
    fun bindData(position: Int, context: Context, transaction: Transaction){
        itemView.shimmerTransaction.startShimmerAnimation()
    }
}
