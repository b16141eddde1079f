/*
 * Lists the navigation actions that a profile screen must offer to its presenter.
 */
package com.example.itstym.perbmember.Profile.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface ProfileView: MvpView{

    fun openPersonalDetailsActivity()

    fun transactionHistoryActivity()

    fun openMealActivity()

    fun openWorkoutActivity()
}
