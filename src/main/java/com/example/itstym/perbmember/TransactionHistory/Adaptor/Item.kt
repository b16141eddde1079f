/*
 * RecyclerView holder that fills one transaction_item row with amount, payment mode, trainer, plan
 * and a formatted payment date.
 */
package com.example.itstym.perbmember.TransactionHistory.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.example.itstym.perbmember.Network.Model.Transaction
import com.example.itstym.perbmember.Utils.HelperUtils
import kotlinx.android.synthetic.main.transaction_item.view.*
import java.util.Calendar

class Item(itemView: View) : RecyclerView.ViewHolder(itemView){
    fun bindData(position: Int, context: Context, transaction: Transaction){
        // Logs the payment id at error level every time a row is bound.
        Log.e("TransactionAmount",transaction.paymentId.toString())
        itemView.amountPaid.text = transaction.paidAmount.toString()
        itemView.modeOfPayment.text = transaction.paymentMode
        itemView.trainerName.text = transaction.trainerName
        itemView.planName.text = transaction.planName
        // Keeps only the text before the first "T", so "2018-03-05T10:00:00" becomes "2018-03-05"
        // and matches the pattern on the next line. A string with no "T" is kept whole.
        var dateOfPayment = transaction.dateOfPayment.split("T")[0]
        var startDate = HelperUtils.getTimeInMills(dateOfPayment,"yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startDate
        // Builds the same day, suffix and "MMMM, yyyy" label as the activity's next-payment date.
        var startDatePayment = "${calendar.get(Calendar.DAY_OF_MONTH)}${HelperUtils.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))}"
        startDatePayment = "$startDatePayment ${HelperUtils.getDateInFormat(calendar.timeInMillis,"MMMM, yyyy")}"
        itemView.paymentDate.text = startDatePayment

    }
}
