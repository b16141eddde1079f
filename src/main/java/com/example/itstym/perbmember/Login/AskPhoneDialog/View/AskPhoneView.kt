/*
 * Dialog view contract that receives the result of a permission request.
 */
package com.example.itstym.perbmember.Login.AskPhoneDialog.View

import com.example.itstym.perbmember.Base.Dialog.View.DialogView

interface AskPhoneView : DialogView{
    fun permissionCallback(granted: Boolean);
}
