/*
 * Callbacks the water log presenter drives: loader toggling, glass count display, log refresh and
 * closing.
 */
package com.example.itstym.perbmember.Water.WaterLog.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface WaterLogView : MvpView {

    fun showLoader(isLoading: Boolean)

    fun updateView(numWaterGlass: Int)

    fun finishActivity()

    fun updateLog()

}
