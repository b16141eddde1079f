/*
 * Presenter contract for the chat fragment, tied to a ChatFragmentView and adding a contact-list
 * request taking gym and trainer ids.
 */
package com.example.itstym.perbmember.Chat.ChatFragment.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Chat.ChatFragment.View.ChatFragmentView

interface ChatFragmentMvpPresenter<V : ChatFragmentView> : MvpPresenter<V> {
    fun getContactList(gymId: Int, trainerId: Int)
}
