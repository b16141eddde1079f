/*
 * View contract for the login screen: launches prepared email or dial intents and shows the login
 * dialog.
 */
package com.example.itstym.perbmember.Login.View

import android.content.Context
import android.content.Intent
import android.view.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface LoginMvpView: MvpView {
    fun openGmailApp(intent: Intent)
    fun openCallView(intent: Intent)
    fun openLoginDialog(context: Context, loginBackground: View)
}
