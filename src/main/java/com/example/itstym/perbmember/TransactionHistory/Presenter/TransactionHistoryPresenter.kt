/*
 * Loads a member's transaction history from the network and pushes it into the transaction screen.
 * setUpRecyclerView queues an asynchronous call keyed by the stored member id. The callback then
 * does one of three things. It fills the list and shows the bar, or it signs the user out and
 * opens login when the server answers "logout", or it shows a snackbar on network failure.
 * finishActivity only forwards to the attached view.
 */
package com.example.itstym.perbmember.TransactionHistory.Presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.Transaction
import com.example.itstym.perbmember.Network.Model.TransactionResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.TransactionHistory.Adaptor.TransactionHistoryAdaptor
import com.example.itstym.perbmember.TransactionHistory.View.TransactionHistoryView
import com.example.itstym.perbmember.Utils.HelperUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransactionHistoryPresenter<V : TransactionHistoryView>(dataManager: DataManager) :
    BasePresenter<V>(dataManager), TransactionHistoryMvpPresenter<V> {

    override fun finishActivity() {
        mvpView!!.finishActivity()
    }

    /**
     * The context must be an Activity, because both snackbar paths cast it to one. The method
     * returns at once, and the list is filled later in the callback.
     */
    override fun setUpRecyclerView(
        context: Context,
        recyclerView: RecyclerView,
        verticleBar: View
    ) {
        Log.e("set up", "transaction")
        ApiUtils.getAPIService().getTransactionHistory(
            dataManager.memberId
        ).enqueue(object : Callback<TransactionResponse> {
            // mvpView!! throws if no view is attached when the reply arrives, so the view has to
            // stay attached until then.
            override fun onResponse(
                call: Call<TransactionResponse>?,
                response: Response<TransactionResponse>?
            ) {
                // An HTTP error (no body) leaves the screen as it is, like a refusal.
                if (response!!.body()?.status == true) {
                    mvpView!!.updateNextDateOfPayment(
                        response.body()!!.nextPaymentDate
                    )
                    val listItems = ArrayList<Transaction>()
                    listItems.addAll(response.body()!!.transactionHistoryArrayList)
                    // Appends a second copy of the last entry, which the set below then drops; an
                    // empty list adds nothing.
                    listItems.addAll(response.body()!!.transactionHistoryArrayList.takeLast(1))
                    // The LinkedHashSet keeps the first copy of each entry equal under
                    // Transaction's equals, in original order. For example, [A, B, A] becomes [A,
                    // B, A, A] and then [A, B].
                    val uniqueItems = LinkedHashSet<Transaction>()
                    uniqueItems.addAll(listItems)
                    listItems.clear()
                    listItems.addAll(uniqueItems)
                    Log.e(
                        "TransactionHistory",
                        response.body()!!.transactionHistoryArrayList.toString()
                    )
                    // Each successful reply installs a fresh layout manager and adapter, replacing
                    // whatever list was shown before.
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    recyclerView.adapter =
                        TransactionHistoryAdaptor(context, listItems)
                    verticleBar.visibility = View.VISIBLE
                } else {
                    // Only the exact message "logout" triggers sign-out; any other refusal is
                    // ignored.
                    if (response.body()?.message == "logout") {
                        dataManager.setLoggedOut()
                        Log.v("LoggedOut", "Yes")
                        HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                        val intent = Intent(LoginActivity.getStartIntent(context))
                        // NEW_TASK with CLEAR_TASK empties the current task, so Back from the
                        // login screen cannot return here.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        ContextCompat.startActivity(context, intent, null)
                        finishActivity()
                    }
                }
            }

            override fun onFailure(call: Call<TransactionResponse>?, t: Throwable?) {
                HelperUtils.showSnackBar("Network Issue",context as Activity)            }
        })
    }

}
