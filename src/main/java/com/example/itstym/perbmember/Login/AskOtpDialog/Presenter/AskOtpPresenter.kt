package com.example.itstym.perbmember.Login.AskOtpDialog.Presenter

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.View

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.ApplozicClient
import com.applozic.mobicomkit.api.account.register.RegistrationResponse
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.account.user.PushNotificationTask
import com.applozic.mobicomkit.api.account.user.User
import com.applozic.mobicomkit.api.account.user.UserLoginTask
import com.example.itstym.perbmember.Base.Dialog.Presenter.DialogPresenter
import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.AskOtpDialog.View.AskOtpView
import com.example.itstym.perbmember.Network.Model.CommonApiResponse
import com.example.itstym.perbmember.Network.Model.DeviceToken
import com.example.itstym.perbmember.Network.Model.MemberInfo
import com.example.itstym.perbmember.Network.Model.RegisterUserForChat
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.OnBoardActvities.View.View.ShowName
import com.example.itstym.perbmember.SharedPrefsHelper
import com.example.itstym.perbmember.Utils.HelperUtils.Companion.askOTPDialog
import com.example.itstym.perbmember.Utils.HelperUtils.Companion.getGenderById
import com.example.itstym.perbmember.Utils.HelperUtils.Companion.loggingButNotVerifiedMemberDetails
import com.example.itstym.perbmember.Utils.HelperUtils.Companion.showSnackBar

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Presenter for the OTP dialog that chains asynchronous Retrofit calls: the OTP check, device
 * registration with storage of the pending member's details, chat registration, and a first-login
 * call that closes the dialog and opens the next screen. Every callback casts the given context to
 * Activity, so callers must pass an Activity.
 */
class AskOtpPresenter<V : AskOtpView> : DialogPresenter<V>(), AskOtpMvpPresenter<V> {

    /**
     * Progress bar of the dialog, kept so that the later first-login callback can hide it. It is
     * assigned only in verifyOtp, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var otpProgressDialog : MaterialProgressBar

    /**
     * Starts the chain. When the server reports status true, addDeviceToken runs, and navigation
     * happens only after two more calls succeed.
     */
    override fun verifyOtp(otp: Int, userPhoneNo : String, context: Context, progressBarOTP : MaterialProgressBar) {

        otpProgressDialog = progressBarOTP
        ApiUtils.getAPIService().verifyOTp(userPhoneNo,otp).enqueue(object : Callback<CommonApiResponse>{
            override fun onFailure(call: Call<CommonApiResponse>?, t: Throwable?) {
                showSnackBar("Network Issue",context as Activity)
            }

            override fun onResponse(call: Call<CommonApiResponse>?, response: Response<CommonApiResponse>?) {
                // Retrofit passes a non-null response here. body() is assumed non-null on a
                // successful reply, so an empty body throws at this point.
                if (response!!.isSuccessful){
                    Log.e(" OTP Response body ", response.body()!!.status.toString())
                    if (response.body()!!.status){
                        // The phone number is passed on, but the device token and the member
                        // details come from loggingButNotVerifiedMemberDetails, which must already
                        // hold the member being verified.
                        addDeviceToken(context,userPhoneNo)

                    }else{
                        // Only the mismatch branch hides the bar. After a network or HTTP failure
                        // the bar stays visible.
                        progressBarOTP.visibility = View.GONE
                        showSnackBar("OTP NOT MATCHED",context as Activity)
                    }
                }else{
                    showSnackBar("Network issue while verifying otp",context as Activity)
                }
            }
        })
    }



    // Fetches the member's info from the server; the result is only logged.


    private fun getMemberberInfo(context: Context){
        // A fresh DataManager over the shared preferences reads back the member id that
        // addDeviceToken saved.
        val preferencesHelper: SharedPrefsHelper  = SharedPrefsHelper(context)
        val  dataManager : DataManager = DataManager(preferencesHelper)
        val userId = dataManager.getMemberId()
        ApiUtils.getAPIService().getMemberInfo(userId).enqueue(object : Callback<MemberInfo>{
            override fun onFailure(call: Call<MemberInfo>?, t: Throwable?) {
                showSnackBar("Network Issue",context as Activity)
            }

            override fun onResponse(call: Call<MemberInfo>?, response: Response<MemberInfo>?) {
                if (response!!.isSuccessful){
                    Log.e(" OTP Response body ", response.body()!!.status.toString())
                    if (response.body()!!.status){
                    }
                }

            }
        })

    }

    /**
     * Last step of the chain. On status true it closes the shared OTP dialog and replaces the
     * current Activity with either the name screen or the dashboard.
     */
    private fun FirstTimeLoginNotification(context: Context,phone : String){
        ApiUtils.getAPIService()
                .firstTimeLogin(0,phone,0,"android")
                .enqueue(object : Callback<CommonApiResponse>{
                    override fun onFailure(call: Call<CommonApiResponse>?, t: Throwable?) {
                        showSnackBar("Network Issue",context as Activity)
                    }

                    override fun onResponse(call: Call<CommonApiResponse>?, response: Response<CommonApiResponse>?) {
                        if (response!!.isSuccessful){
                            Log.e(" OTP Response body ", response.body()!!.status.toString())
                            if (response.body()!!.status){
                                askOTPDialog.dismiss()
                                // Hides the bar only if it is still on screen. verifyOtp must have
                                // set the field before this callback runs.
                                if (otpProgressDialog.isShown){
                                    otpProgressDialog.visibility = View.GONE
                                }
                                // Reads the status that addDeviceToken saved. A stored 1 opens
                                // ShowName, and any other value opens the dashboard. finish()
                                // removes the login screen from the back stack.
                                if (DataManager(SharedPrefsHelper(context)).getOnBoardingStatus() == 1){
                                    context.startActivity(ShowName.getStartIntent(context))
                                    (context as Activity).finish()
                                }else{
                                    context.startActivity(DashboardActivity.getStartIntent(context))
                                    (context as Activity).finish()
                                }
                            }else{
                                showSnackBar("OTP NOT MATCHED",context as Activity)
                            }
                        }else{
                            showSnackBar("Network issue while verifying otp",context as Activity)
                        }
                    }
                })
    }


    /**
     * Logs the phone number into Applozic chat with a placeholder display name. On success it
     * saves the phone in the "Chat" preferences and, if the user is registered, sends the device
     * registration id for push.
     */
    private fun loginUserForChat(userPhone : String,context: Context){
        val user = User()
        user.userId =  userPhone
        user.displayName = "Nameless"
        // UserLoginTask runs asynchronously. Its onSuccess receives its own context parameter,
        // which shadows the outer one.
        UserLoginTask(user, object : UserLoginTask.TaskListener {
            override fun onSuccess(registrationResponse: RegistrationResponse?, context: Context?) {
                ApplozicClient.getInstance(context).hideChatListOnNotification()
                val preferences = context!!.getSharedPreferences("Chat", Activity.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putString("user_mobile",userPhone)
                editor.apply()
                val applogicUserPreferences = MobiComUserPreference.getInstance(context)
                // Push registration is attempted only when Applozic reports the user as
                // registered. Both failure listeners do nothing.
                if (applogicUserPreferences.isRegistered) {
                    val applozic = Applozic.getInstance(context)
                    val currRegId = applozic.deviceRegistrationId
                    PushNotificationTask(currRegId, object : PushNotificationTask.TaskListener {
                        override fun onSuccess(registrationResponse: RegistrationResponse?) {
                            ApplozicClient.getInstance(context).hideChatListOnNotification()
                        }
                        override fun onFailure(registrationResponse: RegistrationResponse?, exception: Exception?) {}
                    }, context).execute(null)
                }
            }
            override fun onFailure(registrationResponse: RegistrationResponse?, exception: Exception?) {
            }
        }, context).execute(null)

        // This starts right after the login task is launched, without waiting for its result. It
        // uses the pending member's phone rather than userPhone.
        FirstTimeLoginNotification(context, loggingButNotVerifiedMemberDetails.phone)
    }

    /**
     * Registers the device. Only when the server answers with status true does it copy each listed
     * field of the pending member into the preferences, then start the chat registration and the
     * first-login call.
     */
    private fun addDeviceToken(context: Context, phone : String ){
        val retro = ApiUtils.getAPIService()
        // Settings.Secure.getString can return null. Calling toString() on null turns it into the
        // text "null", and that text is then sent.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).toString()
        retro.addDeviceToken(deviceId,1, loggingButNotVerifiedMemberDetails.member_id).enqueue(object : Callback<DeviceToken>{
            override fun onFailure(call: Call<DeviceToken>?, t: Throwable?) {
                Log.e("DeviceId Sending","Device Id was not sent")
            }

            override fun onResponse(call: Call<DeviceToken>?, response: Response<DeviceToken>?) {
                if (response!!.isSuccessful){
                    if (response.body()!!.status){
                        Log.v("DeviceAPI","OK")
                        val  dataManager : DataManager = DataManager(SharedPrefsHelper(context))
                        // These saves must come before the two calls below. registerUser reads the
                        // phone and gym id back from the DataManager, and the first-login callback
                        // reads the stored onboarding status.
                        dataManager.saveMemberId(loggingButNotVerifiedMemberDetails.member_id)
                        dataManager.saveMemberName(loggingButNotVerifiedMemberDetails.name)
                        dataManager.saveMemberProfilePic(loggingButNotVerifiedMemberDetails.profile_pic_url)
                        dataManager.saveEmailId(loggingButNotVerifiedMemberDetails.email)
                        dataManager.saveMemberAddress(loggingButNotVerifiedMemberDetails.fullAddress)
                        // The gender id is converted with getGenderById before it is saved, so the
                        // stored value is the converted one.
                        dataManager.saveMemberGender(getGenderById(loggingButNotVerifiedMemberDetails.gender_id))
                        dataManager.saveMemberDOj(loggingButNotVerifiedMemberDetails.dateOfJoining)
                        dataManager.saveMemberPhone(loggingButNotVerifiedMemberDetails.phone)
                        dataManager.saveMemberGymId(loggingButNotVerifiedMemberDetails.gymId)
                        dataManager.saveMemberGymName(loggingButNotVerifiedMemberDetails.gymName)
                        dataManager.saveMemberGymTime(loggingButNotVerifiedMemberDetails.gym_time)
                        dataManager.saveOnBoardingStatus(loggingButNotVerifiedMemberDetails.onBoardingstatus)
                        // The latitude and longitude are converted to Float and stored that way.
                        dataManager.saveLat(loggingButNotVerifiedMemberDetails.gym_lat.toFloat())
                        dataManager.saveLong(loggingButNotVerifiedMemberDetails.gym_long.toFloat())
                        dataManager.putTrainerId(loggingButNotVerifiedMemberDetails.trainer_id)
                        Log.e("on boarding status" ,dataManager.getOnBoardingStatus().toString() )
                        Log.e("on boarding  server",loggingButNotVerifiedMemberDetails.onBoardingstatus.toString() )

                        // Runs in parallel with the first-login call below, so the chat name may
                        // be saved after the screen has already changed. A failure is silently
                        // ignored.
                        ApiUtils.apiService2.registerUser(2,dataManager.getMemberPhone(),dataManager.getMemberGymId()).enqueue(object :Callback<RegisterUserForChat>{
                            override fun onResponse(call: Call<RegisterUserForChat>?, response: Response<RegisterUserForChat>?) {
                                // An HTTP error is ignored like a failure.
                                if (response?.body() == null) return
                                // Without a chat name from the server, the phone number is used instead
                                if (response!!.body()!!.userChatName.isNullOrEmpty()){
                                    // For example, a body with an empty userChatName saves the
                                    // returned phone as the chat name. A null phone here throws.
                                    val phone = response.body()!!.phone
                                    dataManager.saveUserChatName(phone!!)
                                }else{
                                    val name = response.body()!!.userChatName
                                    dataManager.saveUserChatName(name!!)
                                }
                            }
                            override fun onFailure(call: Call<RegisterUserForChat>?, t: Throwable?) {}
                        })
                        // Started without waiting for registerUser, so navigation does not depend
                        // on whether chat registration succeeds.
                        FirstTimeLoginNotification(context,loggingButNotVerifiedMemberDetails.phone)
                    }
                }
            }
        })
    }

}
