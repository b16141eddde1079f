/*
 * View contract for the OTP dialog, adding nothing to DialogView.
 */
package com.example.itstym.perbmember.Login.AskOtpDialog.View

import com.example.itstym.perbmember.Base.Dialog.View.DialogView

interface AskOtpView : DialogView {


}
