/*
 * Bundles a status flag and a message with the Transaction records found under
 * transaction_history, plus a separate top-level next_payment_date string that Gson reads
 * alongside the list.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TransactionResponse(

    @SerializedName("message")
    val message: String,

    @Expose
    @SerializedName("status")
    val status: Boolean,

    @Expose
    @SerializedName("transaction_history")
    val transactionHistoryArrayList: ArrayList<Transaction>,

    @Expose
    @SerializedName("next_payment_date")
    val nextPaymentDate: String
)
