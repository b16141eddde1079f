/*
 * Lists the actions a settings screen exposes, from calling and feedback to logging out.
 */
package com.example.itstym.perbmember.Profile.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface SettingView: MvpView{

    fun callUS()

    fun logout()

    fun pushNotification()

    fun termsOfService()

    fun openAboutUs()

    fun tprivacyPolicy()

    fun feedback()

}
