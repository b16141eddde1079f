/*
 * Fetches a member's contacts asynchronously through the Retrofit API service and hands them to
 * the attached view. The shimmer placeholder is hidden on both failure and response, so the
 * loading animation stops whatever the outcome.
 */
package com.example.itstym.perbmember.Chat.ContactActivity.Presenter

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.Chat.ContactActivity.View.ContactActivityView
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.ContactList
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactActivityPresenter<V: ContactActivityView>(dataManager: DataManager) :BasePresenter<V>(dataManager),ContactActivityMvpPresenter<V> {

    override fun getContactList(memberId:Int, srvContactList:ShimmerRecyclerView) {
        ApiUtils.getAPIService().getContactsList(memberId).enqueue(object : Callback<ContactList> {
            override fun onFailure(call: Call<ContactList>?, t: Throwable?) {
                srvContactList.hideShimmerAdapter()
            }

            override fun onResponse(call: Call<ContactList>?, response: Response<ContactList>?) {
                srvContactList.hideShimmerAdapter()
                // The list is filled only when the HTTP call succeeded and the body's status flag
                // is true. Otherwise the view gets nothing.
                if (response!!.isSuccessful && response.body()!!.status) {
                    // mvpView is null when no view is attached, and then the contacts are dropped.
                    mvpView?.populateSRV(response.body()!!.member)
                }
            }

        })
    }
}
