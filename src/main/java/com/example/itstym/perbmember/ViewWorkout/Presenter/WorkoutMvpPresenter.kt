/*
 * Declares what a workout-screen presenter must offer, generic over any WorkoutView subtype so an
 * implementation can call that view's methods.
 */
package com.example.itstym.perbmember.ViewWorkout.Presenter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.ViewWorkout.View.WorkoutView

import java.util.ArrayList

interface WorkoutMvpPresenter<V : WorkoutView> : MvpPresenter<V> {

    fun setTodayDay()

    fun finishActivity()

    /**
     * Receives the two RecyclerViews and the empty-message TextView along with the member id and a
     * day number, so an implementation works on these views directly and not only through
     * WorkoutView.
     */
    fun getAllWorkout(
        memberId: Int,
        context: Context,
        bodyPartRecyclerView: RecyclerView,
        exerciseRecyclerView: RecyclerView,
        errorEmpty: TextView,
        day: Int
    )

    fun getDays(): ArrayList<String>
}
