/*
 * Acts as the launch screen: it builds a SplashPresenter from the application's DataManager,
 * attaches itself as the view, and starts a looping zoom animation and a server version check. The
 * presenter calls back here, so a passed check triggers versionChecked, which asks the presenter
 * to pick the next screen, and that choice arrives as one of the open methods. Each open method
 * finishes this activity after starting the next one, so the splash screen leaves the back stack.
 */
package com.example.itstym.perbmember.Splash

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.widget.ImageView

import com.crashlytics.android.Crashlytics
import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.OnBoardActvities.View.View.ShowName
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Splash.Presenter.SplashPresenter
import com.example.itstym.perbmember.Splash.View.SplashMvpView
import com.example.itstym.perbmember.Utils.HelperUtils
import com.google.firebase.crash.FirebaseCrash
import com.google.firebase.iid.FirebaseInstanceId

import io.fabric.sdk.android.Fabric

class SplashActivity : BaseActivity(), SplashMvpView {

    lateinit var mSplashPresenter : SplashPresenter<SplashMvpView>



    override fun openOnBoardingActivity() {
        startActivity(ShowName.getStartIntent (this))
        finish()
    }

    override fun versionChecked(){
        // The Handler is built on the main thread and so posts to it; after one second the
        // navigation decision runs on the UI thread.
        Handler().postDelayed(Runnable{
            mSplashPresenter.decideNextActivity()
        },1000)
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * Order matters here: onAttach must come before showUpdateDailog, because the version callback
     * reaches this view through the presenter's non-null asserted mvpView. Both load calls must
     * precede startAnimation, since the animations are lateinit fields that it reads.
     */
    override fun setUp() {
        val dataManager =  (application as PerbMemberApplication).dataManager
        mSplashPresenter = SplashPresenter(dataManager)
      val androidId =  dataManager.getAndroidId()
        // The stored Android id is copied into HelperUtils before anything else in setup runs.
        HelperUtils.androidId = androidId
        mSplashPresenter.onAttach(this)
        mSplashPresenter.loadZoomInAnimation(this)
        mSplashPresenter.loadZoomOutAnimation(this)
        FirebaseInstanceId.getInstance()
        Fabric.with(this, Crashlytics())
        val ivIcon = findViewById<ImageView>(R.id.splashImage)
        mSplashPresenter.startAnimation(this,ivIcon)
        // This activity is passed as the context, which the presenter's error paths cast to
        // Activity for their snackbars.
        mSplashPresenter.showUpdateDailog(this)

    }

    override fun setUpToolbar() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.splash_activity_layout)
        FirebaseCrash.log("Activity created")
        setUp()
    }

    override fun onStop() {
        super.onStop()

    }


    override fun onResume() {
        super.onResume()

        Log.e("InsideonResume","yes")

    }

    override fun openMainActivity() {
        startActivity(DashboardActivity.getStartIntent(this))
        finish()
    }

    override fun openLoginActivity() {
        startActivity(LoginActivity.getStartIntent(this))
        finish()
    }


}
