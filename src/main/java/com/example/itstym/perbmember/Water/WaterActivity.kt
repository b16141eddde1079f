/*
 * Water screen: a ViewPager with the Logs page (WaterLogFragment) and the Analysis page
 * (WaterAnalysisFragment). The Analysis fragment hands its fragment tag here, and the Logs fragment
 * reads it to find that fragment and refresh the week.
 */
package com.example.itstym.perbmember.Water

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Water.Adapter.ViewPagerAdapter
import com.example.itstym.perbmember.Water.Presenter.WaterPresenter
import com.example.itstym.perbmember.Water.View.WaterView

import kotlinx.android.synthetic.main.water_activity_layout.*

class WaterActivity : BaseActivity(), WaterView {

    lateinit var mWaterPresenter: WaterPresenter<WaterView>

    private var analysisTag: String? = null

    // Read as `tag` and written with setTag(String) by the fragments.
    val tag: String? get() = analysisTag

    fun setTag(tag: String) {
        analysisTag = tag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.water_activity_layout)
        setUp()
    }

    override fun setUp() {
        mWaterPresenter = WaterPresenter((application as PerbMemberApplication).dataManager)
        mWaterPresenter.onAttach(this)
        waterViewPager.adapter = ViewPagerAdapter(supportFragmentManager)
        waterTabs.setupWithViewPager(waterViewPager)
    }

    override fun setUpToolbar() {
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, WaterActivity::class.java)
        }
    }
}
