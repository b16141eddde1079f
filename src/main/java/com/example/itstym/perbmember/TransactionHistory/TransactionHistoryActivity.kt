/*
 * Shows the transaction history screen and the date of the next payment. onCreate sets the layout,
 * keeps the application's analytics tracker and calls setUp. setUp builds a presenter from the
 * application's data manager, attaches this activity as its view and shows two shimmering
 * placeholder rows. It then gives the presenter the recycler view and verticleBar through
 * setUpRecyclerView. updateNextDateOfPayment and finishActivity implement the
 * TransactionHistoryView callbacks.
 */
package com.example.itstym.perbmember.TransactionHistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.Network.Model.Transaction
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.TransactionHistory.Adaptor.TransactionAdaptorShimmer
import com.example.itstym.perbmember.TransactionHistory.Presenter.TransactionHistoryPresenter
import com.example.itstym.perbmember.TransactionHistory.View.TransactionHistoryView
import com.example.itstym.perbmember.Utils.HelperUtils
import com.google.android.gms.analytics.Tracker
import kotlinx.android.synthetic.main.transaction_history_layout.*
import java.util.Calendar

class TransactionHistoryActivity: BaseActivity(),
TransactionHistoryView{
    /**
     * Assigned only in setUp; reading it before setUp runs throws an uninitialized-property
     * exception.
     */
    lateinit var  mTransactionPresenter: TransactionHistoryPresenter<TransactionHistoryView>
    lateinit var  t : Tracker
    override fun finishActivity() {
        finish()
    }

    /**
     * Parses a "yyyy-MM-dd" string to millis, then builds the day number, its HelperUtils suffix
     * and the "MMMM, yyyy" month and year. For example, 2018-03-05 gives 5, the suffix, then
     * "March, 2018".
     */
    override fun updateNextDateOfPayment(nextPaymentDate: String) {
        var nextDate = HelperUtils.getTimeInMills(nextPaymentDate,"yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = nextDate
        var endDate = "${calendar.get(Calendar.DAY_OF_MONTH)}${HelperUtils.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))}"
        endDate = "$endDate ${HelperUtils.getDateInFormat(calendar.timeInMillis,"MMMM, yyyy")}"
        nextDateOfPayment.text = endDate
    }

    companion object {
        fun getStartIntent (context : Context) = Intent(context,TransactionHistoryActivity::class.java)
    }

    /**
     * The presenter is attached before setUpRecyclerView is called, and the layout manager is set
     * before any adapter.
     */
    override fun setUp() {
        val dataManager = (application as PerbMemberApplication).dataManager
        mTransactionPresenter = TransactionHistoryPresenter(dataManager)
        mTransactionPresenter.onAttach(this)
        transactionHistoryRecyclerView.layoutManager = LinearLayoutManager(this)

        // Placeholder rows shown with a shimmer until the real history is loaded
        var transactionArray = ArrayList<Transaction>()
        // Only the count of these blank rows matters, because ItemShimmerTrans ignores the
        // transaction it is given.
        for(i in 1..2){
            transactionArray.add(Transaction("",0,"",0,"","",0,""))
        }
        transactionHistoryRecyclerView.adapter = TransactionAdaptorShimmer(this,transactionArray)

        mTransactionPresenter.setUpRecyclerView(this,transactionHistoryRecyclerView,verticleBar)



        // imageView12 goes through onBackPressed, while closeActivity below calls finish directly.
        imageView12.setOnClickListener {
            onBackPressed()
        }

        closeActivity.setOnClickListener {
            finish()
        }

    }

    override fun setUpToolbar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.transaction_history_layout)
        // The tracker is read before setUp, so it is already set when setUp and the presenter run.
        t = (application as PerbMemberApplication).tracker
        setUp()
    }

    override fun onResume() {
        super.onResume()
    }


}
