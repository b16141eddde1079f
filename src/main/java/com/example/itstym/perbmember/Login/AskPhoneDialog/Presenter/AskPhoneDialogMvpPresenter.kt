/*
 * Declares the presenter operations the phone dialog calls. attemptLogin validates the number
 * typed into the EditText, and checkIfMemberExists looks up an already extracted number. Both take
 * the progress bar to show and the dialog to dismiss on success.
 */
package com.example.itstym.perbmember.Login.AskPhoneDialog.Presenter

import android.content.Context
import android.widget.EditText

import com.example.itstym.perbmember.Base.Dialog.Presenter.DialogMvpPresenter
import com.example.itstym.perbmember.Login.AskPhoneDialog.AskPhoneDialog
import com.example.itstym.perbmember.Login.AskPhoneDialog.View.AskPhoneView

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

interface AskPhoneDialogMvpPresenter<V : AskPhoneView> : DialogMvpPresenter<V> {
    fun checkIfMemberExists(userPhone: String, context: Context, progressBarLogin: MaterialProgressBar, askPhoneDialog: AskPhoneDialog)

    fun attemptLogin(userPhone: EditText, context: Context, progressBarLogin: MaterialProgressBar, askPhoneDialog: AskPhoneDialog)
}
