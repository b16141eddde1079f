/*
 * Lists the callbacks a workout presenter can invoke on its screen: loader, lists, empty state,
 * today's day and closing.
 */
package com.example.itstym.perbmember.ViewWorkout.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface WorkoutView : MvpView {

    fun finishActivity()
    fun showToast(message: String)
    fun setLoader(isVisible: Boolean)
    fun BodyshowRecyclerView(status: Boolean)
    fun noWorkoutAvailable(isVisible: Boolean)
    fun highLightTodayDay(todayDays: Int)
}
