/*
 * Declares the analysis presenter contract: fetching the member's water logs and closing the
 * hosting screen through the view.
 */
package com.example.itstym.perbmember.Water.WaterAnalysis.Presenter

import android.content.Context

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Water.WaterAnalysis.View.WaterAnalysisView

interface WaterAnalysisMvpPresenter<V : WaterAnalysisView> : MvpPresenter<V> {

    fun getWaterLogs(context: Context)
    fun finishActivity()
}
