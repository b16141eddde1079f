/*
 * Adaptor that shows one real transaction per row. Each row is inflated from transaction_item,
 * wrapped in Item and filled by Item.bindData with the entry at that position. The count equals
 * the list size, so an empty list shows no rows.
 */
package com.example.itstym.perbmember.TransactionHistory.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.Network.Model.Transaction
import com.example.itstym.perbmember.R

public class TransactionHistoryAdaptor(var context: Context, var trancsactionHistoryArrayList:ArrayList<Transaction>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return trancsactionHistoryArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        // Logs the list size at error level each time a new row view is created.
        Log.e("SizeTransaction",trancsactionHistoryArrayList.size.toString())
        val view = LayoutInflater.from(context).inflate(R.layout.transaction_item, parent, false)
        return Item(view)
    }

    /**
     * The cast holds because onCreateViewHolder only returns Item. The position indexes the list
     * directly, so it must stay below the list size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as Item).bindData(position, context, trancsactionHistoryArrayList[position])
    }

}
