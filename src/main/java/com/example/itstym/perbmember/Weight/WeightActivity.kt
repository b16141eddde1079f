/*
 * Screen where the user picks a weight on a sliding ruler and submits it; it also shows a weight
 * chart. onCreate inflates the layout, takes the analytics tracker and calls setUp. setUp hands
 * the app's DataManager to a WeightPresenter, attaches this view, and asks the presenter to draw
 * the chart and to listen to the ruler. The presenter reports back through weightShown and
 * finishActivity. onResume shows a first-visit tour and binds the close and submit buttons.
 */
package com.example.itstym.perbmember.Weight

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.Dashboard.Presenter.DashboardPresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Weight.Presenter.WeightPresenter
import com.example.itstym.perbmember.Weight.View.WeightView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import kotlinx.android.synthetic.main.weight_activity_layout.*

class WeightActivity : BaseActivity(), WeightView {


    override fun finishActivity() {
        finish()
    }


    override fun weightShown(weight: Int) {
        // Shows the presenter's value as plain text, so 45 is shown as "45".
        selectedWeight.text = "$weight"
    }


    override fun setUpToolbar() {
    }


    override fun setUp() {
        dataManager = (application as PerbMemberApplication).dataManager
        mWeightPresenter = WeightPresenter(dataManager)
        // The view is attached before the next two calls, so the presenter can already call back
        // into this screen while building the chart and ruler.
        mWeightPresenter.onAttach(this)
        mWeightPresenter.weightGraph(this@WeightActivity,chartLayout,progressBarWeight)
        mWeightPresenter.weightRularListener(this@WeightActivity, weightRular)

    }

    lateinit var mWeightPresenter : WeightPresenter<WeightView>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.weight_activity_layout)
        t =  (application as PerbMemberApplication).tracker
        // Runs after setContentView because setUp passes the layout's views chartLayout,
        // progressBarWeight and weightRular to the presenter.
        setUp()


    }

    lateinit var dataManager: DataManager
    lateinit var t: Tracker

    override fun onResume() {
        super.onResume()
        // The flag is saved as true right after the tour is shown, so later resumes skip the tour.
        if(!dataManager.isShowWeightTourStatus){
            DashboardPresenter.showTour(this@WeightActivity,"Add Button","Set Your Weight by sliding it",weightRular)
            dataManager.saveWeightTourStatus(true)
        }

        // These listeners are set again on every resume; each call replaces the previous listener,
        // so taps do not fire twice.
        closeActivity.setOnClickListener {
            finish()
        }

        // The analytics event is sent before the presenter submits, so it is logged for every tap
        // whatever the submit result.
        weightSubmit.setOnClickListener {
            t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("WeightSubmit").build())
            mWeightPresenter.submitWeight(this@WeightActivity,progressBarWeight,weightSubmit)
        }


    }


    companion object {
        /**
         * The intent carries no extras.
         */
        fun getStartIntent(context: Context) : Intent {
            return Intent(context,WeightActivity::class.java)
        }
    }

}
