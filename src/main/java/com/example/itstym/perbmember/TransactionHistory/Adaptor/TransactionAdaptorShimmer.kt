/*
 * Adaptor that shows one shimmering placeholder row for each list entry. Every row is inflated
 * from transactionshimmer and wrapped in ItemShimmerTrans. The list's size alone decides how many
 * rows appear, so the two-entry list built in the activity gives two rows.
 */
package com.example.itstym.perbmember.TransactionHistory.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.Network.Model.Transaction
import com.example.itstym.perbmember.R

public class TransactionAdaptorShimmer(var context: Context,var trancsactionHistoryArrayList:ArrayList<Transaction>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return trancsactionHistoryArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.transactionshimmer, parent, false)
        return ItemShimmerTrans(view)
    }

    /**
     * The cast holds because onCreateViewHolder here only ever returns ItemShimmerTrans.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ItemShimmerTrans).bindData(position, context, trancsactionHistoryArrayList[position])
    }

}
