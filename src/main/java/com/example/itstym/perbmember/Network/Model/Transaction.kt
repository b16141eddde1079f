/*
 * Holds one payment record that Gson fills from JSON, with each property bound to a snake_case
 * key; ids and amounts are Int, and every date stays an unparsed String.
 */
package com.example.itstym.perbmember.Network.Model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * nextDateOfPayment reads next_payment_date, the same key that TransactionResponse maps to
 * nextPaymentDate.
 */
data class Transaction(

    @Expose
    @SerializedName("trainer_name")
    val trainerName: String,

    @Expose
    @SerializedName("payment_id")
    val paymentId: Int,

    @Expose
    @SerializedName("date_of_payment")
    val dateOfPayment: String,

    @Expose
    @SerializedName("paid_amount")
    val paidAmount  : Int,

    @Expose
    @SerializedName("payment_mode")
    val paymentMode: String,

    @Expose
    @SerializedName("plan_name")
    val planName: String,

    @Expose
    @SerializedName("trainer_id")
    val trainerId: Int,

    @Expose
    @SerializedName("next_payment_date")
    val nextDateOfPayment: String
)
