/*
 * Robolectric tests of the water screen, run against a stub server restarted from its seed before
 * each test. Each test logs a seeded member in with loginAs and may write water logs through the
 * API before building WaterActivity. It then polls the main looper until the glass count and the
 * presenter's static week data have arrived. Checks compare the screen's texts with what the
 * server returns.
 */
package com.example.itstym.perbmember.Water

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.finishesIntoLogin
import com.example.itstym.perbmember.Water.Presenter.WaterPresenter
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
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class WaterActivityTest {

    @Before fun startServer() {
        StubServer.start()
        // The static outlives each test's activity, and open() waits for it to be non-null, so a
        // week left over from an earlier test would end that wait too early.
        WaterPresenter.weekWaterData = null // a fresh process has loaded no week yet
    }
    @After fun stopServer() = StubServer.stop()

    private val api get() = ApiUtils.getAPIService()

    /** Opens the water screen as the member, once both tabs have their first answer. */
    private fun open(phone: String, before: () -> Unit = {}): WaterActivity {
        // before() runs after login but before the activity is built, so logs it writes are what
        // the screen's first requests read.
        loginAs(phone)
        before()
        val activity = Robolectric.buildActivity(WaterActivity::class.java,
                WaterActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        // The count text's form shows today's request has answered, and the non-null week shows
        // the analysis tab's request has answered.
        waitUntil { glasses(activity).endsWith(" of 12 Glasses") && WaterPresenter.weekWaterData != null }
        return activity
    }

    private fun glasses(a: WaterActivity) = a.findViewById<TextView>(R.id.numWaterGlassTextView).text.toString()

    @Test
    fun aLogoutAnswerSendsTheMemberToLogin() {
        val dataManager = loginAs(StubServer.MEMBER_DONE)
        // The saved ID now differs from the one registered through addDeviceToken in loginAs, and
        // the screen is expected to finish into Login with logged-in mode off.
        dataManager.saveAndroidId("unknown-device")
        val activity = Robolectric.buildActivity(WaterActivity::class.java,
                WaterActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        finishesIntoLogin(activity)
        assertEquals(false, dataManager.getLoggedInMode())
    }

    @Test
    fun plusTwiceAndMinusOnceLeavesOneGlass() {
        val a = open(StubServer.MEMBER_NEW)
        // Each click waits for its count before the next click, so requests never overlap; the
        // server must end with a single log holding 1 glass.
        a.findViewById<View>(R.id.plus_layout).performClick()
        waitUntil { glasses(a) == "1 of 12 Glasses" }
        a.findViewById<View>(R.id.plus_layout).performClick()
        waitUntil { glasses(a) == "2 of 12 Glasses" }
        a.findViewById<View>(R.id.minus_layout).performClick()
        waitUntil { glasses(a) == "1 of 12 Glasses" }
        assertEquals(listOf(1), api.getAllWaterLogs(102).execute().body()!!.waterArrayList.map { it.numWaterGlass })
    }

    @Test
    fun withoutTheWeekOrANetworkPlusAndMinusFailAndStayUsable() {
        // One glass is logged before opening; clearing the week and stopping the server then
        // leaves both controls with no data and no network.
        val a = open(StubServer.MEMBER_NEW) { api.waterLogs(102, 1).execute() }
        WaterPresenter.weekWaterData = null   // as when the week's request failed
        StubServer.stop()
        val loader = a.findViewById<View>(R.id.progressBarLoading)
        for (id in listOf(R.id.minus_layout, R.id.plus_layout)) {
            a.findViewById<View>(id).performClick()
            // Each failed click must hide the loader and re-enable its control, and the count must
            // stay at the seeded 1.
            waitUntil { loader.visibility == View.GONE && a.findViewById<View>(id).isEnabled }
        }
        assertEquals("1 of 12 Glasses", glasses(a))
    }

    @Test
    fun thePlusControlHidesAtTwelve() {
        // 11 seeded glasses plus one click reach the limit of 12, at which the plus control is
        // gone.
        val a = open(StubServer.MEMBER_NEW) { api.waterLogs(102, 11).execute() }
        assertEquals("11 of 12 Glasses", glasses(a))
        a.findViewById<View>(R.id.plus_layout).performClick()
        waitUntil { glasses(a) == "12 of 12 Glasses" }
        assertEquals(View.GONE, a.findViewById<View>(R.id.plus_layout).visibility)
    }

    @Test
    fun theAnalysisTabShowsTheServersWeek() {
        val a = open(StubServer.MEMBER_DONE)
        a.findViewById<TabLayout>(R.id.waterTabs).getTabAt(1)!!.select()
        assertEquals(1, a.findViewById<ViewPager>(R.id.waterViewPager).currentItem)

        val logs = api.getAllWaterLogs(101).execute().body()!!.waterArrayList
        val day = Calendar.getInstance()
        // DAY_OF_WEEK runs Sunday=1 to Saturday=7, so (d+5)%7 gives how far back Monday is: Monday
        // 2 gives 0, Saturday 7 gives 5, Sunday 1 gives 6.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7)) // this week's Monday
        // Builds seven strings from Monday to Sunday: the glass count of the log whose date starts
        // with that yyyy-MM-dd, or 0 if there is none.
        val week = (0..6).map {
            val date = SimpleDateFormat("yyyy-MM-dd").format(day.time)
            day.add(Calendar.DAY_OF_MONTH, 1)
            (logs.find { it.waterDate.startsWith(date) }?.numWaterGlass ?: 0).toString()
        }
        val ids = listOf(R.id.mondayWaterText, R.id.tuesdayWaterText, R.id.wednesdayWaterText, R.id.thrusdayWaterText,
                R.id.fridayWaterText, R.id.saturdayWaterText, R.id.sundayWaterText)
        // The ids run in the same Monday-to-Sunday order, and the loop polls because the tab fills
        // its texts asynchronously.
        waitUntil { ids.map { a.findViewById<TextView>(it).text.toString() } == week }
    }
}
