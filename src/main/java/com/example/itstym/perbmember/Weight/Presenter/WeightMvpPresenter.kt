/*
 * Declares what a weight screen's presenter offers: reading the ruler, submitting the chosen
 * weight, drawing the weight history chart and closing the screen.
 */
package com.example.itstym.perbmember.Weight.Presenter

import android.content.Context
import android.widget.Button

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Weight.View.WeightView
import com.github.mikephil.charting.charts.LineChart
import com.qindachang.widget.RulerView

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

/**
 * V is bound to WeightView so that implementations can call back into that view.
 */
interface WeightMvpPresenter<V : WeightView> : MvpPresenter<V> {
    fun weightRecyclerViewSetup(context: Context)
    fun weightRularListener(context: Context, ruler: RulerView)
    fun submitWeight(context: Context, progressBarWeight: MaterialProgressBar, weightSubmit: Button)
    fun weightGraph(context: Context, weightGraph: LineChart, progressBarWeight: MaterialProgressBar)
    fun finishActivity()
}
