/*
 * Declares the splash presenter contract: the version check, the zoom animations that must be
 * loaded before they are started, the next-screen decision and finishing the activity, all bound
 * to a SplashMvpView.
 */
package com.example.itstym.perbmember.Splash.Presenter

import android.content.Context
import android.widget.ImageView

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Splash.View.SplashMvpView

interface SplashMvpPresenter<V : SplashMvpView> : MvpPresenter<V> {
    fun showUpdateDailog(context: Context)

    fun decideNextActivity()

    fun sendFirebaseToken(context: Context, token: String)

    fun loadZoomInAnimation(context: Context)

    fun loadZoomOutAnimation(context: Context)

    fun startAnimation(context: Context, imageView: ImageView)

    fun finishActivity()
}
