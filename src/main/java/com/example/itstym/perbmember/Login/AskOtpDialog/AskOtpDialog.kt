/*
 * Shows a dialog where the user enters a four-digit OTP for a phone number, then passes the code
 * to a presenter for checking. setup attaches the presenter, tints the progress bar and shows the
 * number after a +91 prefix. It also chains the four one-character boxes so that filling one moves
 * focus to the next. Filling the last box hides the keyboard, joins the four digits into an Int
 * and calls verifyOtp. An SMS listener can fill all four boxes from an incoming message, which
 * reaches verification through the last box's watcher.
 */
package com.example.itstym.perbmember.Login.AskOtpDialog

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.example.itstym.perbmember.Base.Dialog.BaseDialog
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.AskOtpDialog.Presenter.AskOtpPresenter
import com.example.itstym.perbmember.Login.AskOtpDialog.View.AskOtpView
import com.example.itstym.perbmember.Login.Receiver.SmsListener
import com.example.itstym.perbmember.Login.Receiver.SmsReceiver
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.FocusSwitchingTextWatcher
import com.example.itstym.perbmember.Utils.HelperUtils

import kotlinx.android.synthetic.main.otp_dialog_layout.*

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class AskOtpDialog : BaseDialog, AskOtpView {

    /**
     * Set only by the four-argument constructor, and read in setup, so the dialog has to be built
     * with that constructor.
     */
    lateinit var userPhoneNo: String
    lateinit var mAskOtpDialogPresenter: AskOtpPresenter<AskOtpView>

    constructor(context: Context) : super(context) {}

    constructor(context: Context, themeResId: Int, dataManager: DataManager, userPhoneNo : String) : super(context, themeResId, dataManager) {
        Log.e("AskOTPDialog","yes")
        this.userPhoneNo = userPhoneNo;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.otp_dialog_layout)
        // setup must run after setContentView, because it reaches the layout's views through the
        // synthetic properties.
        setup()
    }

    override fun setup() {
        super.setup()
        mAskOtpDialogPresenter = AskOtpPresenter()
        mAskOtpDialogPresenter.onAttach(this)
        // mutate gives this progress bar its own drawable state, so the red tint does not spread
        // to other drawables that share that state.
        findViewById<MaterialProgressBar>(R.id.progressBarOTP).getProgressDrawable().mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        progressBarOTP.getProgressDrawable().setColorFilter(
                Color.RED, PorterDuff.Mode.SRC_IN)
        phoneNo.text = "+91 $userPhoneNo"

        resendOtp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Toast.makeText(context, "Otp Sent", Toast.LENGTH_SHORT).show()
                // The user-facing toast is shown before sendOTP is called, whatever the result of
                // the send turns out to be.
                HelperUtils.sendOTP(userPhoneNo, mContext, mDataManager, true, progressBarOTP)
            }
        })
        otp1.addTextChangedListener(FocusSwitchingTextWatcher(otp2))
        otp2.addTextChangedListener(FocusSwitchingTextWatcher(otp3))
        otp3.addTextChangedListener(FocusSwitchingTextWatcher(otp4))
        otp4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Fires only once the last box holds exactly one character. For example, boxes 4,
                // 7, 2 and 9 join into "4729" and then into the Int 4729.
                if (otp4.text.toString().length == 1) {
                    hideKeyboard()
                    var otp: Int = (otp1.text.toString() + otp2.text.toString() + otp3.text.toString() + otp4.text.toString()).toInt()
                    mAskOtpDialogPresenter.verifyOtp(otp, userPhoneNo, mContext, progressBarOTP)
                }
            }
        })
        SmsReceiver.bindListener(object : SmsListener {
            override fun onMessageRecevied(msg: String, sender: String) {
                // The code follows "OTP-" in the SMS; spread its four digits over the input boxes
                val sub = msg.split("OTP-")
                // For example, a message ending "OTP- 4729" splits into two parts, and the trimmed
                // second part "4729" gives the chars '4', '7', '2' and '9'.
                var otpDigits = sub[1].trim().toCharArray()

                otp1.setText(otpDigits.get(0).toString())
                otp2.setText(otpDigits.get(1).toString())
                otp3.setText(otpDigits.get(2).toString())
                // Setting the last box runs the watcher above, so an auto-filled code goes on to
                // verification with no tap from the user.
                otp4.setText(otpDigits.get(3).toString())
            }

        })
    }

    /**
     * Does nothing when no view in the dialog has focus.
     */
    private fun hideKeyboard() {
        val view = currentFocus
        view?.let { v ->
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

}
