/*
 * Presenter contract for the workout screen, bound to a WorkoutView through MvpPresenter. Several
 * methods take Android widgets as arguments, such as recycler views, a progress bar, a bottom
 * sheet dialog and buttons, alongside the member id and selected day.
 */
package com.example.itstym.perbmember.Workout.Presenter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.example.itstym.perbmember.Workout.Model.Exercise
import com.example.itstym.perbmember.Workout.View.WorkoutView

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

interface WorkoutMvpPresenter<V : WorkoutView> : MvpPresenter<V> {

    /**
     * Receives the delete menu item together with the selected day and answers with a Boolean.
     */
    fun setDeleteEnvironment(context: Context,selectedDay:Int,itemIcon : MenuItem):Boolean

    fun getDays():ArrayList<String>

    /**
     * Both recycler views and the empty-state text view are passed in one call for the given
     * member and day.
     */
    fun getAllWorkout(memberId: Int,context: Context, bodyPartRecyclerView: RecyclerView,exerciseRecyclerView: RecyclerView,errorEmpty : TextView,selectedDay :Int)

    fun finishActivity()
    fun setTodayDay()
    /**
     * Receives the chosen body part, distinctArray and the selected exercises with the progress
     * bar, dialog and confirm button for that confirmation.
     */
    fun onConfirmButtonClicked(context: Context,distinctArray: ArrayList<Int>,bodyPart: BodyPart,progressbar : MaterialProgressBar,mBottomSheetDialog : BottomSheetDialog,selectedExercise: ArrayList<Exercise>,confirmButton : ConstraintLayout)
    fun workOutSubmitButtonClicked(workoutSubmitButton: Button)
    fun upDateWorkout(selectedDay: Int, context: Context)

}
