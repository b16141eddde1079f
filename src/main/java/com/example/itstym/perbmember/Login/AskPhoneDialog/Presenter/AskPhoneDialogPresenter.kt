/*
 * Validates the phone number from the dialog and asks the backend whether a member with that
 * number exists. attemptLogin checks for an empty field, the length, connectivity and the "+91 "
 * prefix, then passes the bare digits to checkIfMemberExists. That method shows a progress bar
 * with a custom three-layer drawable and enqueues an asynchronous Retrofit call. When a member
 * matches, it stores the member details, sends an OTP and dismisses the dialog; otherwise it shows
 * a snackbar.
 */
package com.example.itstym.perbmember.Login.AskPhoneDialog.Presenter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText

import com.example.itstym.perbmember.Base.Dialog.Presenter.DialogPresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.AskPhoneDialog.AskPhoneDialog
import com.example.itstym.perbmember.Login.AskPhoneDialog.View.AskPhoneView
import com.example.itstym.perbmember.Network.Model.Member
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper
import com.example.itstym.perbmember.Utils.HelperUtils

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AskPhoneDialogPresenter<V : AskPhoneView> : DialogPresenter<V>(), AskPhoneDialogMvpPresenter<V> {


    companion object {
        /**
         * Kept in the companion object, so one value is shared by every presenter instance.
         */
        var statusvalue = 1
    }

    /**
     * Checks run in order and stop at the first failure. An empty field or any length other than
     * 14 sets an error on the field itself. Missing connectivity or a wrong prefix shows a
     * snackbar instead, which needs context to be an Activity.
     */
    override fun attemptLogin(userPhone: EditText, context: Context, progressBarLogin: MaterialProgressBar, askPhoneDialog: AskPhoneDialog) {

        if (userPhone.text.toString().isEmpty()) {
            Log.e("Button", "isEmpty")
            userPhone.error = context.getString(R.string.empty)
            userPhone.requestFocus()
        } else if (userPhone.text.toString().length != 14) {
            Log.e("Button", "phone_length_error")
            userPhone.error = context.getString(R.string.phone_length_error)
            userPhone.requestFocus()
        } else {
            if (HelperUtils.isInternetConnectionAvaliable(context)) {
                Log.e("Button", "isInternetConnectionAvaliable")
                if (userPhone.text.startsWith("+91 ")) {
                    // Splitting "+91 9876543210" on "+91" yields an empty string and "
                    // 9876543210"; taking index 1 and trimming leaves the ten digits.
                    var splitPhone = userPhone.text.toString().split("+91")[1].trim()
                    checkIfMemberExists(splitPhone, context, progressBarLogin, askPhoneDialog)
                } else
                    HelperUtils.showSnackBar("Error Country Code", context as Activity)
            } else {
                Log.e("Button", "showSnackBar")
                HelperUtils.showSnackBar("No Internet Available", context as Activity)
            }
        }}

    /**
     * phone arrives without the country prefix. progressBarLogin is shown here and hidden again
     * on a failure or a refusal; the success path passes it on to sendOTP.
     */
    override fun checkIfMemberExists(phone: String, context: Context, progressBarLogin: MaterialProgressBar, askPhoneDialog: AskPhoneDialog) {

        Log.e("Phoneis", phone)
        progressBarLogin.visibility = View.VISIBLE

        val layerDrawable: LayerDrawable
        val primaryDrawable = ColorDrawable(Color.RED)
        val secondaryDrawable = ColorDrawable(Color.GRAY)
        val thumb = ColorDrawable(Color.BLUE)

        // Layers 0, 1 and 2 get the background, secondaryProgress and progress ids that
        // ProgressBar looks up. The blue layer is a left-anchored ScaleDrawable that scales
        // horizontally with its level, while the height scale of -1 leaves its height unscaled.
        layerDrawable = LayerDrawable(arrayOf<Drawable>(primaryDrawable,
                secondaryDrawable,
                ScaleDrawable(thumb,
                        Gravity.LEFT,
                        1f,
                        -1f)))
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.secondaryProgress)
        layerDrawable.setId(2, android.R.id.progress)
        progressBarLogin.progressDrawable = layerDrawable

        // The call is asynchronous, and on Android Retrofit delivers these callbacks on the main
        // thread, so they may update views directly.
        ApiUtils.getAPIService().checkMemberExists(phone).enqueue(object : Callback<Member> {
            override fun onFailure(call: Call<Member>?, t: Throwable?) {
                Log.e("Issue ", t?.message)
                progressBarLogin.visibility = View.INVISIBLE
                HelperUtils.showSnackBar((t?.message ?: "Network Issue").toUpperCase(), context as Activity)
            }

            override fun onResponse(call: Call<Member>?, response: Response<Member>) {
                if (response.isSuccessful) {
                    // A successful HTTP response still needs status true to count as an existing
                    // member. A false status and an HTTP error both produce the same "Member Not
                    // Exists" snackbar.
                    if (response.body()!!.status) {
                        // Built from the context's shared preferences so that sendOTP has a
                        // DataManager to work with.
                        val mDataManager = DataManager(SharedPrefsHelper(context))
                        HelperUtils.loggingButNotVerifiedMemberDetails = response.body()!!
                        HelperUtils.sendOTP(phone, context, mDataManager, false, progressBarLogin)
                        // The phone dialog is dismissed as soon as sendOTP returns.
                        askPhoneDialog.dismiss()
                    } else {
                        progressBarLogin.visibility = View.INVISIBLE
                        HelperUtils.showSnackBar("Member Not Exists", context as Activity)
                    }
                } else {
                    progressBarLogin.visibility = View.INVISIBLE
                    HelperUtils.showSnackBar("Member Not Exists", context as Activity)
                }
            }
        })

    }
}
