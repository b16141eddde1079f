/*
 * Presenter contract for the water log screen: record a glass count from a tapped layout, load the
 * member's logs, and close the screen.
 */
package com.example.itstym.perbmember.Water.WaterLog.Presenter

import android.content.Context
import android.widget.RelativeLayout

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Water.WaterLog.View.WaterLogView

interface WaterLogMvpPresenter<V:WaterLogView> : MvpPresenter<V> {

    fun finishActivity()

    fun updateWaterLog(context: Context, numWaterGlass: Int, tappedLayout: RelativeLayout)

    fun getWaterLogs(context: Context)

}
