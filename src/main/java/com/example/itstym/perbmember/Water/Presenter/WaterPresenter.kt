/*
 * Holds water-screen state in a companion object, so every presenter instance shares it, and runs
 * a two-step guided tour over views registered in viewsList. Dismissing a tour popup anywhere
 * increments a shared counter, and the first dismissal chains to a popup on the second registered
 * view.
 */
package com.example.itstym.perbmember.Water.Presenter

import android.content.Context
import android.view.View

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.Water
import com.example.itstym.perbmember.Water.View.WaterView

import smartdevelop.ir.eram.showcaseviewlib.GuideView

class WaterPresenter<V : WaterView> constructor(dataManager: DataManager) : BasePresenter<V>(dataManager), WaterMvpPresenter<V> {

    companion object {
        /**
         * Built by WaterAnalysisPresenter after a successful fetch, keyed by weekday from 1 for
         * Monday to 7 for Sunday.
         */
        var weekWaterData: HashMap<Int, Water>? = null
        var numWaterGlass: Int? = 0
        var buttonstatus: Int? = -1

        var counter = 0

        fun showTour(context: Context, title: String, contentText: String, targetView: View) {
            GuideView.Builder(context)
                    .setContentText(contentText)
                    .setGravity(GuideView.Gravity.center)
                    .setDismissType(GuideView.DismissType.anywhere)
                    .setTargetView(targetView)
                    .setGuideListener(object : GuideView.GuideListener {
                        override fun onDismiss(view: View?) {
                            ++counter
                            if (counter == 1)
                                showTour(context, "Subtract Button", "Decrease Water Intake Count", viewsList[1])

                        }
                    })
                    .build()
                    .show()
        }

        /**
         * Must hold at least two views before the first popup is dismissed, because the chained
         * tour reads index 1.
         */
        var viewsList = ArrayList<View>()

    }


}
