/*
 * Defines what the personal details screen offers its presenter: showing member details and
 * closing itself.
 */
package com.example.itstym.perbmember.PersonalDetails.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface PersonalDetailsView : MvpView {
    /**
     * Every value arrives as a string, with dates and amounts already formatted by the presenter.
     */
    fun showPersonalInfo(profile: String, memberName: String, memberPhone: String, memberProfileurl: String,
                         memberEmail: String, memberGener: String, memberDOj: String,
                         memberAddress: String, planDate :String, paid_amount :String, pendingAmount : String, expiryDate : String)

    fun finishActivity()
}
