/*
 * Defines the presenter contract for the OTP dialog, adding one call that checks a numeric code
 * for a phone number, with a progress bar passed in.
 */
package com.example.itstym.perbmember.Login.AskOtpDialog.Presenter

import android.content.Context

import com.example.itstym.perbmember.Base.Dialog.Presenter.DialogMvpPresenter
import com.example.itstym.perbmember.Login.AskOtpDialog.View.AskOtpView

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

interface AskOtpMvpPresenter<V : AskOtpView> : DialogMvpPresenter<V> {

    fun verifyOtp(otp: Int, userPhoneNo: String, context: Context, progressBarOTP: MaterialProgressBar)
}
