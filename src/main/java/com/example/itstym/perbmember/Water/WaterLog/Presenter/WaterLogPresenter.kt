/*
 * Sends a member's water-glass count to the server and loads today's total, passing results to the
 * attached WaterLogView. updateWaterLog shows a loader, posts the count and re-enables the tapped
 * layout once the call settles. getWaterLogs fetches every entry and pushes today's glass count
 * through updateView. Both read the member id from dataManager and share the same logout handling,
 * and both cast the passed context to Activity for snackbars and toasts.
 */
package com.example.itstym.perbmember.Water.WaterLog.Presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.util.Log
import android.widget.RelativeLayout
import android.widget.Toast

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.CommonApiResponse
import com.example.itstym.perbmember.Network.Model.Water
import com.example.itstym.perbmember.Network.Model.WaterResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.Utils.HelperUtils
import com.example.itstym.perbmember.Water.WaterLog.View.WaterLogView

import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The class is generic over the view type, so any WaterLogView can attach; it does not declare the
 * mvpView and dataManager used below.
 */
class WaterLogPresenter<V:WaterLogView> constructor(dataManager:DataManager) :  WaterLogMvpPresenter<V>, BasePresenter<V>(dataManager) {


    override fun finishActivity() {
        // The !! makes this throw if no view is attached; the logout branches below call it after
        // starting the login screen.
        mvpView!!.finishActivity()

    }

    override fun updateWaterLog(context: Context, numWaterGlass: Int, tappedLayout: RelativeLayout) {

        // The loader is shown before the request and hidden again in each outcome of the callback.
        mvpView!!.showLoader(true)

        // enqueue runs the call asynchronously, so this method returns at once and every view
        // update happens in the callbacks.
        ApiUtils.getAPIService().waterLogs(dataManager.getMemberId(), numWaterGlass).enqueue(object : Callback<CommonApiResponse> {
            override fun onResponse(call: Call<CommonApiResponse>?, response: Response<CommonApiResponse>?) {
                // isSuccessful reflects only the HTTP status; the body's status flag, checked
                // next, tells a saved log from a refusal, and body()!! throws if the body is
                // empty.
                if (response!!.isSuccessful) {
                    mvpView!!.showLoader(false)
                    if (response.body()!!.status) {
                        // The tapped control is re-enabled on every path, onFailure included.
                        tappedLayout.isEnabled = true
                        // The view receives the count that was sent rather than one read back from
                        // the server, then refreshes its log.
                        mvpView!!.updateView(numWaterGlass)
                        mvpView!!.updateLog()
                    } else {
                        // A "logout" message ends the session here: it is marked logged out, login
                        // opens, and this screen finishes.
                        if (response.body()!!.message == "logout") {
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                            val intent = Intent(LoginActivity.getStartIntent(context))
                            // CLEAR_TASK takes effect only together with NEW_TASK; the pair
                            // replaces the whole task, so pressing back does not return here.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(context, intent, null)
                            finishActivity()
                        }
                        HelperUtils.showSnackBar("Something wrong happened", context as Activity)
                        tappedLayout.isEnabled = true
                    }
                } else {
                    // This is a safe call, unlike the !! in the success branch, so a detached view
                    // skips the loader update instead of throwing.
                    mvpView?.showLoader(false)
                    HelperUtils.showSnackBar("Network issue while verifying otp", context as Activity)
                    tappedLayout.isEnabled = true
                }

            }

            override fun onFailure(call: Call<CommonApiResponse>?, t: Throwable?) {
                mvpView?.showLoader(false)
                HelperUtils.showSnackBar("Network Issue", context as Activity)
                tappedLayout.isEnabled = true
            }
        })
    }

    /**
     * Unlike updateWaterLog, this shows no loader and touches no control; the result reaches the
     * view only through updateView.
     */
    override fun getWaterLogs(context: Context) {
        ApiUtils.getAPIService().getAllWaterLogs(dataManager.getMemberId()).enqueue(object : Callback<WaterResponse> {
            override fun onResponse(call: Call<WaterResponse>?, response: Response<WaterResponse>?) {
                if (response!!.isSuccessful) {
                    if (response.body()!!.status) {
                        Log.e(" OTP Response body ", response.body()!!.waterArrayList.toString() + "ohusun")
                        // Today's count is derived on the client from the full log list.
                        val totalWaterGlass = getTodayWaterLogs(response.body()!!.waterArrayList)
                        Log.e("Total water Glass", totalWaterGlass.toString() + "hello")
                        mvpView?.updateView(totalWaterGlass)
                    } else {
                        if (response.body()!!.message == "logout") {
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                            val intent = Intent(LoginActivity.getStartIntent(context))
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            ContextCompat.startActivity(context, intent, null)
                            finishActivity()
                        }
                        HelperUtils.showSnackBar("OTP NOT MATCHED", context as Activity)
                    }
                } else {
                    HelperUtils.showSnackBar("Network issue while verifying otp", context as Activity)
                }

            }

            override fun onFailure(call: Call<WaterResponse>?, t: Throwable?) {
                // The failure message depends on connectivity at callback time and is shown as a
                // toast rather than a snackbar.
                if(HelperUtils.isConnected()) {
                    Toast.makeText(context as Activity, "Network Issue", Toast.LENGTH_SHORT)
                            .show()
                } else {
                    Toast.makeText(context as Activity, "Not Connected to Internet", Toast.LENGTH_SHORT).show()

                }
            }
        })
    }

    // Glass count of the first entry dated today, or 0 if there is none
    private fun getTodayWaterLogs(waterArrayList: ArrayList<Water>): Int {
        // Today's time is read once, so every entry is compared against the same instant.
        val today = Calendar.getInstance()
        return if (waterArrayList.size > 0) {
            var todayLog: Int? = null
            for (count in 0 until waterArrayList.size) {
                // For example, with entries for yesterday (3 glasses) and today (5), the loop
                // stops at index 1 and the method returns 5.
                if (HelperUtils.isItTodayDate(waterArrayList[count].waterDate, today.timeInMillis)) {
                    todayLog = count
                    break
                }
            }
            if (todayLog == null) {
                0
            } else {
                waterArrayList[todayLog].numWaterGlass

            }
        } else {
            0
        }
    }

}
