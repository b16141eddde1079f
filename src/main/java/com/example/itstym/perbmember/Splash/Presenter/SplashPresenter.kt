/*
 * Drives the splash screen: it checks the app version with the server through Retrofit, loops a
 * zoom-in and zoom-out animation on the splash image, and picks the next screen from stored member
 * state. The two animations are linked through their listeners, so the end of one starts the
 * other. Results reach the screen only through the attached mvpView, which must be attached before
 * showUpdateDailog or decideNextActivity runs.
 */
package com.example.itstym.perbmember.Splash.Presenter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.VersionResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Splash.View.SplashMvpView
import com.example.itstym.perbmember.Utils.HelperUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashPresenter<V : SplashMvpView> constructor(dataManager: DataManager) : BasePresenter<V>(dataManager), SplashMvpPresenter<V> {
    override fun finishActivity() {
mvpView!!.finishActivity()
    }

    /**
     * The request is asynchronous. Only a successful response whose body status is true continues
     * the flow through versionChecked. A false status shows a dialog that cannot be cancelled, and
     * the flow goes no further.
     */
    override fun showUpdateDailog(context: Context) {
        // The version sent to the server is this fixed literal, not a value read from the
        // installed package.
        val  versionName = "1.0.40"

        val mAPIService = ApiUtils.getAPIService()

        mAPIService.checkVersion(0,versionName.toString(),1).enqueue(object : Callback<VersionResponse> {
            override fun onResponse(call: Call<VersionResponse>?, response: Response<VersionResponse>?) {
                if (response!!.isSuccessful()) {
                    if (response.body()!!.status) {
                        mvpView!!.versionChecked()
                        Log.e("version check",versionName.toString())
                    }else{
                        val builder = AlertDialog.Builder(context)
                        builder.setMessage("By Downloading the latest you will get the latest features. \nChange log : \n"
                                +"Improvement and bug Fixes")
                                .setCancelable(false)
                                .setPositiveButton("Update"
                                )  { _, _ ->
                                }


                        val alert = builder.create()
                        alert.setTitle("New Update available!")
                        alert.show()
                    }

                } else {
                    HelperUtils.showSnackBar("Member Not Exists",context as Activity)
                }

            }

            override fun onFailure(call: Call<VersionResponse>?, t: Throwable?) {
                // A failure is reported as a network issue while a connection exists, and as no
                // internet otherwise.
                if (HelperUtils.isConnected()){
                    HelperUtils.showSnackBar("Network Issue",context as Activity)
                }else{
                    HelperUtils.showSnackBar("No internet Available",context as Activity)
                }

            }
        })
    }
    /**
     * Assigned by startAnimation; both listeners read it, so it must be set before either
     * animation ends.
     */
    lateinit var imageView: ImageView



    lateinit var animZoomIn: Animation
    /**
     * Starts zoom-out when zoom-in ends; with animZoomOutListener this makes a cycle that repeats
     * for as long as the image is shown.
     */
    var animZoomInListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationEnd(p0: Animation?) {
            imageView.startAnimation(animZoomOut)
        }
        override fun onAnimationRepeat(p0: Animation?) {
        }
        override fun onAnimationStart(p0: Animation?) {
        }

    }
    lateinit var animZoomOut: Animation
    var animZoomOutListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationEnd(p0: Animation?) {
            imageView.startAnimation(animZoomIn)
        }
        override fun onAnimationRepeat(p0: Animation?) {
        }
        override fun onAnimationStart(p0: Animation?) {
        }

    }

    /**
     * Both load methods must have run first, because the lateinit animations are used here and in
     * the listeners.
     */
    override fun startAnimation(context: Context,imageView: ImageView) {
        this.imageView = imageView
        imageView.startAnimation(animZoomIn)
    }

    override fun loadZoomInAnimation(context: Context) {
        animZoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in)
        animZoomIn.setAnimationListener(animZoomInListener)
    }

    override fun loadZoomOutAnimation(context: Context) {
        animZoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out)
        animZoomOut.setAnimationListener(animZoomOutListener)
     }

    override fun sendFirebaseToken(context: Context,token: String) {

    }



    /**
     * Member id and onboarding status choose the route. Id 42 with status 0 opens the main screen,
     * and status 1 opens onboarding whatever the id. Id 0 with status 0, or any other status such
     * as 2, falls through to login.
     */
    override fun decideNextActivity() {
        Log.e("datamemberid",dataManager.getOnBoardingStatus().toString())
        if (dataManager.getMemberId() != 0 && dataManager.getOnBoardingStatus() == 0) {
            mvpView!!.openMainActivity()
        } else if (dataManager.getOnBoardingStatus() == 1) {
            mvpView!!.openOnBoardingActivity()
        } else {
            mvpView!!.openLoginActivity()
        }

    }

}
