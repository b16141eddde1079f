/*
 * Lists contacts and opens a chat with the one tapped. onCreate sets the layout and then calls
 * setUp, which builds a DataManager over SharedPrefsHelper, attaches the presenter, shows a
 * shimmer placeholder and requests contacts for the stored member id. The presenter answers
 * through populateSRV, which installs a ContactAdapter that uses the member's phone as the sender.
 * A tap comes back through onContactItemClick, which starts ChatActivity with the numbers and name
 * as extras.
 */
package com.example.itstym.perbmember.Chat.ContactActivity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.Chat.ChatActivity.ChatActivity
import com.example.itstym.perbmember.Chat.ContactActivity.Adapter.ContactAdapter
import com.example.itstym.perbmember.Chat.ContactActivity.Presenter.ContactActivityPresenter
import com.example.itstym.perbmember.Chat.ContactActivity.View.ContactActivityView
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.Contact
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper
import kotlinx.android.synthetic.main.activity_contact.*

class ContactActivity : BaseActivity(), ContactActivityView, ContactAdapter.ContactItemClickListener {

    override fun onContactItemClick(senNum: String, recNum: String, recName: String) {
        val intent = Intent(this@ContactActivity, ChatActivity::class.java)
        // The extras are keyed by these literal strings, so whatever reads them must use the same
        // keys.
        intent.putExtra("senNum", senNum)
        intent.putExtra("recNum", recNum)
        intent.putExtra("recName", recName)
        startActivity(intent)
    }


    override fun populateSRV(contactList: List<Contact>) {
        // Each call builds a new adapter instead of updating the old one. The activity serves as
        // both context and click listener.
        srvContactList.adapter = ContactAdapter(this, dataManager.getMemberPhone(), contactList, this)
        srvContactList.layoutManager = LinearLayoutManager(this)

    }

    lateinit var contactActivityPresenter: ContactActivityPresenter<ContactActivityView>
    lateinit var dataManager: DataManager


    override fun setUpToolbar() {
    }

    override fun setUp() {

        // These lateinit fields are unset until this point, and srvContactList only resolves after
        // setContentView. setUp must therefore run after setContentView in onCreate and before
        // populateSRV can be called.
        dataManager =
                DataManager(
                        SharedPrefsHelper(this)
                )
        contactActivityPresenter = ContactActivityPresenter(dataManager)
        // The presenter is attached before the request below so it has a view to deliver results
        // to.
        contactActivityPresenter.onAttach(this)

        srvContactList.showShimmerAdapter()
        contactActivityPresenter.getContactList(
                dataManager.getMemberId(), srvContactList
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)
        setUp()
    }

}
