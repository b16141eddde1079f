/*
 * Runs a three-step tour of the meal screen, one tip each time a GuideView is dismissed. Each
 * dismissal raises the static MealPresenter.counter and picks the next tip from it, pointing at
 * views stored in MealPresenter.viewsList. The third tip clears that list.
 */
package com.example.itstym.perbmember.Meal.Presenter

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import com.example.itstym.perbmember.Dashboard.Presenter.DashboardPresenter
import smartdevelop.ir.eram.showcaseviewlib.GuideView

internal class ShowTourListener(private val context: Context) : GuideView.GuideListener
{
    override fun onDismiss(view: View?)
    {
        Log.e("countervalue", DashboardPresenter.counter.toString())
        MealPresenter.counter = MealPresenter.counter + 1
        // Counter 1 shows the tip on the view at index 1 after a 2000 ms delay, 2 uses index 0,
        // and 3 uses index 2 and then clears the list; larger values show nothing.
        when (MealPresenter.counter)
        {
            1 ->
            {
                Handler().postDelayed(object : Runnable {
                    override fun run() {

                        MealPresenter.showTour(context, "Add", "Select a specific Diet-type", MealPresenter.viewsList[1])
                    }
                }, 2000)
            }
            2 ->
            {


                MealPresenter.showTour(context, "Add", "Assign Days to your Diet plan and Submit", MealPresenter.viewsList[0])
            }
            3 ->
            {
                MealPresenter.showTour(context, "Add", "Add your Custom Diet Here", MealPresenter.viewsList[2])
                MealPresenter.viewsList.clear()

            }
            else -> {
            }
        }
    }
}
