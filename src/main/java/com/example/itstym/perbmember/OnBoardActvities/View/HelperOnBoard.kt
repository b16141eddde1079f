/*
 * Holds onboarding state shared across screens in a companion object, plus one network call that
 * submits the collected profile. Other screens write activity_number and servicelist before
 * calling sendData. The request runs asynchronously through Retrofit's enqueue, so navigation
 * happens only in the callback. On a successful reply whose body status is true, onboarding is
 * recorded and the dashboard opens as a fresh task. Failures and other replies are only logged.
 */
package com.example.itstym.perbmember.OnBoardActvities.View

import android.content.Context
import android.content.Intent
import android.util.Log

import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.CommonApiResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HelperOnBoard {

    companion object {
        var weight: Float = 0F
        var height: Float = 0F
        /**
         * SetGoals sets this to the tapped goal position, 0 to 3. MedicalCondition reads it to
         * choose between submitting and showing another screen.
         */
        var activity_number: Int = 0
        var servicelist: ArrayList<String> = ArrayList()

        fun sendData(context: Context,weight:Int,height:Int,weight_float:Float,goal_id:String,member_id:Int,medical_condition_list:ArrayList<String>,dataManager: DataManager) {
            Log.e("InisideSendData", "yes" + weight+" "+height+" "+weight_float+" "+goal_id+member_id+medical_condition_list)

            val mAPI_Service = ApiUtils.getAPIService()

            // An empty list gets one empty string, so the request always carries at least one
            // entry. This changes the caller's own list, which is HelperOnBoard.servicelist when
            // MedicalCondition calls this.
            if(medical_condition_list.isEmpty()) medical_condition_list.add("")

            // goal_id.toInt() throws on non-numeric text before any request is made. weight_float
            // is rounded to the nearest Int, so 72.6f is sent as 73.
            mAPI_Service.sendOnBoard(goal_id.toInt(), weight, height, medical_condition_list, Math.round(weight_float), 0, member_id).enqueue(object : Callback<CommonApiResponse> {
                override fun onFailure(call: Call<CommonApiResponse>?, t: Throwable?) {
                    Log.e("SaveFailed",goal_id.toInt().toString() + " " + weight + " " + height + " " +
                            servicelist + " " + Math.round(weight_float) + " " + member_id +t)
                }

                override fun onResponse(call: Call<CommonApiResponse>?, response: Response<CommonApiResponse>?) {
                    // isSuccessful means an HTTP 2xx reply. Within one, the status flag in the
                    // body decides whether onboarding is finished.
                    if (response!!.isSuccessful) {
                        if (response.body()!!.status) {
                            Log.e("InisideSendData", "yes")
                            val intent = Intent(context, DashboardActivity::class.java)
                            // The status is saved before the dashboard starts.
                            dataManager.saveOnBoardingStatus(0)
                            // CLEAR_TASK together with NEW_TASK removes the onboarding screens
                            // from the task, so Back cannot return to them. NEW_TASK is also
                            // needed because callers pass an application context, not an Activity.
                            intent.flags=Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                        } else {
                            Log.e("InisideSendData", "no")
                        }
                    }
                    else {
                        Log.e("InisideSendData","Hellno")
                    }
                }

            })
        }
    }
}
