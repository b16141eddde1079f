/*
 * Empty view contract that adds nothing beyond MvpView.
 */
package com.example.itstym.perbmember.Water.WaterAnalysis.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface updateWaterLogs : MvpView {
}
