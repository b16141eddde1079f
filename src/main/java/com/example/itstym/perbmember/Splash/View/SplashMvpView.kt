/*
 * Splash screen view contract: callbacks a presenter uses for navigation, finishing and version
 * checking.
 */
package com.example.itstym.perbmember.Splash.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface SplashMvpView: MvpView{
    fun openMainActivity()
    fun openLoginActivity()
    fun openOnBoardingActivity()
    fun finishActivity()
    fun versionChecked()
}
