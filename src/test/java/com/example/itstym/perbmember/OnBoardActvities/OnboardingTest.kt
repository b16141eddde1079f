/*
 * Drives the member onboarding screens under Robolectric against the stub server, logged in as the
 * new member, with frames paused so screen timing follows only the main looper's clock.
 * toLastScreen walks the welcome, goal, weight and height screens by taking each started intent
 * and building that activity. Three tests then finish one goal's last screen and check, through
 * assertServerHolds, the goal record the server logged and the hand-off to the dashboard. Two more
 * tests check, on their own, the numeric fields' buttons and the tick state of a reused condition
 * row against the shared selected-conditions list.
 */
package com.example.itstym.perbmember.OnBoardActvities

import android.app.Activity
import android.os.Looper
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.OnBoardActvities.View.HelperOnBoard
import com.example.itstym.perbmember.OnBoardActvities.View.View.MedicalCondition
import com.example.itstym.perbmember.OnBoardActvities.View.View.SetHeight
import com.example.itstym.perbmember.OnBoardActvities.View.View.ShowName
import com.example.itstym.perbmember.OnBoardActvities.View.View.TargerWeight
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.loginAs
import com.example.itstym.perbmember.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Before fun start() {
        StubServer.start()
        // Paused before login and before any activity is built, so no screen gets frames except
        // when a test moves the looper clock with idle or waitFor.
        ShadowChoreographer.setPaused(true)
        loginAs(StubServer.MEMBER_NEW)
    }

    @After fun stop() = StubServer.stop()

    /**
     * Moves the paused main looper clock forward by ms and runs every task that falls due in that
     * span.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** waitUntil, letting frames run as well (a layout still due holds back the posted callbacks); a cold
     *  first call on a busy machine can take a while. */
    private fun waitFor(condition: () -> Boolean) =
            waitUntil(30000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); condition() }

    /** Opens the screen [from] asked for, as the system would, and lets it lay out. */
    private fun next(from: Activity): Activity {
        // Reading nextStartedActivity takes the intent off the shadow's queue, so each started
        // screen is seen once; an intent without a component makes the !! throw.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives the activity through create, start and resume to visible, and the 100 ms
        // idle lets posted work run before the caller reads any view.
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle(100) }
    }

    /** ShowName → SetGoals (row [goal]) → SetWeight (ruler dragged from 60 to 72) → SetHeight (170) → the goal's last screen. */
    private fun toLastScreen(goal: Int): Activity {
        val showName = Robolectric.buildActivity(ShowName::class.java).setup().get()
        assertEquals("Hi, Bikram Newbie", showName.findViewById<TextView>(R.id.name_id).text.toString())
        assertEquals("Perb Fitness Studio Welcome you!", showName.findViewById<TextView>(R.id.textView16).text.toString())
        // The welcome line must be visible 1.5 s in, and after a further 2.5 s, 4 s in all, the
        // screen must have started the goal list.
        idle(1500)
        assertEquals(View.VISIBLE, showName.findViewById<View>(R.id.textView17).visibility)
        idle(2500)
        val goals = next(showName)
        // The index picks a laid-out child of the list, not an adapter position; rows 0, 1 and 3
        // give goal ids 1, 2 and 4 in the records the tests expect.
        goals.findViewById<RecyclerView>(R.id.set_goal_list).getChildAt(goal).performClick()
        val weight = next(goals)
        val ruler = weight.findViewById<View>(R.id.weightRular)
        // Each 0.5 kg step spans 10 dp, so at density 1.0 the finger moves 240 px, from x 500 to
        // 260, and 60 plus 24 times 0.5 gives 72.0.
        val drag = 24 * 10 * weight.resources.displayMetrics.density // 24 steps of 0.5 kg
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500f - drag, 10f, 0))
        assertEquals("72.0", weight.findViewById<TextView>(R.id.selectedWeight).text.toString())
        weight.findViewById<View>(R.id.weightSubmit).performClick()
        val height = next(weight)
        // Entering text is what makes Next visible, as the last test checks, so the click below
        // reaches a shown button.
        height.findViewById<EditText>(R.id.height_text).setText("170")
        height.findViewById<View>(R.id.Next).performClick()
        return next(height)
    }

    /** Dashboard opens as a new task, and the server holds the goal and has onboarding done (0). */
    private fun assertServerHolds(goal: String) {
        val app = RuntimeEnvironment.getApplication()
        // Searches a snapshot for the first logged line with the goal prefix; it stays null until
        // the save request has been handled.
        val saved = { StubServer.output.toTypedArray().firstOrNull { it.startsWith("GOAL 102 ") } } // the list grows on another thread
        // Waits for both the logged save and the dashboard start; the intent is only peeked, so
        // the next line can still take it.
        waitFor { saved() != null && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertEquals("GOAL 102 $goal", saved())
        // Asks the server afresh, after the save, and expects the new member's onboarding status
        // to read 0.
        assertEquals(0, ApiUtils.getAPIService().checkMemberExists(StubServer.MEMBER_NEW).execute().body()!!.onBoardingstatus)
    }

    @Test
    fun loseWeightSendsTheTargetWeight() {
        // Row 0 leads to the target-weight screen; the record expects goal id 1, the 72 and 170
        // entered earlier and a target of 65.
        val target = toLastScreen(0)
        target.findViewById<EditText>(R.id.weight_text).setText("65")
        target.findViewById<View>(R.id.Done).performClick()
        assertServerHolds("""{"goal_id":1,"current_weight":72,"current_height":170,"medical_condition":[],"target_weight":65,"target_height":0}""")
    }

    @Test
    fun stayFitSendsTheTickedConditions() {
        val medical = toLastScreen(1)
        val list = medical.findViewById<RecyclerView>(R.id.medical_recyclerview)
        // Row 1 is ticked and then unticked, so only rows 0 and 2 stay ticked and the record lists
        // them in click order, Diabetes then PCOS.
        for (row in listOf(0, 2, 1, 1)) list.getChildAt(row).findViewById<CheckBox>(R.id.service_checkbox).performClick() // Thyroid on, off
        medical.findViewById<View>(R.id.ready).performClick()
        assertServerHolds("""{"goal_id":2,"current_weight":72,"current_height":170,"medical_condition":["Diabetes","PCOS"],"target_weight":0,"target_height":0}""")
    }

    @Test
    fun stayActiveChoosesADailyActivity() {
        val daily = toLastScreen(3)
        daily.findViewById<View>(R.id.bottomsheetbutton).performClick()
        idle(100)
        // The sheet is taken as the latest dialog shown, once the 100 ms idle has let it appear.
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // Row 2 of the sheet is the hour-a-day choice, which the button's label must then show;
        // the goal id 4 record carries no target and no conditions.
        sheet.findViewById<RecyclerView>(R.id.medicalsheetview)!!.getChildAt(2).performClick()
        assertEquals("An hour a day", daily.findViewById<TextView>(R.id.bottomsheetbutton).text.toString())
        daily.findViewById<View>(R.id.button3).performClick()
        assertServerHolds("""{"goal_id":4,"current_weight":72,"current_height":170,"medical_condition":[],"target_weight":0,"target_height":0}""")
    }

    @Test
    fun nextAndDoneAreHiddenWhileTheirFieldIsEmptyAndDoNothingWithoutANumber() {
        val app = RuntimeEnvironment.getApplication() as com.example.itstym.perbmember.PerbMemberApplication
        // Weight and height are stored on the shared data manager first, so both screens open with
        // values the earlier onboarding steps would have saved.
        app.dataManager.saveWeight(72f)
        app.dataManager.saveHeight(170f)
        for ((screen, field, button) in listOf(Triple(SetHeight::class.java, R.id.height_text, R.id.Next),
                Triple(TargerWeight::class.java, R.id.weight_text, R.id.Done))) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            val text = activity.findViewById<EditText>(field)
            val shown = { activity.findViewById<View>(button).visibility == View.VISIBLE }
            assertEquals(false, shown())
            text.setText("7")
            assertEquals(true, shown())
            // A lone dot is text but not a number: the button stays clickable, yet the click must
            // start no screen.
            text.setText(".")
            activity.findViewById<View>(button).performClick()
            assertEquals(null, shadowOf(activity).nextStartedActivity)
            // Clearing the field hides the button again, so visibility follows whether the field
            // is empty, not whether it holds a number.
            text.setText("")
            assertEquals(false, shown())
        }
    }

    @Test
    fun aRecycledConditionRowShowsItsOwnTick() {
        // The selected-condition list is reached through HelperOnBoard, outside any activity, so
        // it is emptied first to keep ticks from other tests out of the final check.
        HelperOnBoard.servicelist.clear()
        val list = Robolectric.buildActivity(MedicalCondition::class.java).setup().get().findViewById<RecyclerView>(R.id.medical_recyclerview)
        idle(100)
        val holder = list.getChildViewHolder(list.getChildAt(0))
        val box = holder.itemView.findViewById<CheckBox>(R.id.service_checkbox)
        box.performClick()
        // Binding the same holder to row 1 and then back to row 0 mimics recycling: the box must
        // show each row's own state, off for row 1 and on again for row 0, while the list keeps
        // only Diabetes.
        list.adapter.bindViewHolder(holder, 1)
        assertEquals(false, box.isChecked)
        list.adapter.bindViewHolder(holder, 0)
        assertEquals(true, box.isChecked)
        assertEquals(listOf("Diabetes"), HelperOnBoard.servicelist)
    }
}
