/*
 * Shows the meal plan for one weekday and acts as the MealView half of a presenter pair:
 * MealPresenter fetches diet plans and calls back into the visibility, text and dialog methods
 * here. onCreate calls setUp, which builds the presenter and asks it for today's plan. onResume
 * then wires the seven day labels so each tap reloads that day. Before every fetch, both lists are
 * given blank placeholder adapters, and the day labels are recoloured so only the chosen one is
 * highlighted. The presenter receives the recycler views and the warning text view directly, so it
 * can fill them without going back through this class.
 */
package com.example.itstym.perbmember.ViewMeal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewMeal.Presenter.MealPresenter
import com.example.itstym.perbmember.ViewMeal.View.MealView
import com.example.itstym.perbmember.Workout.Adaptor.BodyPartShimmer
import com.example.itstym.perbmember.Workout.Adaptor.DaysBottomSheetAdapter
import com.example.itstym.perbmember.Workout.Adaptor.ExerciseAdapterShimmer
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.example.itstym.perbmember.Workout.Model.Exercise

import java.util.Calendar

import kotlinx.android.synthetic.main.meal_activity_layout.*

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class MealActivity : BaseActivity(), MealView {

    /**
     * Taken from the PerbMemberApplication instance in setUp; it is not set before onCreate has
     * run.
     */
    lateinit var dataManager: DataManager

    /**
     * Created in setUp, which onCreate calls. onResume runs after onCreate, so the day click
     * handlers always find it initialised.
     */
    private lateinit var mMealPresenter: MealPresenter<MealView>

    /**
     * Three blank items are added in setUp and reused by every placeholder adapter, so these lists
     * have to be filled before any adapter is built over them.
     */
    val demoBodyPart : ArrayList<BodyPart> = ArrayList()
    val demoExercise : ArrayList<Exercise> = ArrayList()

    companion object {
        // Returns a plain explicit intent with no extras; callers start the screen with it.
        fun getStartIntent(context: Context) : Intent{
            return Intent(context,MealActivity::class.java)
        }
    }

    /**
     * A true value hides mealAdded and shows the "No Meal Added" text. False shows mealAdded again
     * and switches the same text view back to the plan-selection prompt.
     */
    override fun noDiet(bool: Boolean) {

        if(bool){
        mealAdded.visibility = View.INVISIBLE
            chooseDietMealWaring.text = "No Meal Added"
        }else{
            mealAdded.visibility = View.VISIBLE
            chooseDietMealWaring.text = "Please Select a diet plan"

        }

    }

    /**
     * Only one of the two meal lists is visible at a time. GONE frees the hidden list's space, so
     * the visible list takes its place.
     */
    override fun switchRecyclerView(isEditable: Boolean) {
        if(!isEditable){
            recyclerViewMealType.visibility = View.GONE
            recyclerNotEditableViewMealType.visibility = View.VISIBLE
        }
        else{
            recyclerViewMealType.visibility = View.VISIBLE
            recyclerNotEditableViewMealType.visibility = View.GONE
        }
    }

    /**
     * Restarts the screen with its own launch intent. overridePendingTransition(0, 0) after both
     * finish and startActivity turns off the exit and enter animations, so the reload is not
     * visibly animated.
     */
    override fun recreateActivity() {
        finish();
        overridePendingTransition(0, 0)
        startActivity(intent);
        overridePendingTransition(0, 0)
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the plan row, heading and warning keep their
     * space and the layout below does not move.
     */
    override fun showDieatPlanRecycler(isVisible: Boolean) {
        if(isVisible){
            recyclerViewDietPlan.visibility = View.VISIBLE
            diet_heading.visibility = View.VISIBLE
            chooseDietMealWaring.visibility = View.VISIBLE
        }else{
            chooseDietMealWaring.visibility = View.INVISIBLE
            diet_heading.visibility = View.INVISIBLE
            recyclerViewDietPlan.visibility = View.INVISIBLE
        }
    }

    override fun showtoast(charseq: String) {
        Toast.makeText(this,charseq,Toast.LENGTH_SHORT).show()
    }


    override fun finishActivity() {
        finish()
    }

    /**
     * The progress bar uses GONE, so while hidden it takes no layout space.
     */
    override fun setLoader(isVisible: Boolean) {
        if(isVisible){
            progressBarLoadingM.visibility = View.VISIBLE
        }else{
            progressBarLoadingM.visibility = View.GONE
        }
    }

    override fun setSelectedDietName(dietName: String) {
        diet_heading.setText(dietName)
    }

    /**
     * The listeners are set again on every resume. setOnClickListener replaces the previous
     * listener, so this does not stack handlers. Every day handler follows the same order: reset
     * both lists to placeholders, grey all days, highlight the tapped day, then ask the presenter
     * for that day's plan.
     */
    override fun onResume() {
        super.onResume()
        mon.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                recyclerViewDietPlan.adapter= BodyPartShimmer(this@MealActivity,demoBodyPart)
                recyclerViewMealType.adapter = ExerciseAdapterShimmer(this@MealActivity,demoExercise)
                setAllDaysDisable()
                setUpTextColor(mon, R.color.colorAccent)
                // Monday is sent as 1, and the later handlers count up to Sunday as 7.
                mMealPresenter.getAllDietPlan(this@MealActivity,recyclerViewDietPlan,recyclerViewMealType,
                    recyclerNotEditableViewMealType,chooseDietMealWaring,1)
            }

        })

        tue.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                recyclerViewDietPlan.adapter= BodyPartShimmer(this@MealActivity,demoBodyPart)
                recyclerViewMealType.adapter = ExerciseAdapterShimmer(this@MealActivity,demoExercise)
                setAllDaysDisable()
                setUpTextColor(tue, R.color.colorAccent)
                mMealPresenter.getAllDietPlan(this@MealActivity,recyclerViewDietPlan,recyclerViewMealType,
                    recyclerNotEditableViewMealType,chooseDietMealWaring,2)
            }

        })

        wed.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                recyclerViewDietPlan.adapter= BodyPartShimmer(this@MealActivity,demoBodyPart)
                recyclerViewMealType.adapter = ExerciseAdapterShimmer(this@MealActivity,demoExercise)
                setAllDaysDisable()
                setUpTextColor(wed, R.color.colorAccent)
                mMealPresenter.getAllDietPlan(this@MealActivity,recyclerViewDietPlan,recyclerViewMealType,
                    recyclerNotEditableViewMealType,chooseDietMealWaring,3)
            }

        })

        thu.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                recyclerViewDietPlan.adapter= BodyPartShimmer(this@MealActivity,demoBodyPart)
                recyclerViewMealType.adapter = ExerciseAdapterShimmer(this@MealActivity,demoExercise)
                setAllDaysDisable()
                setUpTextColor(thu, R.color.colorAccent)
                mMealPresenter.getAllDietPlan(this@MealActivity,recyclerViewDietPlan,recyclerViewMealType,
                    recyclerNotEditableViewMealType,chooseDietMealWaring,4)
            }

        })

        fri.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                recyclerViewDietPlan.adapter= BodyPartShimmer(this@MealActivity,demoBodyPart)
                recyclerViewMealType.adapter = ExerciseAdapterShimmer(this@MealActivity,demoExercise)
                setAllDaysDisable()
                setUpTextColor(fri, R.color.colorAccent)
                mMealPresenter.getAllDietPlan(this@MealActivity,recyclerViewDietPlan,recyclerViewMealType,
                    recyclerNotEditableViewMealType,chooseDietMealWaring,5)
            }

        })

        sat.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                recyclerViewDietPlan.adapter= BodyPartShimmer(this@MealActivity,demoBodyPart)
                recyclerViewMealType.adapter = ExerciseAdapterShimmer(this@MealActivity,demoExercise)
                setAllDaysDisable()
                setUpTextColor(sat, R.color.colorAccent)
                mMealPresenter.getAllDietPlan(this@MealActivity,recyclerViewDietPlan,recyclerViewMealType,
                    recyclerNotEditableViewMealType,chooseDietMealWaring,6)
            }
        })

        sun.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                recyclerViewDietPlan.adapter= BodyPartShimmer(this@MealActivity,demoBodyPart)
                recyclerViewMealType.adapter = ExerciseAdapterShimmer(this@MealActivity,demoExercise)
                setAllDaysDisable()
                setUpTextColor(sun, R.color.colorAccent)
                // Sunday is sent here as 7, as highLightTodayDay reads it.
                mMealPresenter.getAllDietPlan(this@MealActivity,recyclerViewDietPlan,recyclerViewMealType,
                    recyclerNotEditableViewMealType,chooseDietMealWaring,7)
            }
        })
    }

    /**
     * An empty name shows the "Choose Diet" prompt; any other value is shown as it is.
     */
    override fun setSelectedDietNameTextView(dietName: String) {
        if(dietName.equals("")){
            diet_heading.setText("Choose Diet")
        }else{
            diet_heading.setText(dietName)
        }
    }

    /**
     * Sets every day label to the inactive colour. Callers then set the selected label to the
     * accent colour, so this call must come first or the highlight would be overwritten.
     */
    private fun setAllDaysDisable(){
        setUpTextColor(mon, R.color.newColorIntroducedDesigner)
        setUpTextColor(tue,R.color.newColorIntroducedDesigner)
        setUpTextColor(wed,R.color.newColorIntroducedDesigner)
        setUpTextColor(thu,R.color.newColorIntroducedDesigner)
        setUpTextColor(fri,R.color.newColorIntroducedDesigner)
        setUpTextColor(sat,R.color.newColorIntroducedDesigner)
        setUpTextColor(sun,R.color.newColorIntroducedDesigner)
    }

    /**
     * Opens a bottom sheet where the user picks which weekdays share this diet's meals. A diet
     * with no meal_data only gets a toast and no sheet. Otherwise selectedDaysList starts as a
     * copy of dietObject.selectedDays, and each tap in DaysBottomSheetAdapter toggles one day in
     * that copy and updates the count label.
     */
    override fun showDaySelectionBottomDialog(dietObject: Diet) {
        if(dietObject.meal_data.size==0){
            Toast.makeText(this,"Add Meal Data First",Toast.LENGTH_LONG).show()
        }
        else{
            var selectedDaysList = ArrayList<Int>()
            val dialog = BottomSheetDialog(this)
            val sheetView = layoutInflater.inflate(R.layout.workout_bottom_sheet, null)
            val recyclerView = sheetView.findViewById<View>(R.id.daysRecyclerView) as RecyclerView
            val texSelected = sheetView.findViewById<View>(R.id.numSelectedDays) as TextView
            val subTextView = sheetView.findViewById<View>(R.id.bottomSheetSubTitle) as TextView

            if(dietObject.selectedDays.size == 0)
                Log.e("SelectedSize0","yes")
            texSelected.text = "Selected " + dietObject.selectedDays.size.toString() + " days"
            Log.e("SelectedDayMeal",dietObject.selectedDays.size.toString())
            // The list is new on each call, so clear() has no effect before addAll. The copy means
            // toggles change only this list and not dietObject.selectedDays.
            selectedDaysList.clear()
            selectedDaysList.addAll(dietObject.selectedDays)
            subTextView.text = "Select the days you wish  to follow the same meal"

            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            // The adapter receives the presenter's full day list, the diet's current selection,
            // the selection callback and the first selected day.
            val allDays = mMealPresenter.getDays()
            val specialDays = dietObject.selectedDays

            val daysSelected = object : DaysBottomSheetAdapter.DaysSelected{
                override fun onDaysSelected(position: Int) {
                    Log.e("Days Selected",position.toString())
                    for (x in selectedDaysList){
                        Log.e("days before",x.toString())
                    }
                    // The callback toggles: a day already in the list is removed, and any other
                    // day is added. For example, starting from [1, 3], tapping 3 leaves [1] and
                    // the label reads "Selected 1 Days".
                    if(selectedDaysList.contains(position)){
                        Log.e("removing  item",position.toString())
                        // On a MutableList<Int>, remove takes the element itself, not an index, so
                        // this removes the value equal to position wherever it sits. removeAt
                        // would treat it as an index.
                        selectedDaysList.remove(position)
                    }else{
                        selectedDaysList.add(position)
                    }
                    texSelected.text = "Selected " + selectedDaysList.size + " Days"

                    for (x in selectedDaysList){
                        Log.e("days after",x.toString())
                    }
                }}
            val specialDay = dietObject.selectedDays.firstOrNull() ?: 0 // no day yet: none highlighted
            val adapter = DaysBottomSheetAdapter(this,allDays, specialDays, daysSelected,specialDay)
            recyclerView.adapter = adapter

            val progressBar = sheetView.findViewById<View>(R.id.progressBarbottomsheet) as MaterialProgressBar

            dialog.setContentView(sheetView)
            dialog.show()
        }
    }

    /**
     * Inflates the sheet for naming a custom diet plan and opens it with the soft keyboard
     * requested visible.
     */
    override fun showAddCustomDietPlanNameDialog() {
        Log.e("CustomMeal","yes")
        val dialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.customaddmeal_bottom_sheet, null)
        val mainLayout = sheetView.findViewById<ConstraintLayout>(R.id.sheetLayout)
        val customDietName = sheetView.findViewById<View>(R.id.customDietName) as EditText
        val addDietName = sheetView.findViewById<View>(R.id.addDietNameButton) as ConstraintLayout

        dialog.setContentView(sheetView)
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard as the sheet opens, so the user can type
        // the name straight away.
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
    }

    override fun setUpToolbar() {
        setToolbarTitle("View Meal")
        setSupportActionBar(toolbarmeal)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * The title is upper-cased before display, so "View Meal" shows as "VIEW MEAL".
     */
    override fun setToolbarTitle(title:String) {
        toolbarmeal.setTitle(title.toUpperCase())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meal_activity_layout)
        setUp()
    }

    /**
     * The warning text and the editable meal list swap places. Showing the list hides the warning
     * with GONE, and the reverse hides the list.
     */
    override fun showMealRecyclerView(mealTypeNeedToVisibile: Boolean) {
        if(mealTypeNeedToVisibile){
            chooseDietMealWaring.visibility = View.GONE
            recyclerViewMealType.visibility = View.VISIBLE
        }
        else{
            chooseDietMealWaring.visibility = View.VISIBLE
            recyclerViewMealType.visibility = View.GONE
        }
    }

    /**
     * Does the same swap as showMealRecyclerView, but for the read-only meal list.
     */
    override fun showNotEditableMealRecyclerView(mealTypeNeedToVisibile: Boolean) {
        if(mealTypeNeedToVisibile){
            chooseDietMealWaring.visibility = View.GONE
            recyclerNotEditableViewMealType.visibility = View.VISIBLE
        }
        else{
            chooseDietMealWaring.visibility = View.VISIBLE
            recyclerNotEditableViewMealType.visibility = View.GONE
        }
    }

    /**
     * Returns true only for the toolbar home arrow, which goes back like the system back button.
     * All other items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem):Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The toolbar is configured first and the add and submit buttons are hidden. Placeholder items
     * are then added and the layout managers set before any adapter is attached. Only after the
     * views are ready is the presenter created, attached and asked for today's plan.
     */
    override fun setUp() {
        setUpToolbar()
        addMealTypeButton.visibility = View.GONE
        workoutSubmitButton.visibility=(View.GONE)

        // Adds three blank BodyPart and Exercise entries, so each placeholder adapter has three
        // rows to draw.
        for (i in 1..3){
            demoBodyPart.add(BodyPart(0,"","",false,ArrayList<Int>()))
            demoExercise.add(Exercise(0,"","",0,false,ArrayList()))
        }

        // Diet plans scroll horizontally and meal types vertically.
        recyclerViewDietPlan.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false))
        recyclerViewMealType.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false))
        recyclerViewDietPlan.adapter= BodyPartShimmer(this@MealActivity,demoBodyPart)
        recyclerViewMealType.adapter = ExerciseAdapterShimmer(this@MealActivity,demoExercise)

        dataManager = (getApplication() as PerbMemberApplication).dataManager
        val dietPlanArrayObject = MealPresenter.allMealOfDietPlanArrayObject

        mMealPresenter = MealPresenter<MealView>(dataManager, this@MealActivity)
        mMealPresenter.onAttach(this@MealActivity)
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; (day + 5) % 7 + 1 gives
        // 1 for Monday up to 7 for Sunday, as the day labels send. For example, a Wednesday gives
        // (4 + 5) % 7 + 1 = 3, which matches highLightTodayDay.
        mMealPresenter.getAllDietPlan(this@MealActivity,recyclerViewDietPlan,recyclerViewMealType,
            recyclerNotEditableViewMealType,chooseDietMealWaring,(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1)
    }

    /**
     * Reads days from 1 for Monday to 7 for Sunday. Any other value matches no branch and leaves
     * every label unchanged.
     */
    override fun highLightTodayDay(todayDays: Int) {
        Log.e("Today day",todayDays.toString())
        when (todayDays) {
            7 -> setUpTextColor(sun,R.color.colorAccent)
            1 -> setUpTextColor(mon,R.color.colorAccent)
            2 -> setUpTextColor(tue,R.color.colorAccent)
            3 -> setUpTextColor(wed,R.color.colorAccent)
            4 -> setUpTextColor(thu,R.color.colorAccent)
            5 -> setUpTextColor(fri,R.color.colorAccent)
            6 -> setUpTextColor(sat,R.color.colorAccent)
        }
    }

    /**
     * ContextCompat resolves the colour resource ID to an actual colour value before it is applied
     * to the text.
     */
    private fun setUpTextColor(textView: TextView, colorCode:Int){
        textView.setTextColor(ContextCompat.getColor(this, colorCode))
    }

    /**
     * Always shows the editable meal list and hides the add button, whatever value
     * isCustomMealSelected has.
     */
    override fun setUpFoodAdapterVisibility(isCustomMealSelected: Boolean) {
        recyclerViewMealType.visibility=View.VISIBLE
        addMealTypeButton.visibility=View.GONE
    }



}
