/*
 * Robolectric tests of the weight screen, run against the stub server restarted before each test.
 * They cover weights chosen on the ruler and submitted, recovery after a server error and after a
 * lost connection, and the logout path. Each test logs a seeded member in and builds
 * WeightActivity. It then waits on the main looper for the Retrofit callbacks to land.
 */
package com.example.itstym.perbmember.Weight

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.finishesIntoLogin
import com.example.itstym.perbmember.loginAs
import com.example.itstym.perbmember.waitUntil
import com.github.mikephil.charting.charts.LineChart
import com.qindachang.widget.RulerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WeightActivityTest {

    @Before fun startServer() = StubServer.start()
    @After fun stopServer() = StubServer.stop()

    /** Drags the ruler to the left by the given number of steps (the value, 50 at first, grows by as many). */
    private fun drag(ruler: RulerView, steps: Int) {
        // Converts steps to pixels at 10 dp per step; at density 1.5, 20 steps give 300 px, moving
        // the touch from x=300 to x=0.
        val dx = steps * 10 * ruler.resources.displayMetrics.density
        val t = SystemClock.uptimeMillis()
        // A down, move and up at the same timestamp make one leftward drag.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300f, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300f - dx, 10f, 0))
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300f - dx, 10f, 0))
    }

    @Test
    fun twoWeightsSubmittedAppearAsTwoChartPointsAndOnTheServer() {
        loginAs(StubServer.MEMBER_NEW)
        val activity = Robolectric.buildActivity(WeightActivity::class.java,
                WeightActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        // Member 102 has no weights, so this toast (spelled as the app shows it) shows that the
        // chart's first load has answered.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Weigth not added yet" }
        val ruler = activity.findViewById<RulerView>(R.id.weightRular)
        val submit = activity.findViewById<Button>(R.id.weightSubmit)
        // Re-reads the chart on each call and yields null until the chart has data; single()
        // requires exactly one data set.
        val points = { activity.findViewById<LineChart>(R.id.chartLayout).data?.dataSets?.single()?.values?.map { it.y } }

        drag(ruler, 20)
        // 50 plus 20 steps.
        assertEquals("70", activity.findViewById<TextView>(R.id.selectedWeight).text.toString())
        submit.performClick()
        // Also waits for submit to be enabled again, so the next click is not made while it is
        // disabled.
        waitUntil { points() == listOf(70f) && submit.isEnabled }
        // 70 plus 2 steps gives 72.
        drag(ruler, 2)
        submit.performClick()
        waitUntil { points() == listOf(70f, 72f) }

        // The server holds both weights in the order they were submitted.
        assertEquals(listOf(70, 72), ApiUtils.getAPIService().getAllWeight(102).execute().body()!!.weightArrayList.map { it.weight })
    }

    @Test
    fun failedRequestsHideTheLoaderAndLetTheMemberSubmitAgain() {
        loginAs(StubServer.MEMBER_DONE)
        // Set before the activity is built, so the chart's own request also gets a 500.
        StubServer.answerAll(500)
        val activity = Robolectric.buildActivity(WeightActivity::class.java,
                WeightActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        val loader = activity.findViewById<View>(R.id.progressBarWeight)
        val submit = activity.findViewById<Button>(R.id.weightSubmit)
        waitUntil { loader.visibility == View.GONE }   // the chart's request
        // The first pass gets a 500 from answerAll's server, the second a refused connection after
        // stop(). Each pass must hide the loader and re-enable submit.
        for (stop in listOf(false, true)) {   // a server error, then no server
            if (stop) StubServer.stop()
            submit.performClick()
            waitUntil { loader.visibility == View.GONE && submit.isEnabled }
        }
    }

    @Test
    fun aLogoutAnswerSendsTheMemberToLogin() {
        val dataManager = loginAs(StubServer.MEMBER_DONE)
        // The saved ID differs from the one registered in loginAs, and the screen is expected to
        // finish into Login with logged-in mode off.
        dataManager.saveAndroidId("unknown-device")
        val activity = Robolectric.buildActivity(WeightActivity::class.java,
                WeightActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get()
        finishesIntoLogin(activity)
        assertEquals(false, dataManager.getLoggedInMode())
    }
}
