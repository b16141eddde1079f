/*
 * Chat fragment presenter: the DataManager goes straight to BasePresenter, and V is limited to
 * ChatFragmentView so only that view can attach.
 */
package com.example.itstym.perbmember.Chat.ChatFragment.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.Chat.ChatFragment.View.ChatFragmentView
import com.example.itstym.perbmember.DataManager

class ChatFragmentPresenter<V : ChatFragmentView>(dataManager: DataManager) : BasePresenter<V>(dataManager),
    ChatFragmentMvpPresenter<V> {
    override fun getContactList(gymId: Int, trainerId: Int) {
    }
}
