/*
 * Lets the presenter close the transaction screen and show the next payment date.
 */
package com.example.itstym.perbmember.TransactionHistory.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface TransactionHistoryView  : MvpView{
    fun finishActivity()
    fun updateNextDateOfPayment(date: String)

}
