/*
 * Callbacks the workout screen offers its presenter, covering the toolbar title, loader, bottom
 * sheet, toasts, dialogs and visibility of the submit, delete and empty-state views.
 */
package com.example.itstym.perbmember.Workout.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.example.itstym.perbmember.Workout.Model.Exercise

interface WorkoutView : MvpView {
fun setToolbarTitle(title : String)
    fun setLoader(isVisible: Boolean)
    fun openDaysBottomSheet()
    fun finishActivity()
    fun setSubmitButtonVisibility(deleteMode: Boolean)
    fun highLightTodayDay(todayDays :Int)
    fun showToast(message: String)
    fun showConfirmDialog(message :String)
    /**
     * Receives the selected exercises, the selected day numbers and the body part in one call.
     */
    fun addWorkouttButtonClicked(selectedExercise:ArrayList<Exercise>,selectedDays:ArrayList<Int>,bodyPart: BodyPart)
     fun setSelectedBodPartName(bodyPartName :String)
     fun deleteButtonVisiblity(status: Boolean)
    fun noWorkoutAvailable(isVisible: Boolean)
}
