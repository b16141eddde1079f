/*
 * This activity is the view half of a presenter-driven screen for scheduling meals across the days
 * of a week. It draws whatever MealPresenter asks for and passes clicks back to it. setUp attaches
 * a presenter, fills both recycler views with placeholder shimmer rows, and asks for today's diet
 * plans. Each weekday label repeats that load for its own day number. Bottom-sheet dialogs collect
 * a meal name and time, a diet plan name, or a set of days, check the input, and hand the result
 * to presenter methods. Some state is shared through static members of MealPresenter, such as
 * submitButton, viewsList and DietList.
 */
package com.example.itstym.perbmember.Meal

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Meal.Presenter.MealPresenter
import com.example.itstym.perbmember.Meal.View.MealView
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Adaptor.BodyPartShimmer
import com.example.itstym.perbmember.Workout.Adaptor.DaysBottomSheetAdapter
import com.example.itstym.perbmember.Workout.Adaptor.ExerciseAdapterShimmer
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.example.itstym.perbmember.Workout.Model.Exercise
import kotlinx.android.synthetic.main.meal_activity_layout.*
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Implements MealView, so the presenter drives every screen change through these overrides rather
 * than touching the views itself.
 */
class MealActivity:BaseActivity(),MealView {
    /**
     * True shows the editable meal list and false shows the read-only one, so exactly one of the
     * two lists is visible after each call.
     */
    override fun switchRecyclerView(t: Boolean) {
        if(!t){
            recyclerViewMealType.visibility = View.GONE
            recyclerNotEditableViewMealType.visibility = View.VISIBLE

        }
        else{
            recyclerViewMealType.visibility = View.VISIBLE
            recyclerNotEditableViewMealType.visibility = View.GONE
        }
    }

    /**
     * Finishes this instance and starts it again with the same intent, so any extras carry over.
     * Turning off the animation on both transitions makes the reload look like it happens in
     * place.
     */
    override fun recreateActivity() {
        //actiivity destroy and re-intiaize here
        finish()
        overridePendingTransition(0, 0);
        startActivity(getIntent());
        overridePendingTransition(0, 0);
    }

    override fun addSubmitButtonClicked() {
        mMealPresenter.submitMealInfoToServer(this)
    }

    /**
     * Hiding uses INVISIBLE rather than GONE, so the diet row, heading and warning keep their
     * space and the rest of the layout does not jump.
     */
    override fun showDieatPlanRecycler(isVisible: Boolean) {

        if (isVisible) {
            recyclerViewDietPlan.visibility = View.VISIBLE
            diet_heading.visibility = View.VISIBLE
            chooseDietMealWaring.visibility = View.VISIBLE
        } else {
            chooseDietMealWaring.visibility = View.INVISIBLE
            diet_heading.visibility = View.INVISIBLE
            recyclerViewDietPlan.visibility = View.INVISIBLE

        }
    }

    override fun showtoast(charseq: String) {
        Toast.makeText(this, charseq, Toast.LENGTH_SHORT).show()
    }

    override fun finishActivity() {
        finish()
    }

    override fun submitButtonVisiblity(status: Boolean) {
        workoutSubmitButton.visibility = View.VISIBLE
    }

    override fun setLoader(isVisible: Boolean) {
        if (isVisible)
        progressBarLoadingM.visibility = View.VISIBLE
        else
            progressBarLoadingM.visibility=View.GONE
    }

    override fun clickMealButtonVisiblity() {
        addMealTypeButton.visibility = View.GONE
    }

    // The submit button saves the chosen or new diet plan.
    override fun setUpCreateDietPlanButtonVisiblity(isVisible: Boolean) {
        workoutSubmitButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // The heading over the plan's meals.
    override fun createMealButtonVisiblity(isVisible: Boolean) {
        mealAdded.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setTextViewVisible(isVisible: Boolean) {
        chooseDietMealWaring.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setErrorMessage(message: String) {
        chooseDietMealWaring.text = message
    }

    override fun setUpAddMealVisibility(isVisible: Boolean) {
        addMealTypeButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    // Nothing is cleared: the only delayed work, showConfirmDialog's reload, must still run.
    override fun clearRunnable() {
    }

 /**
  * Sets the heading text as given; setSelectedDietNameTextView below also swaps an empty name for
  * a placeholder.
  */
 override fun setSelectedDietName(dietName: String) {
        diet_heading.text = dietName
    }

    /**
     * Listeners are attached on every resume, and each assignment replaces the earlier one, so
     * clicks never fire twice. The static MealPresenter.submitButton is pointed at this instance's
     * button each time, which covers a fresh instance started by recreateActivity.
     */
    override fun onResume() {
        super.onResume()
        MealPresenter.submitButton = workoutSubmitButton
        addMealTypeButton.setOnClickListener { mMealPresenter.addNewMealType() }
        workoutSubmitButton.setOnClickListener {
            Log.e("WorkoutSubmit","yes")
            mMealPresenter.submitMealInfoToServer(this)
        }
        // Every day handler follows the same order. It greys all labels, puts shimmer placeholders
        // in both lists while loading, highlights the tapped day, then asks for that day's plans
        // with Monday as 1 through Sunday as 7.
        mon.setOnClickListener {
            setAllDaysDisable()
            recyclerViewDietPlan.adapter = BodyPartShimmer(this, demoBodyPart)
            recyclerViewMealType.adapter = ExerciseAdapterShimmer(this, demoExercise)
            setUpTextColor(mon, R.color.colorAccent)
            mMealPresenter.getAllDietPlan(this, recyclerViewDietPlan,
                    recyclerViewMealType, recyclerNotEditableViewMealType, chooseDietMealWaring, 1)

        }
        tue.setOnClickListener {
            setAllDaysDisable()
            recyclerViewDietPlan.adapter = BodyPartShimmer(this, demoBodyPart)
            recyclerViewMealType.adapter = ExerciseAdapterShimmer(this, demoExercise)

            setUpTextColor(tue, R.color.colorAccent)
            mMealPresenter.getAllDietPlan(this, recyclerViewDietPlan,
                    recyclerViewMealType, recyclerNotEditableViewMealType, chooseDietMealWaring, 2)

        }
        wed.setOnClickListener {
            setAllDaysDisable()
            recyclerViewDietPlan.adapter = BodyPartShimmer(this, demoBodyPart)
            recyclerViewMealType.adapter = ExerciseAdapterShimmer(this, demoExercise)
            setUpTextColor(wed, R.color.colorAccent)

            mMealPresenter.getAllDietPlan(this, recyclerViewDietPlan,
                    recyclerViewMealType, recyclerNotEditableViewMealType, chooseDietMealWaring, 3)

        }
        thu.setOnClickListener {
            setAllDaysDisable()
            recyclerViewDietPlan.adapter = BodyPartShimmer(this, demoBodyPart)
            recyclerViewMealType.adapter = ExerciseAdapterShimmer(this, demoExercise)
            setUpTextColor(thu, R.color.colorAccent)

            mMealPresenter.getAllDietPlan(this, recyclerViewDietPlan,
                    recyclerViewMealType, recyclerNotEditableViewMealType, chooseDietMealWaring, 4)

        }
        fri.setOnClickListener {

            setAllDaysDisable()
            recyclerViewDietPlan.adapter = BodyPartShimmer(this, demoBodyPart)
            recyclerViewMealType.adapter = ExerciseAdapterShimmer(this, demoExercise)
            setUpTextColor(fri, R.color.colorAccent)
            mMealPresenter.getAllDietPlan(this, recyclerViewDietPlan,
                    recyclerViewMealType, recyclerNotEditableViewMealType, chooseDietMealWaring, 5)


        }
        sat.setOnClickListener {
            setAllDaysDisable()
            recyclerViewDietPlan.adapter = BodyPartShimmer(this, demoBodyPart)
            recyclerViewMealType.adapter = ExerciseAdapterShimmer(this, demoExercise)
            setUpTextColor(sat, R.color.colorAccent)

            mMealPresenter.getAllDietPlan(this, recyclerViewDietPlan,
                    recyclerViewMealType, recyclerNotEditableViewMealType, chooseDietMealWaring, 6)


        }
        // Sunday is requested as 7, as in the first load in setUp.
        sun.setOnClickListener {
            setAllDaysDisable()
            recyclerViewDietPlan.adapter = BodyPartShimmer(this, demoBodyPart)
            recyclerViewMealType.adapter = ExerciseAdapterShimmer(this, demoExercise)

            setUpTextColor(sun, R.color.colorAccent)

            mMealPresenter.getAllDietPlan(this, recyclerViewDietPlan,
                    recyclerViewMealType, recyclerNotEditableViewMealType, chooseDietMealWaring, 7)


        }
        // The tour runs only while the stored flag is false. It adds the Monday label and the
        // submit button to MealPresenter.viewsList, anchors the tour at Monday, and saves the flag
        // so later resumes skip it.
        if(!dataManager.isShowMealTourStatus()) {


            MealPresenter.viewsList.add(mon)
            MealPresenter.viewsList.add(workoutSubmitButton)
            MealPresenter.showTour(this, "Add Button", "Schedule Diet for the day", mon)
            dataManager.saveMealTourStatus(true)
        }



    }

    /**
     * An empty name shows the "Choose Diet" prompt instead of a blank heading.
     */
    override fun setSelectedDietNameTextView(dietName: String) {
        if (dietName.equals(""))
            diet_heading.text = "Choose Diet"
        else
            diet_heading.text = dietName
    }

    /**
     * Resets all seven day labels to the unselected color, so after the caller recolors one label
     * only that day stands out.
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
     * Opens the add-meal sheet prefilled with the meal's name and time, with the heading prefixed
     * by edit and the button renamed to Update. On Update it checks the time, then the name,
     * normalizes the time text and passes the meal, new name, time and list position to the
     * presenter's updatemeal.
     */
    override fun showUpdateMealDataDialog(meal: Meal, position: Int, edit: String) {
        //show meal data dailog with the add layout to update the meal name and time
        val customDailog = BottomSheetDialog(this)
//set the dailog layout view
        val v = layoutInflater.inflate(R.layout.add_meal_bottom_dialog, null)

        val addDietPlanHeading = v.findViewById<View>(com.flipaxiom.spartan.members.R.id.textView15) as TextView
        val customMealName = v.findViewById<View>(R.id.customMealName) as EditText
        val chooseMealTime = v.findViewById<View>(R.id.chooseMealTimeButton) as ConstraintLayout
        val addMealButton = v.findViewById<View>(R.id.addMealButton) as Button
        val mealTime = v.findViewById<View>(com.flipaxiom.spartan.members.R.id.mealTime) as TextView

        //set text to dailog
        customMealName.setText(meal.mealName)
        addDietPlanHeading.setText(edit + "Meal Details")
        mealTime.setText(meal.mealTime)
        addMealButton.setText("Update")

        //show the dailog on screen
        customDailog.setContentView(v)
        customDailog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        customDailog.show()

        addMealButton.setOnClickListener {
            //check that meal time and meal name are not empty
            if (!TextUtils.isEmpty(mealTime.text.toString()) && mealTime.text.toString().trim().length != 0) {
                // The time must be non-blank before the name is checked, so only one error shows
                // at a time.
                if (!TextUtils.isEmpty(customMealName.text.toString()) && customMealName.text.toString().trim().length != 0) {
                    //meal name may only contain letters and spaces
                    if (!checkForDigits(customMealName.text.toString())) {
                        customMealName.requestFocus()
                        customMealName.error = "Enter a Correct Meal Name"

                    } else {


                        //dailog can be  dismiss
                        customDailog.dismiss()
                        //parse the meal time, padding a single digit minute with a leading zero
                        var minuyeParse = mealTime.text.toString()
                        // Copies the time text up to its first space, keeping just the hour and
                        // minute part; for example "9:5 PM" gives "9:5".
                        var firstParse = ""
                        for (charac in minuyeParse)
                            if (charac != ' ')
                                firstParse += charac
                            else
                                break

                        var parsedTime: String
                        // A length of 3 means a one-digit hour and a one-digit minute, so a zero
                        // is inserted after the colon: "9:5" becomes "9:05" and the result is
                        // "9:05 PM". A two-digit hour with a one-digit minute, such as "10:5", has
                        // length 4 and passes through unchanged.
                        if (firstParse.length == 3) {
                            var temp = ""
                            for (ch in firstParse)
                                if (ch == ':')
                                    temp += ":" + "0"
                                else
                                    temp += ch

                            // split(" ")[1] takes the AM or PM suffix that the time picker wrote
                            // after the space.
                            parsedTime = temp + " " + mealTime.text.toString().split(" ")[1]
                        } else {
                            parsedTime = firstParse + " " + mealTime.text.toString().split(" ")[1]
                        }
                        mMealPresenter.updatemeal(meal, customMealName.text.toString(), parsedTime, position)


                    }
                } else {

                    customMealName.requestFocus()
                    customMealName.error = "Enter a Meal Name"
                }
            } else {

                mealTime.requestFocus()
                mealTime.error = "Select Time"
            }


        }
        //chose time buuton  clicked
        chooseMealTime.setOnClickListener {

            //time picker dailog  instancesdhow when timebutton clicked
            var hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            // The picker opens at the current time in 24-hour mode (the last argument is true).
            // Its listener turns the result into "h:m AM/PM" text without padding the minute; for
            // example 14:05 gives hourOfDay 14, which is PM, 14 - 12 = 2, so the text is "2:5 PM".
            var minute: Int = Calendar.getInstance().get(Calendar.MINUTE)

            var timePickerDailog: TimePickerDialog
            timePickerDailog = TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { view, hourOfDay, min ->
                var AMPM = if (hourOfDay < 12) "AM" else "PM"
                if (AMPM.equals("PM")) {
                    mealTime.text = (if (hourOfDay == 12) 12 else hourOfDay - 12).toString() + ":" + min + " " + AMPM
                    Log.e("MealText", mealTime.text.toString())
                } else {
                    mealTime.text = (if (hourOfDay == 0) 12 else hourOfDay).toString() + ":" + min + " " + AMPM
                    Log.e("MealText", mealTime.text.toString())
                }

            }, hour, minute, true)

            timePickerDailog.setTitle("Select Meal Time")
            timePickerDailog.show()

        }

    }

    /**
     * Returns true only when the whole input is one or more letters or spaces. An empty string,
     * digits or punctuation all give false; for example "Lunch 2" fails and "Late Lunch" passes.
     * Callers treat false as an invalid meal name.
     */
    fun checkForDigits(input: String): Boolean {
        if (Pattern.compile("^[ A-Za-z]+$").matcher(input).matches())
            return true
        return false
    }

    /**
     * Same sheet as the update dialog but starting empty. The result goes to the presenter's
     * createMealTypeObject together with the diet plan it belongs to.
     */
    override fun showAddMealDataDialog(dietPlanObject: Diet) {
        val customDailog = BottomSheetDialog(this)
//set the dailog layout view
        val v = layoutInflater.inflate(R.layout.add_meal_bottom_dialog, null)
        val addDietPlanHeading = v.findViewById<TextView>(R.id.textView15)
        addDietPlanHeading.setText("Add Meal Details")
        val customMealName = v.findViewById<View>(R.id.customMealName) as EditText
        val chooseMealTime = v.findViewById<View>(R.id.chooseMealTimeButton) as ConstraintLayout
        val addMealButton = v.findViewById<View>(R.id.addMealButton) as Button
        val mealTime = v.findViewById<View>(com.flipaxiom.spartan.members.R.id.mealTime) as TextView

        //show the dailog on screen
        customDailog.setContentView(v)
        customDailog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        customDailog.show()
        // Both click lambdas capture this flag, and only the picker callback sets it. Submit is
        // blocked until a time has actually been picked, whatever text the layout shows at first.
        // Once set, it stays true for the life of this dialog.
        var timeClickedOrNot = false
        addMealButton.setOnClickListener {
            //check that a time was picked and the meal name is not empty

            if(timeClickedOrNot){
            if (!TextUtils.isEmpty(customMealName.text.toString()) && customMealName.text.toString().trim().length != 0) {
                //meal name may only contain letters and spaces
                if (!checkForDigits(customMealName.text.toString())) {
                    customMealName.requestFocus()
                    customMealName.error = "Enter a Correct Meal Name"

                } else {

                    //parse the meal time, padding a single digit minute with a leading zero
                    var minuyeParse = mealTime.text.toString()
                    var firstParse = ""
                    for (charac in minuyeParse)
                        if (charac != ' ')
                            firstParse += charac
                        else
                            break
                    Log.e("TimeSelected", firstParse)
                    var parsedTime: String
                    // Same padding as in the update dialog: "7:3 AM" is sent as "7:03 AM", while
                    // "11:3 AM" and "7:30 AM" are sent unchanged.
                    if (firstParse.length == 3) {
                        var temp = ""
                        for (ch in firstParse)
                            if (ch == ':')
                                temp += ":" + "0"
                            else
                                temp += ch

                        parsedTime = temp + " " + mealTime.text.toString().split(" ")[1]
                    } else {
                        parsedTime = firstParse + " " + mealTime.text.toString().split(" ")[1]
                    }
                    Log.e("MealText", parsedTime)
                    // The sheet is dismissed before the presenter builds the meal object.
                    customDailog.dismiss()
                    mMealPresenter.createMealTypeObject(dietPlanObject, customMealName.text.toString(), parsedTime)
                }
            } else {
                customMealName.requestFocus()
                customMealName.error = "Enter a Meal Name"
            }
            }
            else {
                // Without a picked time, focus moves to the time button and a toast is shown
                // instead of a field error.
                chooseMealTime.requestFocus()
                Toast.makeText(this,"Don't forget to update as well", Toast.LENGTH_SHORT).show()

            }

        }
        //chose time buuton  clicked
        chooseMealTime.setOnClickListener {

            //time picker dailog  instancesdhow when timebutton clicked
            var hour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            var minute: Int = Calendar.getInstance().get(Calendar.MINUTE)

            var timePickerDailog: TimePickerDialog
            timePickerDailog = TimePickerDialog(this, TimePickerDialog.OnTimeSetListener { view, hourOfDay, min ->
                var AMPM = if (hourOfDay < 12) "AM" else "PM"
                if (AMPM.equals("PM")) {
                    mealTime.text = (if (hourOfDay == 12) 12 else hourOfDay - 12).toString() + ":" + min + " " + AMPM
                } else {
                    mealTime.text = (if (hourOfDay == 0) 12 else hourOfDay).toString() + ":" + min + " " + AMPM
                }
                timeClickedOrNot = true

            }, hour, minute, true)

            timePickerDailog.setTitle("Select Meal Time")
            timePickerDailog.show()

        }


    }

    /**
     * A diet with no meals cannot be scheduled, so the sheet never opens for it. Day toggles edit
     * a separate copy, and dietObject.selectedDays stays as it was until Confirm. Closing the
     * sheet without confirming discards the changes.
     */
    override fun showDaySelectionBottomDialog(dietObject: Diet) {


        if (dietObject.meal_data.size==0) {
            Toast.makeText(this, "Add Meal Data First", Toast.LENGTH_LONG).show()
            return
        }
        val context = this
        val sheetDialog = BottomSheetDialog(context)
        val view = layoutInflater.inflate(R.layout.workout_bottom_sheet, null)

        val daysRecyclerView = view.findViewById<RecyclerView>(R.id.daysRecyclerView)
        val numSelectedDays = view.findViewById<TextView>(R.id.numSelectedDays)
        val subTitle = view.findViewById<TextView>(R.id.bottomSheetSubTitle)
        if(dietObject.selectedDays.size==0)
            Log.e("SelectedSize0","yes")
        numSelectedDays.text = "Selected "+dietObject.selectedDays.size.toString() +" days"
        Log.e("SelectedDayMeal",dietObject.selectedDays.size.toString())

        //copy the currently selected days into a temporary list
        var tempSelectedDay = arrayListOf<Int>()
        tempSelectedDay.clear()

        tempSelectedDay.addAll(dietObject.selectedDays)

        subTitle.text = "Select the days you wish  to follow the same meal"

        daysRecyclerView.setHasFixedSize(true)
        daysRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter receives the presenter's day list, the original selection and its first
        // entry. Taps come back through onDaysSelected, which updates only the copy.
        val diasAdapter = DaysBottomSheetAdapter(context, mMealPresenter.getDays(), dietObject.selectedDays,
                object : DaysBottomSheetAdapter.DaysSelected {
                    override fun onDaysSelected(position: Int) {
                        Log.e("Days Selected", position.toString())
                        //toggle the tapped day in the temporary list
                        for(k in tempSelectedDay)
                            Log.e("days before",k.toString())
                        // Toggles the tapped day. On a list of Int, remove(position) removes that
                        // value, not an index. For example, a copy of [1, 3] with 3 tapped becomes
                        // [1] and the label reads "Selected 1 Days".
                        if (tempSelectedDay.contains(position)) {
                            Log.e("removing  item", position.toString())
                            tempSelectedDay.remove(position)
                        }
                        else{
                            tempSelectedDay.add(position)
                        }
                        numSelectedDays.text = "Selected " + tempSelectedDay.size + " Days"
                        for (k in tempSelectedDay)
                            Log.e("days after", k.toString())
                    }

                },dietObject.selectedDays.get(0))


        daysRecyclerView.adapter = diasAdapter

        val confirmButton = view.findViewById<ConstraintLayout>(R.id.confirmButton)
        val loader = view.findViewById<MaterialProgressBar>(R.id.progressBarbottomsheet)
        // Confirm needs at least one selected day. It stores the copy on the diet, shows the
        // loader and disables the button so a second tap cannot resend. The presenter then gets
        // the diet together with the loader, button and sheet.
        confirmButton.setOnClickListener {
            // return the temporary selection to the diet object
            if (tempSelectedDay.size > 0) {
                //show loader as we are send data to server
                Log.e("DistinictSize",tempSelectedDay.toString())
                loader.visibility = View.VISIBLE
                dietObject.selectedDays = tempSelectedDay
                confirmButton.isEnabled = false
                //now send the diet object with the selected days to the presenter
                Log.e("DietDetails",dietObject.toString())
                mMealPresenter.onConfirmButtonClicked(this, dietObject, loader, confirmButton, sheetDialog)

            }
            else {
                Toast.makeText(this, "No days Selected", Toast.LENGTH_SHORT).show()
            }


        }
        sheetDialog.setContentView(view)
        sheetDialog.show()

    }

    /**
     * Shows the message in a sheet. After 1000 ms it dismisses the sheet, starts a new
     * MealActivity and finishes this one, so the user sees the confirmation and then a reloaded
     * screen. The Handler is created here on the UI thread, so the delayed block runs there.
     */
    override fun showConfirmDialog(message: String) {
        val sheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.workout_confirm_layout, null)
        val title = view.findViewById<TextView>(R.id.bottomSheetSubTitle)
        title.text = message

        sheetDialog.setContentView(view)
        //to see user sucesful and then dsimiss that  acity
        Handler().postDelayed({
            sheetDialog.dismiss()
            startActivity(getStartIntent(this))
            finish()

        }, 1000)
        sheetDialog.show()
    }


    /**
     * Asks for a new diet plan name. The name must be non-blank and must not equal an entry
     * already in MealPresenter.DietList; contains on the list compares the exact string, so case
     * matters. Only then is the sheet closed and the presenter asked to create the plan.
     */
    override fun showAddCustomDietPlanNameDialog() {
        Log.e("CustomMeal","yes")
        val customDailog = BottomSheetDialog(this)
//set the dailog layout view
        val v = layoutInflater.inflate(R.layout.customaddmeal_bottom_sheet, null)
        val addDietPlanContainer = v.findViewById<ConstraintLayout>(R.id.sheetLayout)
        val customDietName = v.findViewById<View>(R.id.customDietName) as EditText
        val addDietNameButton = v.findViewById<View>(R.id.addDietNameButton) as ConstraintLayout

        //show the dailog on screen
        customDailog.setContentView(v)
        customDailog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        customDailog.show()
        addDietNameButton.setOnClickListener {
            //check that the diet plan name is not empty
            if (!TextUtils.isEmpty(customDietName.text.toString()) && customDietName.text.toString().trim().length != 0) {
                //diet plan name should not match an existing name
                if (MealPresenter.DietList.contains(customDietName.text.toString())) {
                    customDietName.requestFocus()
                    customDietName.error = "This name already used, Please use different name"

                } else {

                    //create the diet plan with the entered name
                    customDailog.dismiss()
                    mMealPresenter.createDietPlanObject(this, customDietName.text.toString(), recyclerViewMealType)


                }
            } else {
                customDietName.requestFocus()
                customDietName.error = "Write Diet Plan"
            }
        }


    }

    /**
     * The title is set on the toolbar before it becomes the support action bar, and the home
     * button then comes back through onOptionsItemSelected.
     */
    override fun setUpToolbar() {
        setToolbarTitle("Add/Edit Meal")
        setSupportActionBar(toolbarmeal)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun setToolbarTitle(title: String) {
        // The title is always shown in upper case; for example "Add/Edit Meal" shows as "ADD/EDIT
        // MEAL".
        toolbarmeal.title = title.toUpperCase()
    }

    companion object {
        /**
         * Builds a plain intent with no extras. showConfirmDialog uses it to restart this screen.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, MealActivity::class.java)
        }
    }

    /**
     * Three blank placeholder items each, added in setUp. The shimmer adapters show them as
     * loading rows before the real diet data arrives.
     */
    val demoExercise: ArrayList<Exercise> = ArrayList<Exercise>()
    val demoBodyPart: ArrayList<BodyPart> = ArrayList<BodyPart>()


    /**
     * Assigned in setUp, which runs in onCreate, so it is ready by the time onResume reads the
     * tour flag.
     */
    lateinit var dataManager: DataManager


    private lateinit var  mMealPresenter: MealPresenter<MealView>
    /**
     * The content view must be set before setUp, because setUp reaches the layout's views through
     * synthetic properties.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.meal_activity_layout)
        setUp()

    }


    /**
     * The warning and the meal list swap places: when one is shown the other is gone.
     */
    override fun showMealRecyclerView(mealTypeNeedToVisibile: Boolean) {
        if (mealTypeNeedToVisibile) {

            chooseDietMealWaring.visibility = View.GONE
            recyclerViewMealType.visibility = View.VISIBLE
        } else {
            chooseDietMealWaring.visibility = View.VISIBLE
            recyclerViewMealType.visibility = View.GONE
        }
    }

    /**
     * Same swap as showMealRecyclerView, but for the read-only meal list.
     */
    override fun showNotEditableMealRecyclerView(mealTypeNeedToVisibile: Boolean) {
        if (mealTypeNeedToVisibile) {

            chooseDietMealWaring.visibility = View.GONE
            recyclerNotEditableViewMealType.visibility = View.VISIBLE
        } else {
            chooseDietMealWaring.visibility = View.VISIBLE
            recyclerNotEditableViewMealType.visibility = View.GONE
        }
    }

    /**
     * The toolbar's home arrow behaves like the back button; other items go to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The order matters. The toolbar comes first, then the data manager, because the presenter is
     * built with it. The presenter is attached before any request, and the placeholders and layout
     * managers are in place before the first load so the lists show shimmer rows meanwhile.
     */
    override fun setUp() {
        setUpToolbar()
        dataManager = (application as PerbMemberApplication).dataManager
        val list = MealPresenter.allMealOfDietPlanArrayObject
        val context = this
        mMealPresenter = MealPresenter<MealView>(dataManager, context )
        mMealPresenter.onAttach(this)


        //set up the demo data for rv
        for (k in 1..3) {
            demoBodyPart.add(BodyPart(0, "", "", false, arrayListOf<Int>()))
            demoExercise.add(Exercise(0, "", "", 0, false, arrayListOf()))
        }
        //setup rv
        recyclerViewDietPlan.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Diet plans scroll sideways and meals scroll vertically.
        recyclerViewMealType.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerViewDietPlan.adapter = BodyPartShimmer(context, demoBodyPart)
        recyclerViewMealType.adapter = ExerciseAdapterShimmer(context, demoExercise)
        //set up initialy the today's diet plan
        mMealPresenter.getAllDietPlan(this, recyclerViewDietPlan,
                recyclerViewMealType, recyclerNotEditableViewMealType, chooseDietMealWaring, (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)+5)%7+1)

    }

    /**
     * Expects 1 for Monday through 7 for Sunday, the same numbering as the first load in setUp.
     * Any other value highlights nothing.
     */
    override fun highLightTodayDay(todayDays:Int) {
        //highlight the today day
        Log.e("Today day", todayDays.toString())
        when (todayDays) {
            7 ->
                //sun
                setUpTextColor(sun, R.color.colorAccent)
            1 ->
                //mon
                setUpTextColor(mon, R.color.colorAccent)

            2 ->
                //tue
                setUpTextColor(tue, R.color.colorAccent)
            3 ->
                //wed
                setUpTextColor(wed, R.color.colorAccent)

            4 ->
                //thu
                setUpTextColor(thu, R.color.colorAccent)
            5 ->
                //fri
                setUpTextColor(fri, R.color.colorAccent)
            6 ->
                //sat
                setUpTextColor(sat, R.color.colorAccent)
        }
    }

    /**
     * Resolves the color resource against this activity before applying it, so the label follows
     * the current theme's resources.
     */
    private fun setUpTextColor(textView: TextView, colorCode: Int) {
        textView.setTextColor(ContextCompat.getColor(this, colorCode))
    }

    /**
     * The meal list is made visible in both cases. Only the add-meal button depends on whether a
     * custom meal is selected.
     */
    override fun setUpFoodAdapterVisibility(isCustomMealSelected: Boolean) {
        if (isCustomMealSelected) {
            recyclerViewMealType.visibility = View.VISIBLE
            addMealTypeButton.visibility = View.VISIBLE
        } else {
            recyclerViewMealType.visibility = View.VISIBLE
            addMealTypeButton.visibility = View.GONE
        }
    }


}
