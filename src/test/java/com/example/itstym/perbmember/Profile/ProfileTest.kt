/*
 * Checks the dashboard's Settings and Profile tabs and the screens they open, under Robolectric
 * against a stub server started and stopped around each test, after loginAs. openSettings builds
 * the dashboard, picks the settings tab, waits for its fragment view and empties the queue of
 * started intents. After that, tap, which clicks a view and then takes the next started intent,
 * returns only what that click started. Dates on the personal details and transaction history
 * screens are compared with labels that label builds as offsets from today. The logout tests check
 * that the stored member is cleared, that Login opens and that the server answers the old state
 * with a logout message.
 */
package com.example.itstym.perbmember.Profile

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView
import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.ViewMeal.MealActivity
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.PersonalDetails.PersonalDetailsActivity
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Settings.SettingOptionsWebview
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.TransactionHistory.TransactionHistoryActivity
import com.example.itstym.perbmember.ViewWorkout.WorkoutActivity
import com.example.itstym.perbmember.loginAs
import com.example.itstym.perbmember.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @Before fun startServer() = StubServer.start()
    @After fun stopServer() = StubServer.stop()

    /** The dashboard with its Settings tab shown, as the member taps it. */
    private fun openSettings(): DashboardActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.action_setting
        // The settings views are read only after the settings fragment's view exists.
        waitUntil { dashboard.supportFragmentManager.findFragmentByTag(SettingFragment.TAG)?.view != null }
        // Each read of nextStartedActivity removes one intent, so the empty loop drains whatever
        // the dashboard started while opening until the queue is empty.
        while (shadowOf(dashboard).nextStartedActivity != null) { }
        return dashboard
    }

    private fun DashboardActivity.tap(id: Int): Intent? {
        findViewById<View>(id).performClick()
        // The condition is already true, so this returns after waitUntil's first pass, and then
        // the click's started intent is read.
        waitUntil { true }
        return shadowOf(this).nextStartedActivity
    }

    /** "5th March, 2018" for the day that many days from today. */
    private fun label(daysFromToday: Int): String {
        // Calendar.getInstance and SimpleDateFormat both take the default time zone and locale, so
        // the expected labels follow the test machine's settings.
        val c = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromToday) }
        val d = c.get(Calendar.DAY_OF_MONTH)
        // Days 11 to 13 get th before the last-digit rule applies, so day 2 gives 2nd, day 12
        // gives 12th and day 22 gives 22nd.
        val suffix = if (d in 11..13) "th" else when (d % 10) { 1 -> "st"; 2 -> "nd"; 3 -> "rd"; else -> "th" }
        return "$d$suffix " + SimpleDateFormat("MMMM, yyyy").format(c.time)
    }

    @Test
    fun settingsRowsOpenTheirPages() {
        loginAs(StubServer.MEMBER_DONE)
        val dashboard = openSettings()
        // The label must read the same version string that the splash test's seed file holds as
        // current.
        assertEquals("1.0.40", dashboard.findViewById<TextView>(R.id.appVersion).text.toString())
        val about = dashboard.tap(R.id.aboutUsSetting)!!
        assertEquals("http://company.example/about-us/", about.getStringExtra("url"))
        // The page is built from the very intent the About row started, and its toolbar title is
        // checked there.
        val page = Robolectric.buildActivity(SettingOptionsWebview::class.java, about).setup().get()
        assertEquals("About Us", page.findViewById<Toolbar>(R.id.toolbar).title)
        assertEquals("mailto:info@company.example", dashboard.tap(R.id.feedBackSetting)!!.dataString)
        assertEquals(Intent.ACTION_DIAL, dashboard.tap(R.id.callUsSetting)!!.action)
        // The notification row starts nothing that is checked; only its toast text is.
        dashboard.tap(R.id.notificationSetting)
        assertEquals("Notification Enabled", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun profileShowsTheLoggedInMemberAndOpensItsRows() {
        loginAs(StubServer.MEMBER_DONE)
        val dashboard = openSettings()
        dashboard.tap(R.id.profile)
        // The profile row brings up the profile fragment, and its view is awaited before its text
        // fields are read.
        waitUntil { dashboard.supportFragmentManager.findFragmentByTag(ProfileFragment.TAG)?.view != null }
        assertEquals("Asha Member", dashboard.findViewById<TextView>(R.id.memberName).text.toString())
        assertEquals(StubServer.MEMBER_DONE, dashboard.findViewById<TextView>(R.id.memberPhone).text.toString())
        // The initial badge holds the first character of the member's name.
        assertEquals("A", dashboard.findViewById<TextView>(R.id.nameFirstChar).text.toString())
        val opened = listOf(R.id.personalDetailsLayout, R.id.transactionHistoryLayout, R.id.workoutLayout, R.id.mealLayout)
                .map { dashboard.tap(it)!!.component!!.className }
        assertEquals(listOf(PersonalDetailsActivity::class.java.name, TransactionHistoryActivity::class.java.name,
                WorkoutActivity::class.java.name, MealActivity::class.java.name), opened)
    }

    @Test
    fun personalDetailsShowTheServersPlanFigures() {
        loginAs(StubServer.MEMBER_DONE)
        val screen = Robolectric.buildActivity(PersonalDetailsActivity::class.java).setup().get()
        waitUntil { screen.findViewById<TextView>(R.id.memberpaidamount) != null }
        // plan 2 (4000) started 30 days ago; 3000 of it was paid then
        assertEquals("3000", screen.findViewById<TextView>(R.id.memberpaidamount).text.toString())
        // Pending is the plan's 4000 less the 3000 paid, which is 1000.
        assertEquals("1000", screen.findViewById<TextView>(R.id.memberpendingamount).text.toString())
        // label(-30) gives the date 30 days back, in the same day-suffix format the screen shows.
        assertEquals(label(-30), screen.findViewById<TextView>(R.id.memberstartdate).text.toString())
        assertEquals("asha@example.com", screen.findViewById<TextView>(R.id.memberEmail).text.toString())
    }

    private fun historyOf(phone: String): TransactionHistoryActivity {
        loginAs(phone)
        val screen = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        // The history counts as loaded once the vertical bar is visible; the error test checks
        // that this bar stays hidden.
        waitUntil { screen.findViewById<View>(R.id.verticleBar).visibility == View.VISIBLE }
        return screen
    }

    @Test
    fun transactionHistoryListsTheServersPayments() {
        val screen = historyOf(StubServer.MEMBER_DONE)
        // The next payment is expected 60 days ahead of today.
        assertEquals(label(60), screen.findViewById<TextView>(R.id.nextDateOfPayment).text.toString())
        val list = screen.findViewById<RecyclerView>(R.id.transactionHistoryRecyclerView)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows are read in on-screen order: the 3000 Quarterly payment first, then the 1500
        // Monthly one, dated 60 days back.
        assertEquals(listOf("3000", "1500"), rows.map { it.findViewById<TextView>(R.id.amountPaid).text.toString() })
        assertEquals(listOf("Quarterly", "Monthly"), rows.map { it.findViewById<TextView>(R.id.planName).text.toString() })
        assertEquals(label(-60), rows[1].findViewById<TextView>(R.id.paymentDate).text.toString())
    }

    @Test
    fun aServerErrorLeavesTheHistoryEmpty() {
        loginAs(StubServer.MEMBER_DONE)
        // Set after loginAs, so the login itself is not affected; only later requests meet the 500
        // answers.
        StubServer.answerAll(500)
        val screen = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        // The sleep gives the failing request time to return off the main thread, and waitUntil
        // then lets pending work run, so the bar is checked after the failure is handled.
        Thread.sleep(500)
        waitUntil { true }
        assertTrue(screen.findViewById<View>(R.id.verticleBar).visibility != View.VISIBLE)
    }

    @Test
    fun anEmptyHistoryShowsNoRows() {
        val screen = historyOf(StubServer.MEMBER_NEW)
        // The new member has no payments, so the adapter holds zero items even though the bar
        // shows as loaded.
        assertEquals(0, screen.findViewById<RecyclerView>(R.id.transactionHistoryRecyclerView).adapter.itemCount)
    }

    @Test
    fun logoutClearsTheMemberOpensLoginAndTheOldTokenIsRefused() {
        val dataManager = loginAs(StubServer.MEMBER_DONE)
        val dashboard = openSettings()
        dashboard.findViewById<View>(R.id.logoutSetting).performClick()
        // isFinishing turns true once the dashboard has closed itself after the logout answer.
        waitUntil { dashboard.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        // The data manager that loginAs returned is read after logout: logged-in mode must be
        // false and the member id reset to 0.
        assertEquals(false, dataManager.getLoggedInMode())
        assertEquals(0, dataManager.getMemberId())
        // The same request kind that NetworkTest sees answered while logged in must now come back
        // with the logout message.
        assertEquals("logout", ApiUtils.getAPIService().getMemberInfo(101).execute().body()!!.message)
    }

    @Test
    fun aStoredNameWithExtraSpacesShowsTitleCased() {
        // The name is overwritten on the data manager loginAs returned, before the dashboard reads
        // it; the leading and doubled spaces must collapse and each word must start upper case.
        loginAs(StubServer.MEMBER_DONE).saveMemberName(" asha  member")
        val dashboard = openSettings()
        dashboard.tap(R.id.profile)
        waitUntil { dashboard.supportFragmentManager.findFragmentByTag(ProfileFragment.TAG)?.view != null }
        assertEquals("Asha Member", dashboard.findViewById<TextView>(R.id.memberName).text.toString())
    }

    @Test
    fun aLogoutAnswerAfterLeavingTheTabStillOpensLogin() {
        loginAs(StubServer.MEMBER_DONE)
        val dashboard = openSettings()
        dashboard.findViewById<View>(R.id.logoutSetting).performClick()
        // Leaving the settings tab right after the click checks that the logout answer, arriving
        // later, still finishes the dashboard and opens Login.
        dashboard.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.action_home
        waitUntil { dashboard.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
    }
}
