/*
 * Declares the personal details presenter contract: loading member details for the view, and
 * closing the screen.
 */
package com.example.itstym.perbmember.PersonalDetails.Presenter

import android.content.Context

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.PersonalDetails.View.PersonalDetailsView

interface PersonalDetailsMvpPresenter<V : PersonalDetailsView> : MvpPresenter<V> {
    fun setPersonalInfo(context: Context)

    fun finishActivity()
}
