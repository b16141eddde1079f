/*
 * Loads a member's workout plan from the API, groups its rows by body part and fills two lists: a
 * horizontal strip of body parts for the chosen day, and the exercises of whichever body part is
 * tapped. Control runs from getAllWorkout into the Retrofit callback, then separateData,
 * getSelectedDayBodyPartData and updateRecylerViews. A body part tap then leads to
 * setUpExerciseAdaper and bodyPartSelected. The views, the grouped data and the selection lists
 * are lateinit fields that getAllWorkout and its callback fill, so a body part click only works
 * after a successful response. The companion holds mutable values shared by every instance.
 */
package com.example.itstym.perbmember.ViewWorkout.Presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.Workout
import com.example.itstym.perbmember.Network.Model.WorkoutResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.Utils.HelperUtils
import com.example.itstym.perbmember.ViewWorkout.Adaptor.BodyPartAdapter
import com.example.itstym.perbmember.ViewWorkout.Adaptor.ExerciseAdapter
import com.example.itstym.perbmember.ViewWorkout.Model.BodyPart
import com.example.itstym.perbmember.ViewWorkout.Model.Exercise
import com.example.itstym.perbmember.ViewWorkout.View.WorkoutView

import java.util.Calendar
import java.util.Collections

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mvpView and dataManager come from BasePresenter; each mvpView!! call throws if no view is
 * attached when it runs, including inside the network callbacks.
 */
class WorkoutPresenter <V : WorkoutView> : BasePresenter<V>, WorkoutMvpPresenter<V> {
    /**
     * Keys 1 to 7, one per weekday, built by separateData; any other selectedDay finds no entry.
     */
    lateinit var allSortedWorkoutData: HashMap<Int, HashMap<BodyPart, ArrayList<Exercise>>>
    lateinit var bodyPartRecyclerAdaper: BodyPartAdapter
    lateinit var exerciseRecycleAdapter: ExerciseAdapter
    lateinit var bodyPartRecyclerViewGlobalObject: RecyclerView
    lateinit var exerciseRecyclerViewGlobal: RecyclerView
    lateinit var errorEmpty: TextView
    /**
     * Exercises toggled on in the exercise list; recreated empty on every response.
     */
    lateinit var selectedExercise: ArrayList<Exercise>
    /**
     * Receives the selected day once per toggle, so the same day can appear many times.
     */
    lateinit var selectedDays: ArrayList<Int>



    lateinit var item: MenuItem



    /**
     * Lives on the class rather than the instance, so these values outlast any one presenter and
     * are visible to every instance.
     */
    companion object {
        var onGoingSelectedBodyPart: BodyPart? = null
        var selectedBodyPartid: Int = -1
        var colourSelectBody = HashMap<BodyPart, Boolean>()
        var firstTime1: Boolean = true
        var editable: Boolean = false
        var counter = 0
        var isDeleteView: Boolean = false
        var isBodyBodyPartSelected: Boolean = false
        var count = 0;
        var viewsList = ArrayList<View>()
        var contextList = ArrayList<String>()

        fun upadteStaticValuesforRecyclerView(firstTime: Boolean, selectedBodypartId: Int, isBodyPartSelected1: Boolean) {
            this.firstTime1 = firstTime
            this.selectedBodyPartid = selectedBodypartId
            this.isBodyBodyPartSelected = isBodyPartSelected1
        }

        /**
         * True only when selectedDay is an element of the list; an empty list always gives false.
         */
        fun checkBodyPartChoosedForSelectedDay(daysForWhichBodyPartSelected: ArrayList<Int>, selectedDay: Int): Boolean {
            return daysForWhichBodyPartSelected.contains(selectedDay)
        }

    }

    constructor(dataManager: DataManager) : super(dataManager) {

    }

    override fun finishActivity() {
        mvpView!!.finishActivity()
    }

    /**
     * Stores the views for later callbacks and resets the ongoing selection before the request.
     * The call is asynchronous, so the lists are filled only when onResponse runs on the callback
     * thread.
     */
    override fun getAllWorkout(memberId:Int,context: Context, bodyPartRecyclerView: RecyclerView, exerciseRecyclerView: RecyclerView, errorEmpty: TextView, selectedDay: Int) {
        this.exerciseRecyclerViewGlobal = exerciseRecyclerView
        this.bodyPartRecyclerViewGlobalObject = bodyPartRecyclerView;
        onGoingSelectedBodyPart = null
        bodyPartRecyclerViewGlobalObject.invalidate()
        exerciseRecyclerViewGlobal.invalidate()
        this.errorEmpty = errorEmpty
        this.errorEmpty.visibility = View.VISIBLE
        val mAPIService = ApiUtils.getAPIService()
        mvpView!!.setLoader(true)
            Log.e("memberid",memberId.toString())
        mAPIService.getWorkout(memberId).enqueue(object : Callback<WorkoutResponse> {
            override fun onFailure(call: Call<WorkoutResponse>?, t: Throwable?) {
                mvpView!!.setLoader(false)
                // The cast throws ClassCastException unless context is an Activity; the same holds
                // for each snackbar below.
                HelperUtils.showSnackBar("Network Issue",context as Activity)

            }

            override fun onResponse(call: Call<WorkoutResponse>?, response: Response<WorkoutResponse>) {
                mvpView!!.setLoader(false)
                // Fresh lists drop any exercise choices left from a previous day or load.
                selectedExercise = ArrayList()
                selectedDays = ArrayList()
                selectedDays.clear()
                selectedExercise.clear()
                Log.e("ResponseWorkout",response.body().toString())
                if (response.isSuccessful) {
                    // A non-successful HTTP response only hides the loader; nothing else is shown.
                    if (response.body()!!.status == true) {
                        allSortedWorkoutData = separateData(response.body()!!.workout)
                        val selectedDayData = allSortedWorkoutData.get(selectedDay)
                        val selectedDayBodyPartData = getSelectedDayBodyPartData(selectedDay)

                        bodyPartRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        bodyPartRecyclerViewGlobalObject = bodyPartRecyclerView
                        updateRecylerViews(context, selectedDayBodyPartData, bodyPartRecyclerViewGlobalObject, selectedDayData, selectedDay)

                    } else {

                        HelperUtils.showSnackBar("No workout Available",context as Activity)
                        // A status of false with the message "logout" clears the stored login and
                        // returns to the login screen.
                        if(response.body()!!.message.equals("logout")){
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut","Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device",context as Activity)

                            val logIntent =  Intent(LoginActivity.getStartIntent(context)).apply {
                                // NEW_TASK with CLEAR_TASK starts login in a fresh task and drops
                                // the existing back stack.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            ContextCompat.startActivity(context, logIntent, null)
                            finishActivity()
                        }


                    }

                }


            }
        })
    }

    /**
     * Shows only body parts that have at least one exercise whose selected_days contains
     * selectedDay. colourSelectBody records, for every body part of the day, whether it qualifies.
     */
    private fun updateRecylerViews(context: Context, selectedDayBodyPartData: ArrayList<BodyPart>, bodyPartRecyclerView: RecyclerView, selectedDayData: HashMap<BodyPart, ArrayList<Exercise>>?, selectedDay: Int) {
        Log.v("SelectedDayData", selectedDayData.toString())
        // Replaced on every call, so flags from an earlier day never carry over.
        colourSelectBody = HashMap<BodyPart, Boolean>()
        val newBodyPartToDisplay: ArrayList<BodyPart> = ArrayList()
        if (selectedDayData != null) {
            Log.e("UpdateRecyclerView", selectedDayData.keys.toString())
            for (bodyPart in selectedDayData.keys) {
                colourSelectBody.put(bodyPart, false)
            }
            Log.e("ColorSelectBody", colourSelectBody.toString())



            for (bodyPart in selectedDayData.keys) {
                // The !! cannot fail here because the key comes from the same map.
                val exercises: ArrayList<Exercise> = selectedDayData.get(bodyPart)!!
                for (exercise in exercises) {
                    if (checkBodyPartChoosedForSelectedDay(exercise.selected_days,selectedDay)) {
                        colourSelectBody.put(bodyPart, true)
                        // Several matching exercises under one body part would otherwise add it
                        // repeatedly.
                        if (!newBodyPartToDisplay.contains(bodyPart)) {
                            newBodyPartToDisplay.add(bodyPart)
                        }
                        Log.e("SelectedDayExcercise", exercise.selected_days.toString())
                    }

                }
            }
        }




        Log.e("ColorSelect", colourSelectBody.toString())
        val bodyPartDataTodisplay = sortBodyPartData(newBodyPartToDisplay, selectedDay)
        mvpView!!.setLoader(false)
        // No qualifying body part switches the view to its empty state.
        if (bodyPartDataTodisplay.size == 0) {
            exerciseRecyclerViewGlobal.visibility = View.GONE
            mvpView!!.noWorkoutAvailable(true)
        } else {
            mvpView!!.noWorkoutAvailable(false)
            exerciseRecyclerViewGlobal.visibility = View.GONE
        }
        Log.e("bodypartdata",newBodyPartToDisplay.toString())
        bodyPartRecyclerView.adapter = BodyPartAdapter(context, newBodyPartToDisplay, object : BodyPartAdapter.BodyPartSelection {
            override fun onbodyPartClicked(bodypart: BodyPart, view: ImageView) {
                Log.e("bodypartclicked",bodypart.body_part_name+bodypart.selected_days.toString())
                exerciseRecyclerViewGlobal.visibility = View.VISIBLE
                // An alpha and RGB of 255 give an opaque white tint on the tapped icon.
                view.setColorFilter(Color.argb(255, 255, 255, 255))
                errorEmpty.visibility = View.GONE
                setUpExerciseAdaper(context, bodypart, bodyPartRecyclerView, selectedDayData, selectedDay)
            }

        }, onGoingSelectedBodyPart, selectedDay)

    }
    /**
     * Rebuilds the exercise adapter for the tapped body part each time, so the list always matches
     * the latest tap.
     */
    fun setUpExerciseAdaper(context: Context, bodypart: BodyPart, bodyPartRecyclerView: RecyclerView, selectedDayData: HashMap<BodyPart, ArrayList<Exercise>>?, selectedDay: Int) {
        val exercise = bodyPartSelected(bodypart, bodyPartRecyclerView, selectedDayData, selectedDay)
        Log.e("selectedexercise",exercise.size.toString())
        editable = false
        exerciseRecycleAdapter = ExerciseAdapter(context, exercise, object : ExerciseAdapter.ExerciseUpdated {
            override fun actionOnExercise(exercise: Exercise, isSelected: Boolean) {
                Log.e("isSelected", exercise.exercise_name + isSelected.toString())
                // The adapter reports the state before the tap: false means the exercise was just
                // chosen and is added, true means it is removed.
                if(!isSelected) {
                    Log.e("isSelectedMe",selectedExercise.toString())

                    selectedExercise.add(exercise)
                }else{
                    Log.e("isSelectedNo",selectedExercise.toString())
                    selectedExercise.remove(exercise)
                }
                // Added on both branches, whether the exercise was chosen or cleared.
                selectedDays.add(selectedDay)
            }
        }, selectedDay)
        exerciseRecycleAdapter.notifyDataSetChanged()
        exerciseRecyclerViewGlobal.adapter = exerciseRecycleAdapter
    }


    /**
     * Refreshes the body part strip so it can redraw after the tap, then returns that body part's
     * exercises. Throws if selectedDayData is null or has no entry for bodyPart.
     */
    fun bodyPartSelected(bodyPart: BodyPart, bodyPartRecyclerView: RecyclerView, selectedDayData: HashMap<BodyPart, ArrayList<Exercise>>?, selectedDay: Int): ArrayList<Exercise>{
        bodyPartRecyclerView.adapter!!.notifyDataSetChanged()
        return selectedDayData!!.get(bodyPart)!!
    }

    /**
     * Stable partition: body parts whose selected_days contain selectedDay come first in their
     * original order, then the rest. Example with day 3: [A{1}, B{3}, C{}, D{3,5}] becomes [B, D,
     * A, C].
     */
    private fun sortBodyPartData(bodyPartData: ArrayList<BodyPart>, selectedDay: Int): ArrayList<BodyPart> {
        val selectedBodyPartData: ArrayList<BodyPart> = ArrayList()
        for (bodypart in bodyPartData) {
            if (bodypart.selected_days.size > 0) {
                if(bodypart.selected_days.contains(selectedDay)) {
                    selectedBodyPartData.add(bodypart)
                }
            }
        }
        for (bodypart in bodyPartData) {
            if (!selectedBodyPartData.contains(bodypart)) {
                selectedBodyPartData.add(bodypart)
            }
        }
        return selectedBodyPartData
    }

    /**
     * Turns flat workout rows into body part keys that each hold a list of exercises. A row's days
     * are kept only when its selected flag is true; otherwise both objects get an empty list.
     */
    private fun separateData(workOutDetails: ArrayList<Workout>): HashMap<Int, HashMap<BodyPart, ArrayList<Exercise>>> {
        val selecteDaysAndWorkouts = HashMap<Int, HashMap<BodyPart, ArrayList<Exercise>>>()
        for (day in 1..7) {
            val dayWorkout = HashMap<BodyPart, ArrayList<Exercise>>()
            selecteDaysAndWorkouts.put(day, dayWorkout)
        }
        val bodyPartExerciseHashMap = HashMap<BodyPart, ArrayList<Exercise>>()
        for (workoutIndex in 0..workOutDetails.size - 1) {
            val bodyPart: BodyPart
            val workOut: Exercise
            var selectedDays: ArrayList<Int> = ArrayList<Int>()
            if(workOutDetails[workoutIndex].selected) {
                selectedDays = workOutDetails[workoutIndex].days
            }
            bodyPart = BodyPart(workOutDetails[workoutIndex].body_part_id, workOutDetails[workoutIndex].body_part_name, workOutDetails[workoutIndex].body_part_url, false, selectedDays)
            workOut = Exercise(workOutDetails[workoutIndex].exercise_id, workOutDetails[workoutIndex].exercise_name, workOutDetails[workoutIndex].exercise_url, workOutDetails[workoutIndex].body_part_id, false, selectedDays)
            // Matching is by body_part_id, not object equality, so a later row for the same id
            // joins the first key. The key keeps the days of the first row seen for that id.
            if (isBodyPartAlreadyAdded(bodyPartExerciseHashMap, bodyPart)) {
                // Putting a value under an existing key is not a structural change, so the map can
                // be updated while it is iterated.
                for (item in bodyPartExerciseHashMap) {

                    if (item.key.body_part_id == bodyPart.body_part_id) {
                        val exercise = bodyPartExerciseHashMap.get(item.key)
                        if (exercise != null) {
                            exercise.add(workOut)
                        }
                        val bodyPartLatest = item.key
                        bodyPartExerciseHashMap.put(bodyPartLatest, exercise!!)
                    }
                }
            } else {
                val exercise = ArrayList<Exercise>()
                exercise.add(workOut)
                bodyPartExerciseHashMap.put(bodyPart, exercise)
            }
        }
        // every day of the week shares the same body part to exercise map
        for (day in 1..7) {
            selecteDaysAndWorkouts.put(day, bodyPartExerciseHashMap)
        }
        return selecteDaysAndWorkouts
    }


    /**
     * Scans every entry and compares only body_part_id, so the cost grows with the number of
     * distinct body parts.
     */
    private fun isBodyPartAlreadyAdded(bodyPartExerciseHashMap: HashMap<BodyPart, ArrayList<Exercise>>, bodyPart: BodyPart): Boolean {
        var IsAlreadyAddedBodyPart = false
        for (item in bodyPartExerciseHashMap) {
            if (item.key.body_part_id == bodyPart.body_part_id) {
                IsAlreadyAddedBodyPart = true
            }

        }
        return IsAlreadyAddedBodyPart
    }


    /**
     * Index 0 is Monday and index 6 is Sunday.
     */
    override fun getDays(): ArrayList<String> {
        val daysList = ArrayList<String>()
        daysList.add("Mon")
        daysList.add("Tue")
        daysList.add("Wed")
        daysList.add("Thu")
        daysList.add("Fri")
        daysList.add("Sat")
        daysList.add("Sun")
        return daysList

    }

    override fun setTodayDay() {


        val calendar = Calendar.getInstance()
        // Calendar.DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7, so the value passed is 0 on
        // Sunday, 1 on Monday and 6 on Saturday.
        mvpView?.highLightTodayDay( calendar.get(Calendar.DAY_OF_WEEK) - 1)

    }



    /**
     * Requires allSortedWorkoutData to be set first, which happens in onResponse; calling it
     * earlier throws UninitializedPropertyAccessException.
     */
    fun getSelectedDayBodyPartData(selectedDay: Int): ArrayList<BodyPart> {
        val selectedDayExercise = allSortedWorkoutData.get(selectedDay)
        val selectedDayBodyPart = ArrayList<BodyPart>()
        if (selectedDayExercise != null) {
            for (bodyPart in selectedDayExercise.keys) {
                selectedDayBodyPart.add(bodyPart)
            }
        }
        // Each body part flagged selected is swapped to index 0 in turn, so the last flagged one
        // ends up first. Example: [A, B, C] with B and C flagged gives [B, A, C] at i=1, then [C,
        // A, B] at i=2.
        for ((i, bodyPartData) in selectedDayBodyPart.withIndex()) {
            if (bodyPartData.selected) {
                Collections.swap(selectedDayBodyPart, 0, i)
            }
        }
        return selectedDayBodyPart
    }

}
