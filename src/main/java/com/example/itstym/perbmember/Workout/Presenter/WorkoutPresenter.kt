/*
 * Drives a weekly workout planning screen: it fetches a member's workout rows from the API, groups
 * their exercises by body part, and fills a horizontal body-part list and an exercise list for the
 * chosen day. getAllWorkout must succeed before the other methods run, because its response
 * handler sets allSortedWorkoutData and the selection lists they read. A body-part tap flows
 * through bodyPartSelected into setUpExerciseAdaper, user toggles collect in excerciseSel and
 * unsavedExercise, submit hands them to the view, and onConfirmButtonClicked posts the chosen
 * exercises and days. Delete mode, flipped by setDeleteEnvironment, narrows both lists to what is
 * scheduled on the day and removes a whole body part through deleteWorkoutWaring. Mode and
 * selection flags live in the companion object, so every presenter instance shares them.
 */
package com.example.itstym.perbmember.Workout.Presenter

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Dashboard.Presenter.DashboardPresenter
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.CommonApiResponse
import com.example.itstym.perbmember.Network.Model.Workout
import com.example.itstym.perbmember.Network.Model.WorkoutResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils
import com.example.itstym.perbmember.Workout.Adaptor.BodyPartAdapter
import com.example.itstym.perbmember.Workout.Adaptor.ExerciseAdapter
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.example.itstym.perbmember.Workout.Model.Exercise
import com.example.itstym.perbmember.Workout.View.WorkoutView

import java.util.Calendar
import java.util.Collections

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import smartdevelop.ir.eram.showcaseviewlib.GuideView

class WorkoutPresenter<V : WorkoutView>(dataManager: DataManager) : BasePresenter<V>(dataManager),
        WorkoutMvpPresenter<V> {
    /**
     * Exercise list view kept from getAllWorkout so the adapter callbacks can show, hide and
     * refill it later.
     */
    lateinit var exerciseRecyclerViewGlobal: RecyclerView
    /**
     * Placeholder text shown after a load and hidden once a chosen body part has exercises.
     */
    lateinit var errorEmpty: TextView
    lateinit var exerciseRecycleAdapter: ExerciseAdapter
    lateinit var bodyPartRecyclerViewGlobalObject: RecyclerView
    /**
     * Exercises already scheduled for the viewed day when the exercise adapter was last built.
     */
    lateinit var selectedExercise: ArrayList<Exercise>
    /**
     * Starts equal to selectedExercise, then follows the user's ticks and unticks; this is the
     * list submitted.
     */
    lateinit var excerciseSel: ArrayList<Exercise>
    /**
     * Receives the viewed day on every exercise callback, so it can hold the same day many times.
     */
    lateinit var selectedDays: ArrayList<Int>
    /**
     * Exercises toggled since the last save or discard; any entry makes a body-part tap ask to
     * submit or discard first.
     */
    val unsavedExercise = ArrayList<Exercise>()
    lateinit var item: MenuItem
    // The day (1 Monday .. 7 Sunday) whose plan was last loaded; delete mode works on it.
    var viewedDay = 0
    lateinit var bodyPartRecyclerAdaper: BodyPartAdapter
    /**
     * Day number 1..7 mapped to body part to exercises, as built by separateData.
     */
    lateinit var allSortedWorkoutData: HashMap<Int, HashMap<BodyPart, ArrayList<Exercise>>>
    override fun finishActivity() {
        mvpView!!.finishActivity()
    }

    /**
     * Stores the passed views and day, then loads asynchronously; everything that needs the
     * response happens in onResponse.
     */
    override fun getAllWorkout(memberId: Int, context: Context, bodyPartRecyclerView: RecyclerView, exerciseRecyclerView: RecyclerView, errorEmpty: TextView, selectedDay: Int) {
        mvpView!!.setLoader(true)
        exerciseRecyclerViewGlobal = exerciseRecyclerView
        viewedDay = selectedDay
        bodyPartRecyclerViewGlobalObject = bodyPartRecyclerView
        this.errorEmpty = errorEmpty

        // Cleared so the body-part adapter built for the new day is handed no body part.
        onGoingSelectedBodyPart = null
        bodyPartRecyclerViewGlobalObject.invalidate()
        exerciseRecyclerViewGlobal.invalidate()
        val apiService = ApiUtils.getAPIService()
        Log.e("memberid", memberId.toString())
        apiService.getWorkout(memberId).enqueue((object : Callback<WorkoutResponse> {

            override fun onFailure(p0: Call<WorkoutResponse>?, p1: Throwable?) {
                mvpView!!.setLoader(false)
                HelperUtils.showSnackBar("Network Issue", context as Activity)

            }

            override fun onResponse(p0: Call<WorkoutResponse>?, p1: Response<WorkoutResponse>?) {
                mvpView!!.setLoader(false)
                selectedExercise = ArrayList()
                excerciseSel = ArrayList()
                selectedDays = ArrayList()
                selectedDays.clear()
                selectedExercise.clear()
                // The tour runs once per install: the flag is saved right after the first step is
                // shown, and viewsList must already hold the target views.
                if (!dataManager.isShowWorkoutTourStatus()) {
                    showTour(context, "Add Button", "Schedule Workout for the day", viewsList[0])
                    dataManager.saveWorkoutTourStatus(true)
                }
                // The body is logged before isSuccessful is checked; a null response here throws.
                Log.e("ResponseWorkout", p1!!.body().toString())
                if (p1.isSuccessful) {
                    if (p1.body()!!.status) {
                        mvpView!!.setSelectedBodPartName("")
                        mvpView!!.deleteButtonVisiblity(true)
                        mvpView!!.setSubmitButtonVisibility(false)
                        // separateData stores one shared map for all seven days, so per-day
                        // filtering happens later through each item's selected_days.
                        allSortedWorkoutData = separateData(p1.body()!!.workout!!, selectedDay)

                        Log.e("AllsorteedData", allSortedWorkoutData.toString())
                        val selectedDayData = allSortedWorkoutData[selectedDay]
                        val selectedBodyPartdata = getSelectedDayBodyPartData(selectedDay)
                        Log.e("getSelectedBody", selectedBodyPartdata.toString())
                        bodyPartRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        bodyPartRecyclerViewGlobalObject = bodyPartRecyclerView
                        updateRecylerViews(context, selectedBodyPartdata, bodyPartRecyclerViewGlobalObject, selectedDayData, selectedDay, isDeleteView)
                        // The placeholder stays until bodyPartSelected finds exercises for a
                        // tapped body part.
                        errorEmpty.visibility = View.VISIBLE
                    } else {
                        HelperUtils.showSnackBar("No workout Available", context as Activity)
                        // A "logout" message means the session was taken by another device: the
                        // stored login is dropped and the login screen opens on a cleared task.
                        if (p1.body()!!.message == "logout") {
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device", context)
                            val intent = Intent(LoginActivity.getStartIntent(context))
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                            finishActivity()
                        }
                    }
                }
            }
        }))
    }

    /**
     * Flips the shared isDeleteView flag and rebuilds both lists for the day; it reads
     * allSortedWorkoutData, so a successful load must come first.
     */
    override fun setDeleteEnvironment(context: Context, selectedDay: Int, item: MenuItem): Boolean {
        isDeleteView = !isDeleteView
        mvpView!!.setSubmitButtonVisibility(isDeleteView)
        this.item = item
        // The menu icon shows the action the next tap switches to: the add icon while deleting,
        // the delete icon while adding.
        if (isDeleteView) {
            mvpView!!.setToolbarTitle("Delete Workout")
            item.icon = ContextCompat.getDrawable(context, R.drawable.addworkout)
        } else {
            mvpView!!.setToolbarTitle("Add Workout")
            item.icon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete)
        }
        val selectedBodyPartdata = getSelectedDayBodyPartData(selectedDay)
        val selectedDayData = allSortedWorkoutData[selectedDay]
        updateRecylerViews(context, selectedBodyPartdata, bodyPartRecyclerViewGlobalObject, selectedDayData, selectedDay, isDeleteView)
        return isDeleteView
    }

    /**
     * Rebuilds the body-part list for the day and wires its tap and delete callbacks; the exercise
     * list is hidden until a body part is tapped.
     */
    private fun updateRecylerViews(context: Context, selectedBodyPartdata: ArrayList<BodyPart>, bodyPartRecyclerView: RecyclerView, selectedDayData: HashMap<BodyPart, ArrayList<Exercise>>?, selectedDay: Int, isDeleteView: Boolean) {
        // colourSelectBody is rebuilt each time: a body part is true when any of its exercises
        // lists selectedDay, e.g. day 3 with A having days [1,3] and B having [2] gives A true, B
        // false.
        colourSelectBody = HashMap()
        if (selectedDayData != null) {
            Log.e("UpdateRecyclerView", selectedDayData.keys.toString())
            for (bodyPart in selectedDayData.keys) {
                colourSelectBody.put(bodyPart, false)
            }
            // Must be set before sortBodyPartData, which looks up every body part in
            // excerciseDayData; with null data the previous day's map is kept.
            excerciseDayData = selectedDayData
            Log.e("ColorSelectBody", colourSelectBody.toString())
            for (bodyPart in selectedDayData.keys) {
                for (exercise in selectedDayData[bodyPart]!!) {
                    if (checkBodyPartChoosedForSelectedDay(exercise.selected_days, selectedDay)) {
                        colourSelectBody[bodyPart] = true
                        Log.e("SelectedDayExcercise", exercise.selected_days.toString())

                    }
                }
            }
        }

        Log.e("ColorSelect", colourSelectBody.toString())
        var updatedBodyPartData = sortBodyPartData(selectedBodyPartdata, selectedDay)
        // In delete mode only the true entries of colourSelectBody are listed, in HashMap key
        // order, so day 3 in the example above leaves just A.
        if (isDeleteView) {
            Log.e("ColorSelectDelete", colourSelectBody.toString())
            val bodypartSelectedfordelete = ArrayList<BodyPart>()
            for (body in colourSelectBody.keys) {
                if (colourSelectBody[body] == true) {
                    bodypartSelectedfordelete.add(body)
                }
            }
            Log.e("chosedBodySelected", bodypartSelectedfordelete.toString())
            updatedBodyPartData.clear()
            updatedBodyPartData = bodypartSelectedfordelete
        }
        mvpView!!.setLoader(false)
        // An empty list tells the view there is no workout; otherwise the placeholder text stays
        // visible and the exercise list stays hidden.
        if (updatedBodyPartData.size == 0) {
            exerciseRecyclerViewGlobal.visibility = View.GONE
            mvpView!!.noWorkoutAvailable(true)

        } else {
            mvpView!!.noWorkoutAvailable(false)
            exerciseRecyclerViewGlobal.visibility = View.GONE
            errorEmpty.visibility = View.VISIBLE
        }
        val empty = ArrayList<Exercise>()
        Log.e("bodypartdata", updatedBodyPartData.toString())
        bodyPartRecyclerView.adapter = BodyPartAdapter(context, updatedBodyPartData, object : BodyPartAdapter.BodyPartSelection {

            override fun onBodyPartDeleted(bodyPart: BodyPart, selectedDay: Int) {
                deleteWorkoutWaring(context, bodyPart.body_part_id, selectedDay, dataManager.getMemberId())
            }

            override fun onbodyPartClicked(bodyPart: BodyPart) {
                Log.e("bodypartclicked", "${bodyPart.body_part_name}${bodyPart.selected_days}")
                exerciseRecyclerViewGlobal.visibility = View.VISIBLE
                // Switching body parts with pending toggles goes through the warning dialog so
                // they are not lost silently.
                if (unsavedExercise.size > 0) {
                    showWarningDialog(context, bodyPart, bodyPartRecyclerView, selectedDayData, selectedDay)
                } else {
                    Log.e("bodypartSelected", "${bodyPart.selected_days}")
                    setUpExerciseAdaper(context, bodyPart, bodyPartRecyclerView, selectedDayData, selectedDay)

                }


            }

        }, onGoingSelectedBodyPart, selectedDay, isDeleteView)

    }
    /**
     * Builds the exercise adapter for one body part: exercises scheduled on the day start ticked
     * and fill both selection lists, and later ticks update excerciseSel and unsavedExercise.
     */
    fun setUpExerciseAdaper(context: Context, bodyPart: BodyPart, bodyPartRecyclerView: RecyclerView,
                            selectedDayData: HashMap<BodyPart, ArrayList<Exercise>>?, selectedDay: Int) {

        Log.e("SelectedDayData", selectedDayData.toString())
        val exercises = (bodyPartSelected(bodyPart, bodyPartRecyclerView, selectedDayData, selectedDay))
        excerciseSel = ArrayList()
        Log.e("selectedexercise", exercises.toString())
        editable = false
        // selectedExercise is created only in the load response, so this assumes a successful load
        // has happened.
        selectedExercise.clear()
        for (exercise in exercises) {
            if (!exercise.selected_days.isEmpty()) {
                if (checkBodyPartChoosedForSelectedDay(exercise.selected_days, selectedDay)) {
                    exercise.selected = true
                    selectedExercise.add(exercise)
                    excerciseSel.add(exercise)
                }
            }
        }
        Log.e("SelectedExcerciseSell", selectedExercise.toString())

        exerciseRecycleAdapter = ExerciseAdapter(context, exercises, object : ExerciseAdapter.ExerciseUpdated {
            override fun actionOnExercise(exercise: Exercise, isSelected: Boolean, isAddedByUserNow: Boolean) {
                Log.e("ExcerciseSell", excerciseSel.toString())
                Log.e("isSelected", "${exercise.exercise_name}$isSelected")
                Log.e("addedbyuser", "$isAddedByUserNow")
                // Only user-made changes (isAddedByUserNow) move an exercise in or out of
                // excerciseSel; callbacks the adapter raises for pre-ticked rows change nothing
                // here.
                if (exercise.selected && isAddedByUserNow) {
                    Log.e("isSelectedMe", selectedExercise.toString())

                    excerciseSel.add(exercise)
                } else if (!exercise.selected && isAddedByUserNow) {
                    Log.e("isSelectedNo", selectedExercise.toString())
                    excerciseSel.remove(exercise)

                }
                Log.e("ExcerciseSellec", excerciseSel.toString())
                if (isAddedByUserNow) {
                    // unsavedExercise works as a toggle: ticking then unticking the same exercise
                    // id leaves it out again, so no warning is raised.
                    if (isExerciseAlreadyAdded(unsavedExercise, exercise))
                        unsavedExercise.remove(exercise)
                    else
                        unsavedExercise.add(exercise)


                }
                selectedDays.add(selectedDay)
            }

        }, selectedDay)
        exerciseRecycleAdapter.notifyDataSetChanged()
        exerciseRecyclerViewGlobal.adapter = exerciseRecycleAdapter
    }
    /**
     * Matches by exercise_id rather than object equality, so a different Exercise instance with
     * the same id counts as added.
     */
    private fun isExerciseAlreadyAdded(unsavedExercise: ArrayList<Exercise>, selectedExercise: Exercise): Boolean {
        unsavedExercise.forEach {
            if (it.exercise_id == selectedExercise.exercise_id) {
                return true
            }
        }
        return false
    }

    /**
     * Records the tapped body part, refreshes the body-part list so it can redraw, and returns the
     * exercises to show for the day.
     */
    fun bodyPartSelected(bodyPart: BodyPart, bodyPartRecyclerView: RecyclerView, selectedDayData: HashMap<BodyPart, ArrayList<Exercise>>?, selectedDay: Int): ArrayList<Exercise> {

        mvpView!!.setSelectedBodPartName(bodyPart.body_part_name)
        onGoingSelectedBodyPart = bodyPart
        bodyPartRecyclerView.adapter.notifyDataSetChanged()
        // selectedDayData must be non-null and contain bodyPart; otherwise the !! below throws.
        var exercise = selectedDayData!![bodyPart]
        Log.e("SelectedExcercise", exercise.toString())
        val newExcercises = ArrayList<Exercise>()

        // In delete mode only exercises scheduled on the day are kept, e.g. day 2 with exercise
        // days [2] and [5] keeps the first.
        if (isDeleteView) {
            exercise!!.forEach {

                if (!(it.selected_days == null || it.selected_days.size == 0) && checkBodyPartChoosedForSelectedDay(it.selected_days, selectedDay)) {

                    newExcercises.add(it)
                }
            }
            Log.e("YesDelete", newExcercises.toString())
        }

        if (exercise!!.size > 0) {
            errorEmpty.visibility = View.GONE
        }

        // If the filter keeps nothing, or delete mode is off, the full exercise list is returned.
        return if (newExcercises.isEmpty()) exercise else newExcercises

    }

    private fun showWarningDialog(context: Context, bodyPart: BodyPart, bodyPartRecyclerView: RecyclerView, selectedDayData: HashMap<BodyPart, ArrayList<Exercise>>?, selectedDay: Int) {
        val dialog = AlertDialog.Builder(context).create()
        dialog.setMessage("Please submit your changes or discard to remove them")
        // Submitting from this dialog passes excerciseSel, as the submit button does.
        // onGoingSelectedBodyPart must be set by then.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Sumbit") { di, i -> mvpView?.addWorkouttButtonClicked(excerciseSel, selectedDays, onGoingSelectedBodyPart!!) }
        // Discard drops every pending change and rebuilds the exercise list for the body part just
        // tapped; Submit keeps the earlier body part.
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Discard") { di, i ->
            selectedExercise.clear()
            excerciseSel.clear()
            unsavedExercise.clear()
            setUpExerciseAdaper(context, bodyPart, bodyPartRecyclerView, selectedDayData, selectedDay)
        }
        dialog.show()
    }

    /**
     * Asks for confirmation before removeBodyPart deletes every exercise of one body part for the
     * day.
     */
    fun deleteWorkoutWaring(context: Context, bodyPartId: Int, selectedDay: Int, memberId: Int) {

        val dialog = AlertDialog.Builder(context).create()
        dialog.setMessage("Are you sure you want to remove the complete Workout")
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "Delete") { di, i -> removeBodyPart(context, bodyPartId, selectedDay, memberId) }
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { di, i ->

            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Deletes the body part's plan for one day on the server; success is reported through the
     * view's confirm dialog.
     */
    private fun removeBodyPart(context: Context, body_part_id: Int, selectedDay: Int, memberId: Int) {
        val apiService = ApiUtils.getAPIService()
        apiService.deleteWorkout(memberId, selectedDay, body_part_id).enqueue(object : Callback<CommonApiResponse> {
            override fun onFailure(p0: Call<CommonApiResponse>?, p1: Throwable?) {
                Log.e("failure", p1?.message)
                Toast.makeText(context, p1?.message, Toast.LENGTH_SHORT).show()

            }

            override fun onResponse(p0: Call<CommonApiResponse>?, p1: Response<CommonApiResponse>?) {
                Log.e("response", p1?.body().toString())
                if (p1?.body()?.status == true) {
                    mvpView?.showConfirmDialog("Workout Deleted Successfully")
                } else {
                    // An unsuccessful response has no body and only shows the message below.
                    // "Something went wrong" is shown even after the logout redirect.
                    if (p1?.body()?.message == "logout") {
                        dataManager.setLoggedOut()
                        Log.v("LoggedOut", "Yes")
                        HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                        val intent = Intent(LoginActivity.getStartIntent(context))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        finishActivity()
                    }
                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show()
                }
            }

        })
        // Runs straight after enqueue, before either callback, because the request is
        // asynchronous.
        Log.e("afterretrofitcall ", "yes")
    }

    /**
     * Function to sort body parts data coming from API
     */
    private fun sortBodyPartData(bodyPartData: ArrayList<BodyPart>, selectedDay: Int): ArrayList<BodyPart> {
        // Puts body parts scheduled on the day first, then the rest; e.g. [A,B,C] with B's two
        // exercises on day 3 gives [B,B], then [B,B,A,C], then [B,A,C].
        val newBodyPartData = ArrayList<BodyPart>()

        for (bodyPart in bodyPartData) {

            /**
             * NOW FOR THIS BODYPART EXTRACTING ALL ITS EXERCISE
             */
            val selectedExcercises = excerciseDayData[bodyPart]
            // A body part is added once per matching exercise, so duplicates arise here and are
            // removed below.
            for (excercise in selectedExcercises!!) {
                if ((bodyPart.selected_days.size > 0 && bodyPart.selected_days.contains(selectedDay))
                        || excercise.selected_days.contains(selectedDay))
                    newBodyPartData.add(bodyPart)
            }
        }

        for (bodyPart in bodyPartData) {
            if (!newBodyPartData.contains(bodyPart))
                newBodyPartData.add(bodyPart)
        }

        // LinkedHashSet keeps only the first occurrence of each body part and keeps insertion
        // order.
        val sorted2 = LinkedHashSet<BodyPart>()
        sorted2.addAll(newBodyPartData)
        newBodyPartData.clear()
        newBodyPartData.addAll(sorted2)
        return newBodyPartData

    }


    /**
     * Groups flat workout rows by body_part_id; rows with selected true bring their days, others
     * get an empty list, and the same list instance is given to both the BodyPart and the
     * Exercise.
     */
    private fun separateData(workOutDetails: ArrayList<Workout>, selectedDay: Int): HashMap<Int, HashMap<BodyPart, ArrayList<Exercise>>> {

        val allSortedWorkoutData: HashMap<Int, HashMap<BodyPart, ArrayList<Exercise>>> = HashMap()

        for (j in 1..7) {
            val newRealData = HashMap<BodyPart, ArrayList<Exercise>>()
            allSortedWorkoutData[j] = newRealData
        }
        val bodyPartExerciseHashMap = HashMap<BodyPart, ArrayList<Exercise>>()
        val bodyParts = ArrayList<BodyPart>()

        var i = 0
        val workoutDataSize = workOutDetails.size
        while (i < workoutDataSize) {
            var days = ArrayList<Int>()
            if (workOutDetails[i].selected) {
                days =workOutDetails[i].days
            }

            // Each key keeps the days of the first row seen for its id; e.g. rows (part 3,
            // exercise 10, days [1,3]) and (part 3, exercise 11, unselected) give part 3 with days
            // [1,3] mapped to exercises 10 ([1,3]) and 11 ([]).
            val bodyPart = BodyPart(workOutDetails[i].body_part_id, workOutDetails[i].body_part_name, workOutDetails[i].body_part_url, false, days)

            val exercise = Exercise(workOutDetails[i].exercise_id, workOutDetails[i].exercise_name, workOutDetails[i].exercise_url, workOutDetails[i].body_part_id, false, days)

            // Lookup is by body_part_id, not key equality, so later rows join the first-seen key.
            if (isBodyPartAlreadyAdded(bodyPartExerciseHashMap, bodyPart)) {
                for (storedBodyPart in bodyPartExerciseHashMap.entries) {
                    if (storedBodyPart.key.body_part_id == bodyPart.body_part_id) {
                        val storedExercise = bodyPartExerciseHashMap[storedBodyPart.key]
                        storedExercise?.add(exercise)
                        bodyPartExerciseHashMap[storedBodyPart.key] = storedExercise!!

                    }
                }
            } else {
                val exerciseList = ArrayList<Exercise>()
                exerciseList.add(exercise)
                bodyPartExerciseHashMap[bodyPart] = exerciseList

            }
            i += 1

        }

        var j = 1
        while (j <= 7) {
            // Every day 1..7 is given the same map instance, replacing the empty maps made above.
            allSortedWorkoutData[j] = bodyPartExerciseHashMap
            j++


        }
        Log.d("Currentworkouthasmap", "" + allSortedWorkoutData)

        val selectedDays1 = allSortedWorkoutData.keys
        for (i in selectedDays1) {
            val workoutData = allSortedWorkoutData[i]

            for (bodyPart1 in workoutData!!.keys) {
            }
        }
        return allSortedWorkoutData
    }


    /**
     * Returns true when any existing key has the same body_part_id, whatever its other fields.
     */
    private fun isBodyPartAlreadyAdded(bodyPartExerciseHashMap: HashMap<BodyPart, ArrayList<Exercise>>, bodyPart: BodyPart): Boolean {
        var addFlag = false
        for (k in bodyPartExerciseHashMap.keys) {
            if (k.body_part_id == bodyPart.body_part_id)
                addFlag = true

        }
        return addFlag
    }

    /**
     * Hands the ticked exercises, the collected days and the current body part to the view; with
     * nothing ticked it only shows a toast.
     */
    override fun workOutSubmitButtonClicked(workoutSubmitButton: Button) {

        if (excerciseSel.size > 0) {
            workoutSubmitButton.isEnabled = true
            // onGoingSelectedBodyPart is non-null only after a body part was tapped.
            mvpView?.addWorkouttButtonClicked(excerciseSel, selectedDays, onGoingSelectedBodyPart!!)
        } else {
            mvpView?.showToast("Please select any exercise")
            workoutSubmitButton.isEnabled = true
        }
    }

    /**
     * Labels start at Monday: index 0 is "Mon" and index 6 is "Sun".
     */
    override fun getDays(): ArrayList<String> {
        val days = ArrayList<String>()
        days.add("Mon")
        days.add("Tue")
        days.add("Wed")
        days.add("Thu")
        days.add("Fri")
        days.add("Sat")
        days.add("Sun")
        return days
    }

    /**
     * Posts the chosen exercise ids and days for one body part; the progress bar is hidden and the
     * confirm button re-enabled whichever way the request ends.
     */
    override fun onConfirmButtonClicked(context: Context, distinctArray: ArrayList<Int>, onGoingBodyPart: BodyPart,
                                        progressbar: MaterialProgressBar, mBottomSheetDialog: BottomSheetDialog, finalselectedExercise: ArrayList<Exercise>, confirmButton: ConstraintLayout) {

        Log.e("DistnictArrayItems", distinctArray.toString())
        val apiService = ApiUtils.getAPIService()
        val exerciseIdList = ArrayList<Int>()
        Log.e("Exercisesize", finalselectedExercise.toString())
        // Disabled to block repeated submits while the request is in flight. Every onResponse
        // branch and onFailure turn it back on.
        confirmButton.isEnabled = false
        Log.e("finalSelectedExcercise",finalselectedExercise.toString())
        // Each exercise's selected_days is deduplicated in place, keeping the first order: [3,1,3]
        // becomes [3,1].
        finalselectedExercise.forEach {
            val set = LinkedHashSet<Int>()
            set.addAll(it.selected_days)
            it.selected_days.clear()
            it.selected_days.addAll(set)
            if(it.selected_days.isEmpty()){
            }
        }

        for (exercise in finalselectedExercise) {
            exerciseIdList.add(exercise.exercise_id)
        }
        Log.e("deatils", exerciseIdList.toString())
        val exerciseIdArray = arrayOfNulls<Int>(exerciseIdList.size)
        for (i in exerciseIdArray.indices) {
            exerciseIdArray[i] = exerciseIdList[i]
        }
        if (exerciseIdList.size == 1) {
            Log.e("SelecteedExcer1", "Yes")
        }
        // Duplicate ids are dropped in order, so [5,7,5] is sent as [5,7].
        val set = LinkedHashSet<Int>()
        set.addAll(exerciseIdList)
        exerciseIdList.clear()
        exerciseIdList.addAll(set)
        val params = HashMap<String, String>()
        params["member_id"] = dataManager.getMemberId().toString()
        params["exercise_details"] = exerciseIdList.toString()
        params["days"] = distinctArray.toString()
        params["body_part_id"] = onGoingBodyPart.body_part_id.toString()
        Log.e("Params", params.toString())
        apiService.addWorkOut(dataManager.getMemberId(), exerciseIdList, distinctArray, onGoingBodyPart.body_part_id).enqueue(object : Callback<CommonApiResponse> {
            override fun onFailure(p0: Call<CommonApiResponse>?, p1: Throwable?) {
                Log.e("Issue", p1.toString())
                // The Activity cast throws when the context is not an Activity; the catch keeps
                // the callback from crashing, after the progress bar and button are already reset.
                try {

                    Log.e("Failed", "yes")
                    progressbar.visibility = View.GONE
                    confirmButton.isEnabled = true
                    HelperUtils.showSnackBar("Network Issue", context as Activity)

                } catch (e: Exception) {
                    Log.e("Exception Caught", p1.toString())
                }
            }

            override fun onResponse(p0: Call<CommonApiResponse>?, p1: Response<CommonApiResponse>?) {
                Log.e("WorkOutResponse", "Yes")
                progressbar.visibility = View.GONE
                if (p1!!.isSuccessful) {
                    // On success all three selection lists are cleared, so no pending-change
                    // warning follows.
                    if (p1.body()!!.status) {
                        selectedExercise.clear()
                        excerciseSel.clear()
                        unsavedExercise.clear()
                        mBottomSheetDialog.dismiss()
                        mvpView?.showConfirmDialog("Workout Added Successfully")
                        confirmButton.isEnabled = true
                    } else {
                        if (p1.body()!!.message == "logout") {
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                            val intent = Intent(LoginActivity.getStartIntent(context))
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                            context?.startActivity(intent)
                            finishActivity()
                        }
                        Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show()
                        confirmButton.isEnabled = true

                    }
                } else {
                    confirmButton.isEnabled = true
                    Toast.makeText(context, "Try Again", Toast.LENGTH_SHORT).show()

                }
            }
        })
    }

    /**
     * Calendar.DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so the view gets 0 for Sunday;
     * Wednesday, 4, gives index 3.
     */
    override fun setTodayDay() {
        val c = Calendar.getInstance()
        val dayOfWeek = c.get(Calendar.DAY_OF_WEEK)
        mvpView?.highLightTodayDay(dayOfWeek - 1)

    }


    /**
     * Lists the day's body parts in key order; allSortedWorkoutData must already be set.
     */
    fun getSelectedDayBodyPartData(selectedDay: Int): ArrayList<BodyPart> {
        val selectedDayBodyData = allSortedWorkoutData[selectedDay]
        val bodyPart = ArrayList<BodyPart>()
        val bodyPartKeys = selectedDayBodyData?.keys
        if (bodyPartKeys != null) {
            for (body_part in bodyPartKeys) {
                body_part.selected_days
                bodyPart.add(body_part)
            }
        }

        // move the selected body part to the front of the list
        for ((index, part) in bodyPart.withIndex()) {
            // Each selected part is swapped to index 0, so with several the last one found ends up
            // first: [A,B*,C*] becomes [B,A,C] and then [C,A,B].
            if (part.selected) {
                Collections.swap(bodyPart, 0, index)
            }
        }
        return bodyPart
    }

    override fun upDateWorkout(selectedDay: Int, context: Context) {
    }

    /**
     * Companion values are shared by every instance and outlive any single presenter.
     */
    companion object {
        /**
         * Counts dismissed tour steps for showTour.
         */
        public var counter: Int = 0
        var firstTime1 = true
        var selectedBodyPartid = -1
        var isBodyBodyPartSelected = false
        var excerciseDayData = HashMap<BodyPart, ArrayList<Exercise>>()

        var colourSelectBody = HashMap<BodyPart, Boolean>()
        var onGoingSelectedBodyPart: BodyPart? = null

        public var isDeleteView = false
        var count = 0



        fun upadteStaticValuesforRecyclerView(firstTime: Boolean, workoutPart_d: Int, isBodyPartSelected: Boolean) {
            firstTime1 = firstTime
            selectedBodyPartid = workoutPart_d
            isBodyBodyPartSelected = isBodyPartSelected
        }

        var viewsList = ArrayList<View>()
        var contextList = ArrayList<String>()
        var editable: Boolean = false
        /**
         * True when the day number appears in the list; an empty list gives false.
         */
        fun checkBodyPartChoosedForSelectedDay(daysForWhichBodyPartSelected: ArrayList<Int>, selectedDay: Int): Boolean {
            return daysForWhichBodyPartSelected.contains(selectedDay)

        }


        /**
         * Shows one tour step around targetView; each dismissal advances counter and chains the
         * next step.
         */
        fun showTour(context: Context, title: String, contentText: String, targetView: View) {
            GuideView.Builder(context)
                    .setContentText(contentText)
                    .setGravity(GuideView.Gravity.center)
                    .setDismissType(GuideView.DismissType.anywhere)
                    .setTargetView(targetView)
                    .setGuideListener(object : GuideView.GuideListener {
                        override fun onDismiss(guideView: View) {
                            Log.e("countervalue", DashboardPresenter.counter.toString())
                            counter += 1
                            // After the first dismissal the next step targets viewsList[2] after a
                            // 100 ms delay, after the second it targets viewsList[1], and later
                            // dismissals show nothing since counter is never reset.
                            when (counter) {
                                1 -> {
                                    Handler().postDelayed({
                                        showTour(context, "Add", "Select a Body-Part & Add/Remove specific Excersice", viewsList[2])
                                    }, 100)
                                }
                                2 -> {
                                    showTour(context, "Add", "Assign Days To Workout plan and submit", viewsList[1])
                                }
                            }
                        }

                    })
                    .build()
                    .show()

        }
    }
}
