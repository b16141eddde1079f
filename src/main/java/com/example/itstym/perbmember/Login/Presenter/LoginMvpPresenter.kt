/*
 * Presenter contract for the login screen: starts a phone call or an email to a given address.
 */
package com.example.itstym.perbmember.Login.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Login.View.LoginMvpView

interface LoginMvpPresenter<V : LoginMvpView> : MvpPresenter<V> {
    fun makeACall(phoneNo : String)
    fun openGmail(email : String, subject : String)
}
