/*
 * Drives the Activ tab of the dashboard against the stub server and checks each card of its list
 * against the data the server holds for the same member. Every test starts the server before it
 * runs and stops it after, logs a member in, opens the tab through the bottom navigation, and then
 * reads the cards' view holders by adapter position. The expected values are computed from the
 * server's own answer, so the tests hold for whatever the seed contains. Intents that cards start
 * are read back from the activity's shadow, one per click, in the order they were started.
 */
package com.example.itstym.perbmember.Activ

import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.itstym.perbmember.Activ.Adapter.ActivAdapter
import com.example.itstym.perbmember.Activ.Adapter.MealViewAdapter
import com.example.itstym.perbmember.Activ.Adapter.PaymentViewHolder
import com.example.itstym.perbmember.Activ.Adapter.TopViewHolder
import com.example.itstym.perbmember.Activ.Adapter.WaterViewHolder
import com.example.itstym.perbmember.Activ.Adapter.WeightViewHolder
import com.example.itstym.perbmember.Activ.Adapter.WorkoutViewHolder
import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.Water.WaterActivity
import com.example.itstym.perbmember.Weight.WeightActivity
import com.example.itstym.perbmember.loginAs
import com.example.itstym.perbmember.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ActivFragmentTest {

    @Before fun startServer() = StubServer.start()
    @After fun stopServer() = StubServer.stop()

    /** Opens the Activ tab from the dashboard's bottom navigation and lays every card out. */
    private fun openActiv(phone: String): Pair<DashboardActivity, RecyclerView> {
        // The login has to come before the activity is built, because the dashboard reads the
        // logged-in member when it is set up.
        loginAs(phone)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.action_active).performClick()
        var recycler: RecyclerView? = null
        // The list's adapter is set only once the tab's data has arrived, so the test goes on only
        // after the fragment exists, has a view, and its recycler holds an ActivAdapter.
        waitUntil {
            recycler = activity.supportFragmentManager.findFragmentByTag(ActivFragment.TAG)?.view?.findViewById(R.id.activRecycler)
            recycler?.adapter is ActivAdapter
        }
        val r = recycler!!
        // RecyclerView makes holders only for the rows that fit on screen. A 1080 by 30000 pixel
        // box is tall enough for every card up to position 8, so findViewHolderForAdapterPosition
        // returns non-null for each position the tests read.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY))
        r.layout(0, 0, 1080, 30000)
        return activity to r
    }

    /**
     * Collects, depth first and in child order, the text of every TextView with the given id, and
     * skips any view that is not VISIBLE together with everything under it. Only names that the
     * user can actually see are counted.
     */
    private fun texts(v: View, id: Int): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView && v.id == id -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun theCardsShowWhatTheServerHoldsAndOpenTheirScreens() {
        val (activity, r) = openActiv(StubServer.MEMBER_DONE)
        // The expected data comes straight from the API for member id 101, so it matches what the
        // card was built from.
        val data = ApiUtils.getAPIService().perbactiv("101").execute().body()!!.message
        val holder = { pos: Int -> r.findViewHolderForAdapterPosition(pos) }

        // The top card shows the glasses still to drink out of 12. For example, a water intake of
        // "5" is expected to show as "7".
        assertEquals((12 - data.waterintake.toInt()).toString(), (holder(0) as TopViewHolder).glasses.text.toString())
        val workout = holder(1) as WorkoutViewHolder
        assertEquals(data.todayWorkoutDetails.map { it.exercise_name }.toSet(), texts(workout.recycler, R.id.workoutdetails).toSet())

        // Formatting now as "hh:mm a" and then parsing it back drops the date. Both sides then
        // carry only a time of day, so they compare with the meal times the server sends.
        val fmt = SimpleDateFormat("hh:mm a")
        val now = fmt.parse(fmt.format(Date()))
        // The expected title is the earliest meal later than now. With meals at 08:00 AM, 02:00 PM
        // and 07:00 PM and the time 01:30 PM, the filter keeps 02:00 PM and 07:00 PM and the
        // minimum is 02:00 PM. With no later meal, the card is expected to keep "Meal Name".
        val next = data.todaymeals.todayMealsData.orEmpty().filter { fmt.parse(it.meal_time).after(now) }.minByOrNull { fmt.parse(it.meal_time) }
        assertEquals(next?.meal_name ?: "Meal Name", (holder(2) as MealViewAdapter).title.text.toString())

        val water = holder(3) as WaterViewHolder
        // The seven day fields, Monday to Sunday, must show the server's water log counts in the
        // same order.
        assertEquals(data.waterlogs.map { it.count.toString() },
                listOf(water.monT, water.tueT, water.wedT, water.thuT, water.friT, water.satT, water.sunT).map { it.text.toString() })

        val weight = holder(4) as WeightViewHolder
        // The weight chart must hold exactly one data set, whose y values are the logged weights
        // in order.
        assertEquals(data.weightLogs.map { it.weight.toFloat() }, weight.chart.data.dataSets.single().values.map { it.y })

        // The 'Z' is quoted, so it is matched as a literal letter and the time is read in the
        // default time zone. The card must show that day as "dd MMMM yyyy".
        val paid = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(data.next_payment_date)
        assertEquals(SimpleDateFormat("dd MMMM yyyy").format(paid), (holder(8) as PaymentViewHolder).paymentText.text.toString())

        // nextStartedActivity removes the intent it returns, so each assertion sees only the
        // screen started by the click just before it.
        water.itemView.performClick()
        assertEquals(WaterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        weight.itemView.performClick()
        assertEquals(WeightActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMemberWithNothingPlannedSeesTheEmptyCardsWhichOpenTheAddScreens() {
        val (activity, r) = openActiv(StubServer.MEMBER_NEW)
        // This member has no weight logs, and loading the tab leaves this toast as the latest one.
        assertEquals("Weigth not added yet", ShadowToast.getTextOfLatestToast())

        val today = r.findViewHolderForAdapterPosition(1) as WorkoutViewHolder
        assertEquals("No Workout Scheduled for Today", today.noWorkText.text.toString())
        today.noWork.performClick()
        assertEquals(com.example.itstym.perbmember.Workout.WorkoutActivity::class.java.name,
                shadowOf(activity).nextStartedActivity.component!!.className)

        val meal = r.findViewHolderForAdapterPosition(2) as MealViewAdapter
        assertEquals(View.VISIBLE, meal.noMeals.visibility)
        meal.noMeals.performClick()
        assertEquals(com.example.itstym.perbmember.Meal.MealActivity::class.java.name,
                shadowOf(activity).nextStartedActivity.component!!.className)

        // Positions 6 and 7 are tomorrow's workout and meal cards. Both use WorkoutViewHolder, so
        // their empty texts are read from the same fields.
        assertEquals("No Workout Scheduled for Tomorrow", (r.findViewHolderForAdapterPosition(6) as WorkoutViewHolder).noWorkText.text.toString())
        val tomorrowMeal = r.findViewHolderForAdapterPosition(7) as WorkoutViewHolder
        assertEquals("No Meals Scheduled for Tomorrow", tomorrowMeal.noWorkText.text.toString())
        tomorrowMeal.noWork.performClick()
        assertEquals(com.example.itstym.perbmember.Meal.MealActivity::class.java.name,
                shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCardsShowWhereTheDayHalvesAreNamedOtherwise() {
        val was = Locale.getDefault()
        // The default locale is switched, so the tab's time handling runs where the day halves are
        // named otherwise than the server writes them.
        Locale.setDefault(Locale.CHINA)   // 上午 / 下午 where the server writes AM / PM
        try {
            val (_, r) = openActiv(StubServer.MEMBER_DONE)
            // The timer must still show a full 8 characters, the length of a text such as
            // "01:02:03".
            assertEquals(8, (r.findViewHolderForAdapterPosition(0) as TopViewHolder).gymTimer.text.length)
        } finally {
            // The default locale is process-wide, so it is restored even when the assertion fails,
            // and later tests keep their locale.
            Locale.setDefault(was)
        }
    }

    @Test
    fun leavingTheTabEndsItsCountdownsAndALateAnswerFindsNoView() {
        val (activity, r) = openActiv(StubServer.MEMBER_DONE)
        val timer = (r.findViewHolderForAdapterPosition(0) as TopViewHolder).gymTimer
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        nav.findViewById<View>(R.id.action_home).performClick()
        // The test goes on only once the Activ fragment has been removed from the fragment
        // manager.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(ActivFragment.TAG) == null }
        val shown = timer.text.toString()
        // This advances the main looper's clock by 3 seconds. If a countdown were still posting
        // ticks, the timer's text would change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(shown, timer.text.toString())

        // back to the tab, and away again before its answer arrives
        nav.findViewById<View>(R.id.action_active).performClick()
        // Idling once lets the tab's fragment start its load, and the tab is left straight after,
        // before the answer can come.
        shadowOf(Looper.getMainLooper()).idle()
        nav.findViewById<View>(R.id.action_home).performClick()
        // The sleep gives the network answer time to arrive after the tab is gone. The final check
        // shows the dashboard is still on Home and did not fail on the late answer.
        Thread.sleep(1000)
        waitUntil { true }
        assertEquals("Home", activity.supportActionBar!!.title)
    }
}
