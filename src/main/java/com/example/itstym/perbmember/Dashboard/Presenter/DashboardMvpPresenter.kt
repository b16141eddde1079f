/*
 * Presenter contract for the dashboard, bound to a DashboardActivityView. It supplies the bottom
 * sheet rows, routes row positions, the plus button and the four tab clicks, and does
 * Context-based token, notification and registration work.
 */
package com.example.itstym.perbmember.Dashboard.Presenter

import android.content.Context

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Dashboard.View.DashboardActivityView
import com.example.itstym.perbmember.Network.Model.BottomSheetModel

import java.util.ArrayList

interface DashboardMvpPresenter<V : DashboardActivityView> : MvpPresenter<V> {
    fun getBottomSheetData():ArrayList<BottomSheetModel>
    fun decideNextActivity(position: Int)
    fun onDashBoardPlusButtonClicked()
    fun sendFirebaseToken(context: Context,token:String)
    fun setNotification(context: Context)
    fun userRegister(context: Context)
    fun onHomeClicked()
    fun onActivClicked()
    fun onChatClicked()
    fun onSettingClicked()
    fun finishActivity()

}
