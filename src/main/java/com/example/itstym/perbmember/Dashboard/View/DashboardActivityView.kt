/*
 * View contract for the dashboard. It opens the four tracking screens, shows the bottom dialog or
 * one of four fragments, and sets the toolbar from an integer tag.
 */
package com.example.itstym.perbmember.Dashboard.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface  DashboardActivityView: MvpView{
    fun showDashBoardBottomDialog()
    fun openWorkOutActivity()
    fun openMealActivity()
    fun openTrackWaterActivity()
    fun openWeightActivity()
    fun showHomeFragment()
    fun showActivFragment()
    fun showChatFragment()
    fun showSettingFragment()
    fun finishAct()
    fun ToolbarSetup(fragmentTag: Int)
}
