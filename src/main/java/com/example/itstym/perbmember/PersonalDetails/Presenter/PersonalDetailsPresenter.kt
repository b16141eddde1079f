/*
 * Loads the member's plan details from the API asynchronously and pushes them to the attached
 * view, together with profile values stored in DataManager. setPersonalInfo enqueues the request.
 * Its callback turns the plan start and expiry dates into text (day with suffix, then month and
 * year) and then calls showPersonalInfo. A false status whose message is "logout" clears the
 * stored login, opens the login screen as a fresh task and closes this screen. Network failures
 * are only logged.
 */
package com.example.itstym.perbmember.PersonalDetails.Presenter

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.util.Log

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.MemberInfo
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.PersonalDetails.View.PersonalDetailsView
import com.example.itstym.perbmember.Utils.HelperUtils

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Works with whatever view is attached through BasePresenter, and reads member data from the
 * DataManager passed in.
 */
class PersonalDetailsPresenter<V : PersonalDetailsView>(dataManager: DataManager) : BasePresenter<V>(dataManager), PersonalDetailsMvpPresenter<V> {
    override fun finishActivity() {
        // Does nothing once no view is attached, like the null-safe calls in the response handler.
        mvpView?.finishActivity()
    }

    override fun setPersonalInfo(context: Context) {

        // The request runs off the calling thread, so the view may already be detached when a
        // callback arrives; this is why the callbacks reach the view through mvpView?.
        ApiUtils.getAPIService().getMemberInfo(dataManager.getMemberId()).enqueue(object : Callback<MemberInfo> {
            override fun onFailure(call: Call<MemberInfo>?, t: Throwable?) {
                Log.e("FailurePersonal", t.toString())
            }

            override fun onResponse(call: Call<MemberInfo>?, response: Response<MemberInfo>?) {

                // A response that is not successful ends here without updating the view or logging
                // out.
                if(response?.isSuccessful!!){

                    Log.e(" memberinfo Response ", response.body().toString())

                    if(response.body()!!.status!!){
                        Log.e("ResponseHere", "Yes")

                        // Only the text before the first "T" is kept and parsed with the
                        // yyyy-MM-dd pattern, so any time part sent with the date is dropped.
                        var planStartDate = response.body()!!.plan_start_date.split("T")[0]
                        var startTimeMills = HelperUtils.getTimeInMills(planStartDate, "yyyy-MM-dd")
                        var calendar = Calendar.getInstance()
                        calendar.setTimeInMillis(startTimeMills)
                        // The day number is followed by the suffix HelperUtils returns for that
                        // day, then a space and the month name and year; day 21 gives "21", its
                        // suffix, then for example "March, 2019".
                        var stringStartDate = calendar.get(Calendar.DAY_OF_MONTH).toString() + HelperUtils.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH))
                        stringStartDate += " " + HelperUtils.getDateInFormat(calendar.timeInMillis, "MMMM, yyyy");

                        // The expiry date is formatted the same way as the start date above, using
                        // its own Calendar.
                        var expiryDate = response.body()!!.expiry_date.split("T")[0]
                        var expiryTimeMills = HelperUtils.getTimeInMills(expiryDate, "yyyy-MM-dd")
                        var expCalendar = Calendar.getInstance()
                        expCalendar.setTimeInMillis(expiryTimeMills)
                        var expiryDate1 = expCalendar.get(Calendar.DAY_OF_MONTH).toString() + HelperUtils.getDayOfMonthSuffix(expCalendar.get(Calendar.DAY_OF_MONTH))
                        expiryDate1 += " " + HelperUtils.getDateInFormat(expCalendar.timeInMillis, "MMMM, yyyy")

                        // The first argument takes profile_pic from this response, while the
                        // memberProfileurl argument comes from the picture stored in DataManager.
                        mvpView?.showPersonalInfo(response.body()!!.profile_pic,
                                dataManager.getMemberName()!!,
                                dataManager.getMemberPhone()!!,
                                dataManager.getMemberProfilePic()!!,
                                dataManager.getEmailId()!!,
                                dataManager.getMemberGender()!!,
                                dataManager.getMemberDoj()!!,
                                dataManager.getMemberAddress()!!,
                                stringStartDate,
                                response.body()!!.paid_Amount.toString(),
                                response.body()!!.pending_amount.toString(),
                                expiryDate1)


                    }else{

                        // Only a "logout" message acts; a false status with any other message
                        // leaves the screen as it is.
                        if(response.body()!!.message == "logout") {
                            dataManager.setLoggedOut();
                            Log.v("LoggedOut", "Yes")
                            // NEW_TASK lets a Context that is not an Activity start the login
                            // screen, and CLEAR_TASK clears the existing task, so Back cannot
                            // return to screens from the logged-out session.
                            ContextCompat.startActivity(context, Intent(LoginActivity.getStartIntent(context)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK), null)

                            finishActivity()


                        }

                    }

                }
            }

        })


    }
}
