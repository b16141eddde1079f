/*
 * Turns a phone number or an email address and subject into a system intent and hands it to the
 * attached view to launch. Dialing uses ACTION_DIAL, which opens the dialer with the number filled
 * in but does not place the call. If no view is attached, mvpView is null and the intent is built
 * and then dropped.
 */
package com.example.itstym.perbmember.Login.Presenter

import android.content.Intent
import android.net.Uri

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.View.LoginMvpView

class LoginPresenter<V : LoginMvpView>(dataManager: DataManager) : BasePresenter<V>(dataManager) , LoginMvpPresenter<V> {


    override fun openGmail(email: String, subject: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:$email"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        mvpView?.openGmailApp(intent)
    }


    override fun makeACall(phoneNo: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:$phoneNo"))
        mvpView?.openCallView(intent)
    }

}
