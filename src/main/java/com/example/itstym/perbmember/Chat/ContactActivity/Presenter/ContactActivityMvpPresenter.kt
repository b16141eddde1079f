/*
 * Contract for loading a member's contacts; the caller passes the shimmer list so the presenter
 * can hide its loading placeholders.
 */
package com.example.itstym.perbmember.Chat.ContactActivity.Presenter

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Chat.ContactActivity.View.ContactActivityView

interface  ContactActivityMvpPresenter<V : ContactActivityView>: MvpPresenter<V> {
    fun getContactList(memberId:Int, srvContactList:ShimmerRecyclerView)
}
