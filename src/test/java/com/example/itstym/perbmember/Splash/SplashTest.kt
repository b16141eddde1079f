/*
 * Launches the splash activity under Robolectric against the stub server and checks which screen
 * follows its version check. A fresh install gets Login, a member stored by loginAs gets the
 * Dashboard, and a seed whose app version differs from the current one gets an update dialog and
 * no next screen. Each test starts with frames paused and a fixed device id. nextScreen advances
 * the main looper in 100 ms steps until the splash finishes and then reads the one intent it
 * started.
 */
package com.example.itstym.perbmember.Splash

import android.os.Looper
import android.provider.Settings
import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.Login.LoginActivity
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Before fun start() {
        StubServer.start()
        ShadowChoreographer.setPaused(true) // the splash zoom never ends: frames only as time moves
        // Every test sees the same non-empty ANDROID_ID in the secure settings.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "splash-device")
    }

    @After fun stop() = StubServer.stop()

    /** Launches the launcher activity and returns the screen it opens after the version check. */
    private fun nextScreen(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Each poll moves the paused clock 100 ms, so the splash's own delays and frames get to
        // run; the wait is bounded by the 30000 passed to waitUntil.
        waitUntil(30000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); splash.isFinishing }
        // Reads one started intent; if the splash finishes without starting anything, the
        // component access throws.
        return shadowOf(splash).nextStartedActivity.component?.className
    }

    @Test
    fun aNewInstallOpensLogin() = assertEquals(LoginActivity::class.java.name, nextScreen())

    @Test
    fun aVersionThatIsNotCurrentShowsTheUpdateDialogAndGoesNoFurther() {
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        // Only the app_version value in a copy of the shared seed is changed, to a version other
        // than the current one, and the stub server is then started again on that copy.
        seed.writeText(File("stubs/server/seed.json").readText().replace("\"app_version\": \"1.0.40\"", "\"app_version\": \"1.0.41\""))
        StubServer.start(seed)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil(30000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("New Update available!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        // Three more seconds of looper time pass with the dialog showing, and no next screen may
        // be started in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aLoggedInMemberOpensTheDashboard() {
        // With a stored login, the same launch path must end at the dashboard.
        loginAs(StubServer.MEMBER_DONE)
        assertEquals(DashboardActivity::class.java.name, nextScreen())
    }
}
