/*
 * Fetches the member's water logs, rebuilds them as a map keyed by weekday and hands the map to
 * the attached analysis view. The map is also stored in WaterPresenter's companion, which shares
 * it across presenter instances. Error paths report through a snackbar, so the context passed in
 * must be an Activity.
 */
package com.example.itstym.perbmember.Water.WaterAnalysis.Presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.util.Log

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.Water
import com.example.itstym.perbmember.Network.Model.WaterResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.Utils.HelperUtils
import com.example.itstym.perbmember.Water.Presenter.WaterPresenter
import com.example.itstym.perbmember.Water.WaterAnalysis.View.WaterAnalysisView
import com.example.itstym.perbmember.Water.WaterAnalysis.WaterAnalysisFragment

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WaterAnalysisPresenter<V : WaterAnalysisView> constructor(dataManager: DataManager) : BasePresenter<V>(dataManager), WaterAnalysisMvpPresenter<V> {


    /**
     * Throws when no view is attached rather than doing nothing.
     */
    override fun finishActivity() {
        mvpView ?: throw NullPointerException()
        mvpView!!.finishActivity()
    }

    fun start(context: Context) {
        Log.e("InsideStartPre", context.toString())
        getWaterLogs(context)
    }

    override fun getWaterLogs(context: Context) {
        Log.e("InsidegetWaterLog", "yes")
        // The call is enqueued, so this returns at once and the callbacks run later, possibly
        // after the view has detached.
        ApiUtils.getAPIService().getAllWaterLogs(dataManager.memberId).enqueue(object : Callback<WaterResponse> {
            override fun onResponse(call: Call<WaterResponse>?, response: Response<WaterResponse>?) {
                if (response!!.isSuccessful) {
                    Log.e("OTPResponsebody", response.body()!!.status.toString())
                    // A false status covers both a server-side logout and other rejections; only
                    // the logout message resets the session.
                    if (response.body()!!.status) {

                        WaterPresenter.weekWaterData = arrageTheData(response.body()!!.waterArrayList)
                        WaterAnalysisFragment()
                        mvpView?.updateData(WaterPresenter.weekWaterData!!)
                        Log.e("NexttoWater", WaterPresenter.weekWaterData!!.toString())

                    } else {
                        if (response.body()!!.message == "logout") {
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                            val intent = Intent(LoginActivity.getStartIntent(context))
                            // Clearing the task puts login on an empty back stack, so Back cannot
                            // return here after logout.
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

            // Transport failures land here, apart from HTTP error codes handled above.
            override fun onFailure(call: Call<WaterResponse>?, t: Throwable?) {
                HelperUtils.showSnackBar("Network Issue", context as Activity)
            }
        })

    }

    /**
     * A later entry on the same weekday overwrites an earlier one, so of two Monday logs only the
     * last is kept; an empty list yields an empty map.
     */
    private fun arrageTheData(waterArrayList: ArrayList<Water>): HashMap<Int, Water> {
        val arrangedList = HashMap<Int, Water>()
        for (i in waterArrayList.indices) {
            val key = getKey(waterArrayList[i].waterDate)
            Log.e ("Key is ",key.toString())

            arrangedList[key] = waterArrayList[i]

        }
        return arrangedList
    }

    // Maps the date to a weekday key: Monday = 1 ... Sunday = 7
    private fun getKey(waterDate: String): Int {

        val cal = Calendar.getInstance()
        // Only the text before the T is parsed, reducing a timestamp to its calendar day.
        cal.setTimeInMillis(HelperUtils.getTimeInMills(waterDate.split("T")[0], "yyyy-MM-dd"))
       // Calendar numbers Sunday 1 through Saturday 7, so Sunday (1) becomes 7, Monday (2) becomes
       // 1 and Saturday (7) becomes 6.
       if(cal.get(Calendar.DAY_OF_WEEK)==1)
           return 7
        else
            return cal.get(Calendar.DAY_OF_WEEK )-1
    }

}
