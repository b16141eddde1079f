/*
 * Drives the workout planning screen, where a member picks a weekday, sees body parts and
 * exercises for it and saves them to chosen days. The activity acts as the view for
 * WorkoutPresenter: onCreate sets the layout and tracker, then setUp builds the presenter, shows
 * placeholder rows and asks the presenter for today's workouts. The presenter calls back through
 * the WorkoutView methods to change headings, loaders, toasts and dialogs. Each weekday tap resets
 * the day colours, shows placeholder adapters again and reloads through getAllWorkout. The bottom
 * sheets collect days for the picked exercises and hand them to the presenter on confirm.
 */
package com.example.itstym.perbmember.Workout

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Adaptor.BodyPartShimmer
import com.example.itstym.perbmember.Workout.Adaptor.DaysBottomSheetAdapter
import com.example.itstym.perbmember.Workout.Adaptor.ExerciseAdapterShimmer
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.example.itstym.perbmember.Workout.Model.Exercise
import com.example.itstym.perbmember.Workout.Presenter.WorkoutPresenter
import com.example.itstym.perbmember.Workout.View.WorkoutView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import java.util.Calendar

import kotlinx.android.synthetic.main.workout_activity_layouts.*
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class WorkoutActivity : BaseActivity(),WorkoutView {
    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, WorkoutActivity::class.java)

        }
    }

    /**
     * Set only in onPrepareOptionsMenu, which shows it once a load has asked for it (deleteShown).
     */
    lateinit var item: MenuItem
    var deleteShown = false
    lateinit var dataManager: DataManager
    /**
     * Analytics tracker taken from the application in onCreate before setUp, so every click
     * handler can send events.
     */
    lateinit var t: Tracker
    private lateinit var mWorkoutPresenter: WorkoutPresenter<WorkoutView>

    /**
     * Three blank items are added in setUp and reused as placeholder data each time a weekday is
     * tapped, so the lists only feed the shimmer adapters.
     */
    val demoBodyPart = ArrayList<BodyPart>()
    val demoExercise = ArrayList<Exercise>()




    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.workout_menu, menu)


        return true

    }

    /**
     * An empty name shows "Choose Workout"; any other name gets a suffix, so "Chest" becomes
     * "Chest Exercise".
     */
    @SuppressLint("SetTextI18n")
    override fun setSelectedBodPartName(bodyPartName: String) {
        if (bodyPartName == "") {
            workout_heading.text = "Choose Workout"
        } else {
            workout_heading.text = "$bodyPartName Exercise"
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    }

    override fun finishActivity() {
        finish()
    }

    override fun openDaysBottomSheet() {

    }


    override fun deleteButtonVisiblity(status: Boolean) {
        deleteShown = true
        invalidateOptionsMenu()

    }

    /**
     * Expects 0 for Sunday through 6 for Saturday, the range that Calendar.DAY_OF_WEEK minus one
     * gives; any other value leaves every label as it is.
     */
    override fun highLightTodayDay(todayDays: Int) {

        Log.e("Today day", todayDays.toString())
        when (todayDays) {
            0 -> {
                setUpTextColor(sun, R.color.colorAccent)

            }


            1 -> {
                setUpTextColor(mon, R.color.colorAccent)

            }

            2 -> {
                setUpTextColor(tue, R.color.colorAccent)

            }
            3 -> {
                setUpTextColor(wed, R.color.colorAccent)

            }

            4 -> {
                setUpTextColor(thu, R.color.colorAccent)

            }

            5 -> {
                setUpTextColor(fri, R.color.colorAccent)

            }

            6 -> {
                setUpTextColor(sat, R.color.colorAccent)

            }
        }


    }

    /**
     * Builds and shows the sheet where the member chooses the days to save the selected exercises
     * to. selectedDays must hold at least one value, because its first entry is read both to seed
     * the list and for the adapter.
     */
    override fun addWorkouttButtonClicked(selectedExercise:ArrayList<Exercise>,selectedDays: ArrayList<Int>,bodyPart:BodyPart) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.workout_bottom_sheet, null)

        t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("AddWorkout").build())

        val dayRecyclerView = bottomSheetView.findViewById<RecyclerView>(R.id.daysRecyclerView)
        val totalNumDays = bottomSheetView.findViewById<TextView>(R.id.numSelectedDays)
        // Working list of chosen day positions; the toggle callback and the confirm button share
        // it, so confirm sends whatever the taps left.
        val distinctArray = ArrayList<Int>()
        distinctArray.clear()

        // With no saved days the sheet starts with only the first requested day.
        if (bodyPart.selected_days.size == 0) {
            totalNumDays.text = "Selected 1 days"
            distinctArray.add(selectedDays[0])

        } else {

            // Saved days and the first requested day are merged, then passed through a
            // LinkedHashSet to drop repeats while keeping order. For example, saved [1, 3] plus 3
            // gives [1, 3, 3], then [1, 3] and "Selected 2 days".
            distinctArray.addAll(bodyPart.selected_days)
            distinctArray.add(selectedDays[0])
            val distinctDays = LinkedHashSet<Int>()
            distinctDays.addAll(distinctArray)
            distinctArray.clear()
            distinctArray.addAll(distinctDays)


            Log.e("distinictArray", distinctArray.toString())
            totalNumDays.text="Selected ${distinctArray.size} days"

        }


        Log.e("distincitArray", distinctArray.toString())
        Log.e("SelectedDays", selectedDays.toString())

        dayRecyclerView.setHasFixedSize(true)
        dayRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter gets the presenter's day list, the body part's saved days and the first
        // requested day, and reports each tap by position.
        dayRecyclerView.adapter = DaysBottomSheetAdapter(this, mWorkoutPresenter.getDays(), bodyPart.selected_days, object : DaysBottomSheetAdapter.DaysSelected {
            override fun onDaysSelected(position: Int) {

                Log.e("Days Selected", position.toString())

                for (item in distinctArray) {
                    Log.e("days before", item.toString())
                }


                // Tapping toggles the day. With Int elements, Kotlin's remove takes the value and
                // not the index, so tapping 3 on [1, 3] leaves [1].
                if (distinctArray.contains(position)) {
                    Log.e("removing  item", position.toString())
                    distinctArray.remove(position)
                } else {
                    distinctArray.add(position)
                }
                val numDays = distinctArray.size
                Log.e("numdays", numDays.toString())
                totalNumDays.text = "Selected ${numDays} Days"
                for (item in distinctArray) {
                    Log.e("daysafter", item.toString())
                }


            }


        }, selectedDays[0])
        val confirmButton = bottomSheetView.findViewById<ConstraintLayout>(R.id.confirmButton)
        val progressbar=bottomSheetView.findViewById<MaterialProgressBar>(R.id.progressBarbottomsheet)
        // Confirming with no days only shows a toast. Otherwise the progress bar is shown and the
        // presenter gets the dialog, progress bar and button so it can update them when saving
        // ends.
        confirmButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (distinctArray.size > 0) {
                    Log.e("distnictData", distinctArray.toString())
                    progressbar.visibility=View.VISIBLE
                    mWorkoutPresenter.onConfirmButtonClicked(this@WorkoutActivity,distinctArray,bodyPart,progressbar,bottomSheetDialog,selectedExercise,confirmButton)
                } else {

                    Toast.makeText(this@WorkoutActivity, "No days Selected", Toast.LENGTH_SHORT).show()
                }
            }

        })

        bottomSheetDialog.setContentView(bottomSheetView)
       bottomSheetDialog.show()

    }

    /**
     * Shows a message sheet, then after 1000 ms on the main thread dismisses it, starts a new copy
     * of this screen and finishes this one. That reloads all data from scratch.
     */
    override fun showConfirmDialog(message:String) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomsheetView=layoutInflater.inflate(R.layout.workout_confirm_layout,null)
        val workoutTitle=bottomsheetView.findViewById<TextView>(R.id.bottomSheetSubTitle)
        workoutTitle.text=message
        bottomSheetDialog.setContentView(bottomsheetView)
        Handler().postDelayed(object : Runnable {
            override fun run() {
                bottomSheetDialog.dismiss()
                startActivity(getStartIntent(this@WorkoutActivity))
                finish()

            }


        }, 1000)
        bottomSheetDialog.show()


    }

    /**
     * In delete mode the submit button is removed from the layout with GONE, not just hidden.
     */
    override fun setSubmitButtonVisibility(deleteMode: Boolean) {
        if(deleteMode){

            workoutSubmitButton.visibility=View.GONE
        }else{
            workoutSubmitButton.visibility=View.VISIBLE

        }
    }

    override fun setLoader(isVisible: Boolean) {
        if (isVisible) {
            progressBarLoading.visibility = View.VISIBLE
        } else {
            progressBarLoading.visibility = View.GONE
        }

    }

    /**
     * All click listeners are set again on every resume. The submit button is re-enabled here
     * because its click disables it to block repeat taps until the next resume.
     */
    override fun onResume() {
        super.onResume()
        workoutSubmitButton.isEnabled=true
        workoutSubmitButton.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Log.e("Selected days ",mWorkoutPresenter.selectedDays.toString())

                // Disabled before the presenter call so a second tap cannot start a second submit
                // while the first is running. The button is also passed to the presenter.
                workoutSubmitButton.isEnabled=false
                mWorkoutPresenter.workOutSubmitButtonClicked(workoutSubmitButton)

            }


        })

        // Each weekday handler follows the same order: clear all day colours, put placeholder
        // adapters in both lists, highlight the tapped day, then reload through the presenter.
        // Monday passes 1, and each later day passes one more, up to Sunday with 7.
        mon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("Monday").build())

                setAllDaysDisable()
                recyclerViewBodyPart.adapter = BodyPartShimmer(this@WorkoutActivity, demoBodyPart)
                recyclerViewExercise.adapter = ExerciseAdapterShimmer(this@WorkoutActivity, demoExercise)

                setUpTextColor(mon, R.color.colorAccent)

                mWorkoutPresenter.getAllWorkout(dataManager.getMemberId(), this@WorkoutActivity, recyclerViewBodyPart, recyclerViewExercise, errorEmpty,1)

            }

        })

        tue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                setAllDaysDisable()

                recyclerViewBodyPart.adapter = BodyPartShimmer(this@WorkoutActivity, demoBodyPart)
                recyclerViewExercise.adapter = ExerciseAdapterShimmer(this@WorkoutActivity, demoExercise)
                setUpTextColor(tue, R.color.colorAccent)
                t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("Tuesday").build())
                mWorkoutPresenter.getAllWorkout(dataManager.getMemberId(), this@WorkoutActivity, recyclerViewBodyPart, recyclerViewExercise, errorEmpty,2)


            }

        })
        wed.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAllDaysDisable()
                t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("Wednesday").build())
                recyclerViewBodyPart.adapter = BodyPartShimmer(this@WorkoutActivity, demoBodyPart)
                recyclerViewExercise.adapter = ExerciseAdapterShimmer(this@WorkoutActivity, demoExercise)
                setUpTextColor(wed, R.color.colorAccent)

                mWorkoutPresenter.getAllWorkout(dataManager.getMemberId(), this@WorkoutActivity, recyclerViewBodyPart, recyclerViewExercise, errorEmpty,3)


            }

        })

        thu.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAllDaysDisable()
                t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("Thursday").build())
                recyclerViewBodyPart.adapter = BodyPartShimmer(this@WorkoutActivity, demoBodyPart)
                recyclerViewExercise.adapter = ExerciseAdapterShimmer(this@WorkoutActivity, demoExercise)
                setUpTextColor(thu, R.color.colorAccent)

                mWorkoutPresenter.getAllWorkout(dataManager.getMemberId(), this@WorkoutActivity, recyclerViewBodyPart, recyclerViewExercise, errorEmpty,4)


            }

        })

        fri.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAllDaysDisable()
                t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("Friday").build())
                recyclerViewBodyPart.adapter = BodyPartShimmer(this@WorkoutActivity, demoBodyPart)
                recyclerViewExercise.adapter = ExerciseAdapterShimmer(this@WorkoutActivity, demoExercise)
                setUpTextColor(fri, R.color.colorAccent)

                mWorkoutPresenter.getAllWorkout(dataManager.getMemberId(), this@WorkoutActivity, recyclerViewBodyPart, recyclerViewExercise, errorEmpty,5)

            }

        })
        sat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAllDaysDisable()
                t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("Saturday").build())
                recyclerViewBodyPart.adapter = BodyPartShimmer(this@WorkoutActivity, demoBodyPart)
                recyclerViewExercise.adapter = ExerciseAdapterShimmer(this@WorkoutActivity, demoExercise)
                setUpTextColor(sat, R.color.colorAccent)

                mWorkoutPresenter.getAllWorkout(dataManager.getMemberId(), this@WorkoutActivity, recyclerViewBodyPart, recyclerViewExercise, errorEmpty,6)

            }

        })
        // Sunday passes 7 here, as setUp's first load does; highLightTodayDay treats Sunday as 0.
        sun.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setAllDaysDisable()
                t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("Sunday").build())
                recyclerViewBodyPart.adapter = BodyPartShimmer(this@WorkoutActivity, demoBodyPart)
                recyclerViewExercise.adapter = ExerciseAdapterShimmer(this@WorkoutActivity, demoExercise)
                setUpTextColor(sun, R.color.colorAccent)

                mWorkoutPresenter.getAllWorkout(dataManager.getMemberId(), this@WorkoutActivity, recyclerViewBodyPart, recyclerViewExercise, errorEmpty,7)

            }

        })
        // While the workout tour status is false, the Monday label and the submit button are added
        // to the presenter's shared static list of views.
        if(!dataManager.isShowWorkoutTourStatus()){

            WorkoutPresenter.viewsList.add(mon)
            WorkoutPresenter.viewsList.add(workoutSubmitButton)
        }
    }
    /**
     * Resets all seven day labels to the non-selected colour, so only the label coloured
     * afterwards stands out.
     */
    private fun setAllDaysDisable() {
        setUpTextColor(mon, R.color.newColorIntroducedDesigner)
        setUpTextColor(tue, R.color.newColorIntroducedDesigner)
        setUpTextColor(wed, R.color.newColorIntroducedDesigner)
        setUpTextColor(thu, R.color.newColorIntroducedDesigner)
        setUpTextColor(fri, R.color.newColorIntroducedDesigner)
        setUpTextColor(sat, R.color.newColorIntroducedDesigner)
        setUpTextColor(sun, R.color.newColorIntroducedDesigner)
    }

    /**
     * When true, the heading and separator are hidden and errorEmpty is shown with a no-workout
     * message. When false, the heading and separator come back, and errorEmpty keeps its current
     * visibility while only its text changes.
     */
    override fun noWorkoutAvailable(isVisible: Boolean) {
        if (isVisible) {
            seprator_view_2.visibility = View.GONE
            workout_heading.visibility = View.GONE

            errorEmpty.visibility = View.VISIBLE
            errorEmpty.text = "No Workout Available"
        } else {
            seprator_view_2.visibility = View.VISIBLE
            workout_heading.visibility = View.VISIBLE


            errorEmpty.text = "Please select a body part first!"
        }

    }

    /**
     * Runs once from onCreate. dataManager must be set before the presenter is built from it, and
     * the presenter must be attached before setTodayDay and getAllWorkout are called on it.
     */
    override fun setUp() {
        setUpToolbar()
        Log.d("SettingWorkout","set it")
        dataManager = (application as PerbMemberApplication).dataManager
        mWorkoutPresenter = WorkoutPresenter(dataManager)
        mWorkoutPresenter.onAttach(this)


        recyclerViewBodyPart.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewExercise.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)



        // Three blank body parts and exercises, so the shimmer adapters draw three placeholder
        // rows until real data arrives.
        for (item in 1..3) {

            demoBodyPart.add(BodyPart(0, "", "", false, ArrayList<Int>()))
            demoExercise.add(Exercise(0, "", "", 0, false, ArrayList<Int>()))
        }
        recyclerViewBodyPart.adapter = BodyPartShimmer(this, demoBodyPart)
        recyclerViewExercise.adapter = ExerciseAdapterShimmer(this, demoExercise)

        mWorkoutPresenter.setTodayDay()
        // Sets the presenter's shared delete flag to false on each setUp.
        WorkoutPresenter.isDeleteView=false

        var calender=Calendar.getInstance()
        var day=calender.get(Calendar.DAY_OF_WEEK)-1

        Log.v("Calendar",day.toString())
        // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday, and the data is keyed 1 for
        // Monday through 7 for Sunday, so today loads as (DAY_OF_WEEK + 5) % 7 + 1: Wednesday 4 gives 3, Sunday 1 gives 7.
        mWorkoutPresenter.getAllWorkout(dataManager.getMemberId(), this, recyclerViewBodyPart, recyclerViewExercise, errorEmpty,(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)+5)%7+1)



    }

    /**
     * Turns a colour resource id into a colour int before applying it; setTextColor given the raw
     * id would treat it as a colour value.
     */
    private fun setUpTextColor(textView: TextView, colorCode: Int) {
        val color = ContextCompat.getColor(this, colorCode)
        textView.setTextColor(color)

    }

    override fun setUpToolbar() {
        setToolbarTitle("Add Workout")
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * The title is shown in upper case, so "Add Workout" shows as "ADD WORKOUT".
     */
    override fun setToolbarTitle(title: String) {
        toolbar.title = title.toUpperCase()

    }

    /**
     * setContentView must run before setUp, because setUp and the listeners reach the layout's
     * views through synthetic properties. The tracker is set first for the same reason.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.workout_activity_layouts)
       t = (application as PerbMemberApplication).tracker
        setUp()
    }

    /**
     * Captures the delete item for later use and hides it until a load has asked for it. menu!!
     * throws if the system passes null.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        Log.e("CallingWhen","Let'See")
        item = menu!!.findItem(R.id.action_delete)
        item.isVisible = deleteShown
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            // Delete mode works on the day being viewed: labels are reset, that day is highlighted
            // (as 0 for Sunday through 6 for Saturday), and the presenter gets the day and the menu item.
            R.id.action_delete -> {
                var currentDay = mWorkoutPresenter.viewedDay
                setAllDaysDisable()
                highLightTodayDay(currentDay % 7)
                t.send(HitBuilders.EventBuilder().setCategory("Action").setAction("Button").setLabel("DeleteButton").build())
                mWorkoutPresenter.setDeleteEnvironment(this, currentDay, item)

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
