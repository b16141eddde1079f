/*
 * Declares what the transaction history screen can ask of its presenter: closing the screen, and
 * loading the history into a given list, with a bar view alongside it.
 */
package com.example.itstym.perbmember.TransactionHistory.Presenter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.TransactionHistory.View.TransactionHistoryView

interface TransactionHistoryMvpPresenter<V : TransactionHistoryView> : MvpPresenter<V> {
    fun finishActivity()
    fun setUpRecyclerView(
        context: Context,
        recyclerView: RecyclerView,
        verticleBar: View
    )
}
