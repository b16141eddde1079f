/*
 * Shows a member's workout for one weekday as a horizontal list of body parts and a vertical list
 * of exercises, both filled by a WorkoutPresenter built from the application's DataManager.
 * onCreate inflates the layout, runs setUp and then shows the loader. setUp wires the toolbar,
 * attaches the presenter, fills both lists with placeholder shimmer adapters and requests today's
 * workout. The presenter talks back through the WorkoutView methods here to toggle empty states,
 * the loader, toasts and the highlighted day. Day labels wired in onResume reset every day's
 * colour, accent the tapped one, restore the shimmer and request that day's workout.
 */
package com.example.itstym.perbmember.ViewWorkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Adaptor.BodyPartShimmer
import com.example.itstym.perbmember.ViewWorkout.Adaptor.ExerciseAdapterShimmer
import com.example.itstym.perbmember.ViewWorkout.Model.BodyPart
import com.example.itstym.perbmember.ViewWorkout.Model.Exercise
import com.example.itstym.perbmember.ViewWorkout.Presenter.WorkoutPresenter
import com.example.itstym.perbmember.ViewWorkout.View.WorkoutView

import kotlinx.android.synthetic.main.workout_activity_layouts.*

import java.util.ArrayList
import java.util.Calendar

class WorkoutActivity : BaseActivity(), WorkoutView {

    /**
     * Lets the presenter close the screen, since it holds only the WorkoutView interface.
     */
    override fun finishActivity() {
        finish()
    }

    /**
     * True shows the body-part list and hides its empty view. False does the reverse, but the list
     * becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    override fun BodyshowRecyclerView(status: Boolean) {
        if(status){
            noBodyPartView.visibility = View.GONE
            recyclerViewBodyPart.visibility = View.VISIBLE
        }else{
            noBodyPartView.visibility = View.VISIBLE
            recyclerViewBodyPart.visibility = View.INVISIBLE
        }
    }

    /**
     * Only the true branch makes errorEmpty visible. The false branch changes its text but leaves
     * its visibility as it was.
     */
    override fun noWorkoutAvailable(isVisible: Boolean) {
        if(isVisible){
            seprator_view_2.visibility = View.GONE
            workout_heading.visibility = View.GONE
            errorEmpty.visibility = View.VISIBLE
            errorEmpty.text = "No Workout Available"
        }else{
            seprator_view_2.visibility = View.VISIBLE
            workout_heading.visibility= View.VISIBLE
            errorEmpty.text = "Please select a body part first!"
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress bar takes no space.
     */
    override fun setLoader(isVisible: Boolean) {
        if(isVisible){
            progressBarLoading.visibility = View.VISIBLE
        }else{
            progressBarLoading.visibility = View.GONE
        }
    }

    override fun showToast(message: String) {
        Toast.makeText(this,message,Toast.LENGTH_LONG).show()
    }

    /**
     * Assigned in setUp from the application object. Because it is lateinit, any read before setUp
     * throws.
     */
    lateinit var dataManager: DataManager

    /**
     * Created and attached in setUp. The day listeners rely on it already being set, which holds
     * because onCreate runs setUp before the first onResume.
     */
    private lateinit var mWorkoutPresenter : WorkoutPresenter< WorkoutView>

    /**
     * Gets three blank entries in setUp. They exist only so the shimmer adapters have rows to draw
     * while real data loads.
     */
    val demoBodyPart : ArrayList<BodyPart> = ArrayList()

    val demoExercise : ArrayList<Exercise> = ArrayList()

    companion object {
        // Carries no extras, because the member id is read from DataManager.
        fun getStartIntent(context: Context): Intent{
            return Intent(context,WorkoutActivity::class.java)
        }
    }

    override fun onResume() {
        // The listeners are set again on every resume. setOnClickListener replaces the previous
        // listener, so repeated resumes never stack duplicate handlers.
        super.onResume()
        // CLICK ON MONDAY
        mon.setOnClickListener {
            setAllDaysDisable()
            setUpTextColor(mon, R.color.colorAccent)
            // A fresh shimmer adapter brings back the placeholder rows while the request runs.
            // Only the body-part list is reset here; the exercise list keeps its current adapter.
            recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
            // The day ids sent from these labels run from 1 for Monday to 7 for Sunday.
            mWorkoutPresenter.getAllWorkout(dataManager.memberId,this,recyclerViewBodyPart,recyclerViewExercise,errorEmpty,1)
        }

        // CLICK ON TUESDAY
        tue.setOnClickListener {
            setAllDaysDisable()
            setUpTextColor(tue, R.color.colorAccent)
            recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
            mWorkoutPresenter.getAllWorkout(dataManager.memberId,this,recyclerViewBodyPart,recyclerViewExercise,errorEmpty,2)
        }

        // CLICK ON WEDNESDAY
        wed.setOnClickListener {
            setAllDaysDisable()
            setUpTextColor(wed, R.color.colorAccent)
            recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
            mWorkoutPresenter.getAllWorkout(dataManager.memberId,this,recyclerViewBodyPart,recyclerViewExercise,errorEmpty,3)

        }

        // CLICK ON THURSDAY
        thu.setOnClickListener {
            setAllDaysDisable()
            setUpTextColor(thu, R.color.colorAccent)
            recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
            mWorkoutPresenter.getAllWorkout(dataManager.memberId,this,recyclerViewBodyPart,recyclerViewExercise,errorEmpty,4)
        }

        // CLICK ON FRIDAY
        fri.setOnClickListener {
            setAllDaysDisable()
            setUpTextColor(fri, R.color.colorAccent)
            recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
            mWorkoutPresenter.getAllWorkout(dataManager.memberId,this,recyclerViewBodyPart,recyclerViewExercise,errorEmpty,5)
        }

        // CLICK ON SATURDAY
        sat.setOnClickListener {
            setAllDaysDisable()
            setUpTextColor(sat, R.color.colorAccent)
            recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
            mWorkoutPresenter.getAllWorkout(dataManager.memberId,this,recyclerViewBodyPart,recyclerViewExercise,errorEmpty,6)
        }

        // CLICK ON SUNDAY
        sun.setOnClickListener {
            setAllDaysDisable()
            setUpTextColor(sun, R.color.colorAccent)
            recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
            mWorkoutPresenter.getAllWorkout(dataManager.memberId,this,recyclerViewBodyPart,recyclerViewExercise,errorEmpty,7)

        }

    }

    /**
     * Returns all seven labels to the unselected colour. The caller then accents one label, so
     * exactly one day is highlighted after a tap.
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

    override fun setUp() {
        setUpToolbar()
        // This must run before the presenter is built, because the presenter is constructed from
        // this DataManager.
        dataManager = (application as PerbMemberApplication).dataManager
        mWorkoutPresenter = WorkoutPresenter(dataManager)
        mWorkoutPresenter.onAttach(this)

        workout_heading.text = "Workout"

        // SETUP FOR TWO RECYCLERVIEWS

        recyclerViewBodyPart.layoutManager = LinearLayoutManager(this, LinearLayout.HORIZONTAL,
                false)

        recyclerViewExercise.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)

        // The range is inclusive, so each placeholder list gets three items.
        for (i in 1..3){
            demoBodyPart.add(BodyPart(0, "", "", false, ArrayList()))
            demoExercise.add(Exercise(0, "", "", 0, false, ArrayList()))
        }

        recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
        recyclerViewExercise.adapter = ExerciseAdapterShimmer(this, demoExercise)

        // HIDING THE SUBMIT WORKOUT BUTTON
        workoutSubmitButton.visibility = View.GONE

        // This repeats the adapters set just above with the same placeholder lists. The log prints
        // the three blank body parts.
        recyclerViewBodyPart.adapter = BodyPartShimmer(this,demoBodyPart)
        Log.d("DemoBodyPart",demoBodyPart.toString())
        recyclerViewExercise.adapter = ExerciseAdapterShimmer(this, demoExercise)

        // Calendar.DAY_OF_WEEK counts 1 for Sunday through 7 for Saturday. On a Monday it returns
        // 2, so 1 is sent, the same id the mon label uses; on a Sunday (1) 7 is sent, as the sun label does.
        mWorkoutPresenter.getAllWorkout(dataManager.memberId,this,recyclerViewBodyPart,recyclerViewExercise,errorEmpty,(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1)

        mWorkoutPresenter.setTodayDay()

    }


    /**
     * Expects 0 for Sunday through 6 for Saturday. Any other value leaves every label in its
     * current colour.
     */
    override fun highLightTodayDay(todayDays: Int) {
        Log.e("Today day",todayDays.toString())
        when (todayDays) {
            0 -> setUpTextColor(sun, R.color.colorAccent)
            1 -> setUpTextColor(mon, R.color.colorAccent)
            2 -> setUpTextColor(tue, R.color.colorAccent)
            3 -> setUpTextColor(wed, R.color.colorAccent)
            4 -> setUpTextColor(thu, R.color.colorAccent)
            5 -> setUpTextColor(fri, R.color.colorAccent)
            6 -> setUpTextColor(sat, R.color.colorAccent)
        }
    }

    /**
     * Turns a colour resource id into a colour int through ContextCompat before setting it on the
     * label.
     */
    private fun setUpTextColor(textView: TextView, colorCode: Int) {
        textView.setTextColor(ContextCompat.getColor(this, colorCode))
    }

    override fun setUpToolbar() {
        // The title is shown as "VIEW WORKOUT".
        toolbar.title = "View Workout".toUpperCase()
        // SETTING UP THE TOOLBAR
        setSupportActionBar(toolbar)

        // FOR SETTING UP THE TOOLBAR BACK BUTTON
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Together with the previous call, this shows the home arrow that onOptionsItemSelected
        // handles.
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setUp, because setUp reaches the views through synthetic
        // properties. The loader is switched on only after setUp has already sent the first
        // request.
        setContentView(R.layout.workout_activity_layouts)
        setUp()
        setLoader(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The toolbar arrow behaves like the back key. Any other item falls through to the
            // superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }


}
