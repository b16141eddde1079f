/*
 * Robolectric tests for the two meal screens: the editable Meal.MealActivity, where a member
 * builds, edits and saves diet plans, and the read-only ViewMeal.MealActivity. Every test logs in
 * as a stub member and first clears MealPresenter's static state, which would otherwise outlive
 * the activity that set it. The helpers work on the live view tree: settle runs queued frames, row
 * and find look for an exact text among laid-out views, showDay waits out loads around a weekday
 * tap, and addMeal, addFood and swipeLeft drive the sheets, pickers and gestures by hand. Saves
 * are checked both on screen and by reading the plan back through the same Retrofit service.
 */
package com.example.itstym.perbmember.Meal

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Meal.Presenter.MealPresenter
import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.finishesIntoLogin
import com.example.itstym.perbmember.loginAs
import com.example.itstym.perbmember.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MealTest {

    /**
     * Set by start through loginAs, and read for the member and gym ids when plans are saved or
     * fetched.
     */
    private lateinit var dataManager: DataManager

    @Before fun start() {
        StubServer.start()
        dataManager = loginAs(StubServer.MEMBER_DONE)
        // as in a new process: no unsaved edits or tour steps left by an earlier test
        MealPresenter.changed = false
        MealPresenter.counter = 0
        MealPresenter.onGoingDietMealCanEdit = false
        MealPresenter.viewsList.clear()
    }

    @After fun stop() = StubServer.stop()

    /** Lets queued frames run so lists and sheets are laid out. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The child row of a list that shows this text. */
    private fun RecyclerView.row(text: String): View? {
        // Settles first so that freshly bound rows exist. Only attached children are searched, so
        // a row not laid out yet, or scrolled away, gives null.
        settle()
        return (0 until childCount).map { getChildAt(it) }.firstOrNull { it.hasText(text) }
    }

    private fun View.hasText(text: String) = find(text) != null

    /** Taps a weekday label once the load in flight (today's, at first) is in, and waits for that day. */
    private fun Activity.showDay(day: Int) {
        // The same loader covers the first load and every day's load, so the helper waits for it
        // both before and after the tap.
        val loader = findViewById<View>(R.id.progressBarLoadingM)
        waitUntil { loader.visibility == View.GONE }
        // day is a view id such as R.id.mon, not a day number.
        findViewById<View>(day).performClick()
        waitUntil { loader.visibility == View.GONE }
        settle()
    }

    private fun MealActivity.addMeal(name: String, hour: Int, minute: Int): android.app.Dialog {
        findViewById<View>(R.id.addMealTypeButton).performClick()
        // The latest dialog is the add-meal sheet. It is returned so a caller can inspect a
        // refused entry.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<EditText>(R.id.customMealName).setText(name)
        sheet.pickTime(hour, minute)
        // A valid name closes the sheet, while a refused one leaves it showing with an error on
        // the name field.
        sheet.findViewById<View>(R.id.addMealButton).performClick()
        return sheet
    }

    private fun android.app.Dialog.pickTime(hour: Int, minute: Int) {
        findViewById<View>(R.id.chooseMealTimeButton).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            // updateTime sets the picker, and the positive button delivers that time to the
            // sheet's listener.
            updateTime(hour, minute)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
    }

    private fun MealActivity.addFood(meal: String, food: String) {
        // Opens the meal for editing, adds one empty entry through no_food_layout and fills it.
        // The second edit_Meal click ends editing.
        val row = findViewById<RecyclerView>(R.id.recyclerViewMealType).row(meal)!!
        row.findViewById<View>(R.id.edit_Meal).performClick()
        row.findViewById<View>(R.id.no_food_layout).performClick()
        settle()
        // Entry 0 is the new one only while the meal has no foods yet, as in the plan built from
        // scratch.
        val field = row.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).getChildAt(0).findViewById<EditText>(R.id.foodName)
        // Focus is taken before typing and dropped after it, as a user leaving the field would do.
        field.requestFocus()
        field.setText(food)
        field.clearFocus()
        row.findViewById<View>(R.id.edit_Meal).performClick()
        settle()
    }

    /** A plan of the member's own, saved as the app's Retrofit form does. */
    private fun savePlan(vararg days: Int) = assertTrue(ApiUtils.getAPIService().sendAllMeal(null, "Bulk Plan", arrayListOf(
            Meal(null, "Breakfast", "08:00 AM", arrayListOf(FoodItem("Poha", -1))),
            Meal(null, "Dinner", "08:30 PM", arrayListOf(FoodItem("Soup", -1)))),
            dataManager.getMemberId(), ArrayList(days.toList()), true).execute().body()!!.status)

    /**
     * Searches depth-first and returns the first view in child order whose whole text equals text,
     * or null if none does.
     */
    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).mapNotNull { g.getChildAt(it).find(text) }.firstOrNull() }

    /** A finger drawn leftwards across the row, as ItemTouchHelper reads it. */
    private fun RecyclerView.swipeLeft(row: View) {
        // The gesture runs along the row's vertical centre, in the RecyclerView's coordinates.
        val y = row.top + row.height / 2f
        val down = SystemClock.uptimeMillis()
        // Eleven events 10 ms apart. x falls from 0.95 to 0.05 of the width in steps of 0.09 (0.95
        // − 0.09×10 = 0.05), with DOWN first and UP last.
        for (i in 0..10) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            MotionEvent.obtain(down, down + i * 10, action, width * (0.95f - 0.09f * i), y, 0).let { dispatchTouchEvent(it); it.recycle() }
        }
        // A second of looper time lets the swipe animation, the removal and the snackbar finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun aMemberBuildsAPlanForTwoDaysAndSeesItOnThoseDaysAfterReload() {
        val activity = Robolectric.buildActivity(MealActivity::class.java, MealActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        activity.showDay(R.id.mon)
        val plans = activity.findViewById<RecyclerView>(R.id.recyclerViewDietPlan)
        // The "Custom Meal" tile starts a new plan and asks for its name.
        plans.row("Custom Meal")!!.performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.customDietName).setText("Bulk Plan")
            findViewById<View>(R.id.addDietNameButton).performClick()
        }
        settle()
        // a meal name with digits is refused
        val refused = activity.addMeal("Meal 2", 8, 0)
        assertEquals("Enter a Correct Meal Name", refused.findViewById<EditText>(R.id.customMealName).error.toString())
        // A refused meal keeps the sheet open, so it must be dismissed before the next addMeal.
        assertTrue(refused.isShowing)
        refused.dismiss()
        activity.addMeal("Breakfast", 8, 0)
        activity.addMeal("Dinner", 20, 30)
        activity.findViewById<View>(R.id.workoutSubmitButton).performClick() // every meal needs a food first
        // Breakfast is named as the first meal lacking a food.
        assertEquals("Please Enter the foodItem in Breakfast", ShadowToast.getTextOfLatestToast())
        activity.addFood("Breakfast", "Poha")
        activity.addFood("Dinner", "Soup")
        activity.findViewById<View>(R.id.workoutSubmitButton).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val days = sheet.findViewById<RecyclerView>(R.id.daysRecyclerView)
        settle()
        // With Monday at index 0, index 5 is Saturday. Mon=1 and Sat=6 give the [1, 6] checked
        // below.
        days.getChildAt(5).performClick() // Sat, beside Monday that the sheet starts with
        sheet.findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== sheet } // "Meal Added Successfully"
        // Two seconds for the success dialog and the screen restart that follows the save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // single fails if the server holds no plan named "Bulk Plan" or more than one.
        val plan = ApiUtils.getAPIService().getAllMeals(dataManager.getMemberGymId(), dataManager.getMemberId())
                .execute().body()!!.dietPlanArrayList.single { it.dietName == "Bulk Plan" }
        assertEquals(listOf(1, 6), plan.selectedDays)
        assertEquals(listOf("Breakfast 08:00 AM [Poha]", "Dinner 08:30 PM [Soup]"),
                plan.meal_data.map { "${it.mealName} ${it.mealTime} ${it.foodItemsArray.map { f -> f.foodName }}" })

        // After the save the screen starts itself again; building from that intent stands for the
        // reload.
        val reloaded = Robolectric.buildActivity(MealActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // Each saved day must show the plan with Breakfast still holding Poha.
        for (day in listOf(R.id.mon, R.id.sat)) {
            reloaded.showDay(day)
            reloaded.findViewById<RecyclerView>(R.id.recyclerViewDietPlan).row("Bulk Plan")!!.performClick()
            val meals = reloaded.findViewById<RecyclerView>(R.id.recyclerViewMealType)
            assertTrue(meals.row("Breakfast")!!.hasText("Poha"))
            }
        reloaded.showDay(R.id.tue)
        // Tuesday is not among the saved days, so the plan list has no Bulk Plan row.
        assertNull(reloaded.findViewById<RecyclerView>(R.id.recyclerViewDietPlan).row("Bulk Plan"))
    }

    @Test
    fun viewMealShowsTheDaysPlanReadOnly() {
        // The plan is saved for Saturday only.
        savePlan(6)
        val activity = Robolectric.buildActivity(com.example.itstym.perbmember.ViewMeal.MealActivity::class.java,
                com.example.itstym.perbmember.ViewMeal.MealActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        activity.showDay(R.id.sat)
        val plans = activity.findViewById<RecyclerView>(R.id.recyclerViewDietPlan)
        // Member 101's gym plan covers weekdays only, so on Saturday the member's own plan is the
        // only one.
        assertEquals(1, plans.adapter!!.itemCount)
        plans.row("Bulk Plan")!!.performClick()
        val breakfast = activity.findViewById<RecyclerView>(R.id.recyclerNotEditableViewMealType).row("Breakfast")!!
        assertTrue(breakfast.hasText("Poha") && breakfast.hasText("08:00 AM"))
        // Every editing control is hidden: the meal's edit button, submit and add-meal.
        assertEquals(View.GONE, breakfast.findViewById<View>(R.id.edit_Meal).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.workoutSubmitButton).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.addMealTypeButton).visibility)
        activity.showDay(R.id.sun)
        assertEquals("No Meal Added", activity.findViewById<TextView>(R.id.chooseDietMealWaring).text.toString())
        assertFalse(plans.isShown)   // no loading tiles left beside it
    }

    /** The Meal screen on Monday with the member's saved Bulk Plan open, and its meal list. */
    private fun openBulkPlan(): Pair<MealActivity, RecyclerView> {
        // Saved for Monday only. The screen is opened on Monday with that plan selected.
        savePlan(1)
        val activity = Robolectric.buildActivity(MealActivity::class.java, MealActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        activity.showDay(R.id.mon)
        activity.findViewById<RecyclerView>(R.id.recyclerViewDietPlan).row("Bulk Plan")!!.performClick()
        return activity to activity.findViewById(R.id.recyclerViewMealType)
    }

    @Test
    fun aMemberEditsAPlanAndAMealSwipedAwayComesBackWithUndo() {
        val (activity, meals) = openBulkPlan()
        // Dinner: its food deleted, then renamed
        val dinner = meals.row("Dinner")!!
        dinner.findViewById<View>(R.id.edit_Meal).performClick()
        settle()
        // Removes the first food in Dinner's list.
        dinner.findViewById<RecyclerView>(R.id.foodItemsRecycle).getChildAt(0).findViewById<View>(R.id.food_cross).performClick()
        settle()
        // Renaming reuses the add-meal sheet, and only the name is changed here.
        dinner.findViewById<View>(R.id.img_mealtypeedit).performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.customMealName).setText("Supper")
            findViewById<View>(R.id.addMealButton).performClick()
        }
        settle()
        // The renamed meal keeps its time, and the food deleted earlier stays gone.
        assertTrue(meals.row("Supper")!!.hasText("08:30 PM") && !meals.row("Supper")!!.hasText("Soup"))
        meals.swipeLeft(meals.row("Breakfast")!!)
        // The swiped row is gone until Undo is pressed.
        assertNull(meals.row("Breakfast"))
        val content = activity.findViewById<View>(android.R.id.content)
        assertTrue(content.hasText("Removed From Diet"))
        // The snackbar's Undo puts the meal back with its food.
        content.find("Undo")!!.performClick()
        assertTrue(meals.row("Breakfast")!!.hasText("Poha"))
        // an unsaved change: choosing another plan asks to submit or discard; Discard reloads the screen
        activity.findViewById<RecyclerView>(R.id.recyclerViewDietPlan).row("Lean Plan")!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        // Discard finishes the screen and starts MealActivity again, dropping the unsaved edits.
        assertTrue(activity.isFinishing)
        assertEquals(MealActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDayWithoutAPlanSaysSo() { // a new member: the gym's plan, not chosen, comes without days
        // Logs in again as the new member, replacing the MEMBER_DONE login done in start.
        loginAs(StubServer.MEMBER_NEW)
        val activity = Robolectric.buildActivity(MealActivity::class.java, MealActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        activity.showDay(R.id.mon)
        val warning = activity.findViewById<TextView>(R.id.chooseDietMealWaring)
        assertEquals(View.VISIBLE, warning.visibility)
        assertEquals("No Meal plan for the day", warning.text.toString())
    }

    @Test
    fun aDayWithoutAPlanShowsNoOtherDaysMeals() { // member 101: the gym's read-only plan on weekdays only
        val activity = Robolectric.buildActivity(MealActivity::class.java, MealActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Friday is a weekday, so the gym's read-only plan and its Breakfast are shown.
        activity.showDay(R.id.fri)
        val readOnly = activity.findViewById<RecyclerView>(R.id.recyclerNotEditableViewMealType)
        assertTrue(readOnly.isShown && readOnly.row("Breakfast") != null)
        activity.showDay(R.id.sat)
        assertEquals("No Meal plan for the day", activity.findViewById<TextView>(R.id.chooseDietMealWaring).text.toString())
        // On Saturday the read-only list is hidden rather than left showing Friday's meals.
        assertFalse(readOnly.isShown)
    }

    @Test
    fun aSessionEndedElsewhereSendsBothMealScreensToLogin() {
        // Changes the stored device id after login; both screens are then expected to end the
        // session.
        dataManager.saveAndroidId("unknown-device")
        for (screen in listOf(MealActivity::class.java, com.example.itstym.perbmember.ViewMeal.MealActivity::class.java)) {
            val activity = Robolectric.buildActivity(screen, Intent(RuntimeEnvironment.getApplication(), screen)).setup().get()
            // Each screen in turn must finish and lead to the login screen.
            finishesIntoLogin(activity)
        }
        // The logged-in flag ends up false.
        assertFalse(dataManager.getLoggedInMode()!!)
    }

    @Test
    fun theFirstVisitShowsTheMealTourOnce() {
        val intent = MealActivity.getStartIntent(RuntimeEnvironment.getApplication())
        val decor = Robolectric.buildActivity(MealActivity::class.java, intent).setup().get().window.decorView
        (decor.find("Schedule Diet for the day")!!.parent as View).performClick()
        // Three seconds for the tour to move on to its next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(decor.hasText("Select a specific Diet-type"))
        assertTrue(dataManager.isShowMealTourStatus())
        val again = Robolectric.buildActivity(MealActivity::class.java, intent).setup().get()
        // Once the flag is stored, a second visit shows no tour.
        assertNull(again.window.decorView.find("Schedule Diet for the day"))
    }

    @Test
    fun foodsTypedIntoAMealStayWithItAndAFailedSaveCanBeRetried() {
        val (activity, meals) = openBulkPlan()
        val breakfast = meals.row("Breakfast")!!
        breakfast.findViewById<View>(R.id.edit_Meal).performClick()
        // Adds an empty food entry below Poha.
        breakfast.findViewById<View>(R.id.no_food_layout).performClick()
        settle()
        val entries = breakfast.findViewById<RecyclerView>(R.id.foodItemsRecyclerView)
        fun field(i: Int) = entries.getChildAt(i).findViewById<EditText>(R.id.foodName)
        field(0).run { requestFocus(); setText("Upma") }
        // A second empty entry, index 1, for the next food.
        breakfast.findViewById<View>(R.id.no_food_layout).performClick()
        settle()
        field(1).run { requestFocus(); setText("Idli"); clearFocus() }
        field(0).run { requestFocus(); clearFocus() } // left as it was
        // Overwrites Idli, so only Dosa should stay in that entry.
        field(1).run { requestFocus(); setText("Dosa"); clearFocus() }
        meals.row("Dinner")!!.findViewById<View>(R.id.edit_Meal).run { performClick(); performClick() } // Done on another meal
        settle()
        meals.row("Breakfast")!!.findViewById<View>(R.id.edit_Meal).run { performClick(); performClick() }
        settle()
        // Poha came with the plan, Upma was typed into entry 0 and Dosa replaced Idli in entry 1,
        // which gives "Poha, Upma, Dosa". Dinner's Soup must not have changed.
        assertTrue(meals.row("Breakfast")!!.hasText("Poha, Upma, Dosa") && meals.row("Dinner")!!.hasText("Soup"))
        // the save fails (no server): the sheet can be confirmed again
        activity.findViewById<View>(R.id.workoutSubmitButton).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The server is stopped after the days sheet opens, so the save triggered by confirm
        // fails.
        StubServer.stop()
        val confirm = sheet.findViewById<View>(R.id.confirmButton)
        confirm.performClick()
        // The confirm button is enabled again once the failure comes back, so the member can
        // retry.
        waitUntil { confirm.isEnabled }
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.progressBarbottomsheet).visibility)
        assertEquals("Something went wrong \n try again later", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMealAtNoonInANewPlanComesBackWithUndoAndMovesToMidnight() {
        savePlan(1)
        val activity = Robolectric.buildActivity(MealActivity::class.java, MealActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        activity.showDay(R.id.mon)
        val plans = activity.findViewById<RecyclerView>(R.id.recyclerViewDietPlan)
        plans.row("Bulk Plan")!!.performClick()
        // Starts a second, new plan while Bulk Plan is open.
        plans.row("Custom Meal")!!.performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.customDietName).setText("Keto")
            findViewById<View>(R.id.addDietNameButton).performClick()
        }
        settle()
        // Hour 12 is noon and shows as 12:15 PM.
        activity.addMeal("Lunch", 12, 15)
        val meals = activity.findViewById<RecyclerView>(R.id.recyclerViewMealType)
        assertTrue(meals.row("Lunch")!!.hasText("12:15 PM"))
        meals.swipeLeft(meals.row("Lunch")!!)
        // Undo brings back the swiped meal before its time is edited.
        activity.findViewById<View>(android.R.id.content).find("Undo")!!.performClick()
        val lunch = meals.row("Lunch")!!
        lunch.findViewById<View>(R.id.edit_Meal).performClick()
        lunch.findViewById<View>(R.id.img_mealtypeedit).performClick()
        ShadowDialog.getLatestDialog().run {
            // Hour 0 is midnight, so 0:30 shows as 12:30 AM.
            pickTime(0, 30)
            findViewById<View>(R.id.addMealButton).performClick()
        }
        assertTrue(meals.row("Lunch")!!.hasText("12:30 AM"))
    }

    @Test
    fun aDayWhosePlansCanAllBeEditedOpensForEditing() { // the gym's plan made editable, its breakfast without a time
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        // The replace calls match the seed's exact spacing. If the file is laid out differently
        // nothing is replaced, and the test fails later on the screen instead of here.
        seed.writeText(File("stubs/server/seed.json").readText().replace("\"edit_meal\": false", "\"edit_meal\": true")
                .replace("\"alarm_time\": \"08:00 AM\"", "\"alarm_time\": \"\""))
        StubServer.start(seed)
        // Logs in again so the member's data comes from the edited seed.
        loginAs(StubServer.MEMBER_DONE)
        val activity = Robolectric.buildActivity(MealActivity::class.java, MealActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        activity.showDay(R.id.mon)
        val meals = activity.findViewById<RecyclerView>(R.id.recyclerViewMealType)
        // With edit_meal set to true, the gym plan's meals show their edit button.
        assertEquals(View.VISIBLE, meals.row("Lunch")!!.findViewById<View>(R.id.edit_Meal).visibility)
        // Choosing the plan sorts its meals by time. The Breakfast whose time was blanked in the
        // seed is then expected to show 06:00 AM.
        activity.findViewById<RecyclerView>(R.id.recyclerViewDietPlan).row("Lean Plan")!!.performClick() // sorts the meals by time
        assertTrue(meals.row("Breakfast")!!.hasText("06:00 AM"))
    }

    @Test
    fun aServerErrorLeavesBothMealScreensOpen() {
        // Every request to the stub now fails with status 500.
        StubServer.answerAll(500)
        val app = RuntimeEnvironment.getApplication()
        val viewMeal = Robolectric.buildActivity(com.example.itstym.perbmember.ViewMeal.MealActivity::class.java,
                Intent(app, com.example.itstym.perbmember.ViewMeal.MealActivity::class.java)).setup().get()
        val meal = Robolectric.buildActivity(MealActivity::class.java, MealActivity.getStartIntent(app)).setup().get()
        // The editable screen shows the error in its warning text, and the read-only screen must
        // not finish because of the error.
        waitUntil { meal.findViewById<TextView>(R.id.chooseDietMealWaring).text.startsWith("Something went wrong") }
        assertFalse(viewMeal.isFinishing)
    }
}
