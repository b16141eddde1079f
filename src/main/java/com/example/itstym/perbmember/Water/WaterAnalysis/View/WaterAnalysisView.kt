/*
 * View contract for water analysis: closing the screen and receiving water entries keyed by
 * integer.
 */
package com.example.itstym.perbmember.Water.WaterAnalysis.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.Network.Model.Water

import java.util.HashMap

interface WaterAnalysisView : MvpView {

    fun finishActivity()

    fun updateData(waterWeekdata:HashMap<Int,Water>)
}
