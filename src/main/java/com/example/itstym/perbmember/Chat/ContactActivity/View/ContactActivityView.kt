/*
 * Screen side of the contact list, receiving the fetched contacts to show in its list.
 */
package com.example.itstym.perbmember.Chat.ContactActivity.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.Network.Model.Contact

interface ContactActivityView: MvpView {
    fun populateSRV(contactList:List<Contact>)
}
