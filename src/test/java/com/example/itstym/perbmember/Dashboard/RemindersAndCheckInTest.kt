/*
 * Robolectric tests for the dashboard's reminder alarms and its automatic gym check-in, each run
 * against the StubServer that is started before and stopped after every test. Each test logs a
 * stub member in with loginAs, may run extra setup in the before hook, and only then builds
 * DashboardActivity. Reminders are read back from the shadow AlarmManager and keyed by the
 * NotificationID extra on each alarm's PendingIntent. Check-in is judged by the lines the stub
 * server records in its output. The location tests set permissions and a cached fix on the shadow
 * LocationManager before the activity is built.
 */
package com.example.itstym.perbmember.Dashboard

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.Splash.SplashActivity
import com.example.itstym.perbmember.StubServer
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RemindersAndCheckInTest {

    /**
     * A getter rather than a stored value, so every use fetches the application of the test that
     * is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication() as PerbMemberApplication
    /**
     * Robolectric's AlarmManager only records alarms and never delivers them on its own, so a test
     * reads scheduledAlarms and triggers one itself with fireAlarm.
     */
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before fun startServer() = StubServer.start()
    @After fun stopServer() = StubServer.stop()

    /**
     * before runs after login but before the activity exists, so anything it saves on the server
     * is already there when the dashboard loads. setup() takes the activity through create, start
     * and resume.
     */
    private fun openDashboard(phone: String, before: () -> Unit = {}): DashboardActivity {
        loginAs(phone)
        before()
        return Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.getStartIntent(app)).setup().get()
    }

    /** The scheduled alarms as (title, text, id) with their trigger time, keyed by NotificationID. */
    private fun scheduled(): Map<Int, ShadowAlarmManager.ScheduledAlarm> = alarms.scheduledAlarms
            .associateBy { shadowOf(it.operation).savedIntent.getIntExtra("NotificationID", -1) }

    /**
     * Returns [title, text] in that order so it can be compared with a two-element list. A missing
     * extra shows as null rather than failing here.
     */
    private fun extras(alarm: ShadowAlarmManager.ScheduledAlarm) = shadowOf(alarm.operation).savedIntent.let {
        listOf(it.getStringExtra("ContentTitle"), it.getStringExtra("NotificationText"))
    }

    /**
     * The pattern is 24-hour and uses the device's default time zone, so an alarm at 8:30 PM local
     * time reads "20:30".
     */
    private fun hourMinute(alarm: ShadowAlarmManager.ScheduledAlarm) =
            SimpleDateFormat("HH:mm").format(alarm.getTriggerAtMs())

    @Test
    fun theGymTimeRemindersComeFromTheServerAndFiringOneShowsItsNotification() {
        // gym time 07:00 PM, workouts, 3 glasses today; the gym's plan (08:00 AM, 01:30 PM, 08:30 PM) for today
        openDashboard(StubServer.MEMBER_DONE) {
            // Maps Calendar's Sunday=1…Saturday=7 onto Monday=1…Sunday=7, the numbering the meal
            // plans use. For example, Monday is (2+5)%7+1 = 1 and Sunday is (1+5)%7+1 = 7.
            val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
            // Gives the plan today as its only day, so its meal reminders apply whatever weekday
            // the test runs on. The !! and assertTrue fail the test on an empty body or a false
            // status.
            assertTrue(ApiUtils.getAPIService().sendAllMeal(1, "Lean Plan", ArrayList(), 101, arrayListOf(today), false).execute().body()!!.status)
        }
        // Other ids may be scheduled as well; the test only requires these ten to be present.
        waitUntil { scheduled().keys.containsAll(listOf(1, 2, 3, 4, 7, 18, 6, 16, 11, 8)) }
        // Because scheduled() uses associateBy, two alarms that share a NotificationID collapse to
        // the last one.
        val byId = scheduled()
        assertEquals(listOf("Workout", "Your Gym is calling, Its showtime"), extras(byId.getValue(1)))
        // 18:30 is half an hour before the 07:00 PM gym time.
        assertEquals("18:30", hourMinute(byId.getValue(1)))
        assertEquals("18:45", hourMinute(byId.getValue(4)))
        assertEquals("20:00", hourMinute(byId.getValue(2)))
        assertEquals("20:30", hourMinute(byId.getValue(3)))
        // The workout reminder repeats once a day, not just once.
        assertEquals(AlarmManager.INTERVAL_DAY, byId.getValue(1).getIntervalMs())
        assertTrue(9 !in byId && 5 !in byId)    // water logged today, workouts planned
        // Meal-plan reminders. IDs 18 and 6 fall one hour and half an hour before the 08:00 AM
        // meal, 16 and 11 at an hour before and exactly at 01:30 PM, and 8 half an hour before
        // 08:30 PM, which matches its "30 min before dinner" text.
        assertEquals(listOf("07:00", "07:30", "12:30", "13:30", "20:00"), listOf(18, 6, 16, 11, 8).map { hourMinute(byId.getValue(it)) })
        assertEquals(listOf("Water", "oh! don't dry yourself, gulp some water,keep it cool"), extras(byId.getValue(6)))
        assertEquals(listOf("Water", "Drink water 30 min before dinner."), extras(byId.getValue(8)))

        // Sends the alarm's PendingIntent as if it were due, so the app's receiver builds the
        // notification.
        alarms.fireAlarm(byId.getValue(1))
        waitUntil { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isNotEmpty() }
        // The notification is looked up under id 1, the same number as the alarm's NotificationID.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals("Workout", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your Gym is calling, Its showtime", shown.extras.getString(Notification.EXTRA_TEXT))
        // Tapping the notification opens the splash screen.
        assertEquals(SplashActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aMemberWithNoWorkoutNoWaterTodayAndNoMealPlanGetsThoseReminders() {
        // This member has no gym time, no workouts, no water logged and no meal plan, so the
        // "missing" reminders are expected instead.
        openDashboard(StubServer.MEMBER_NEW)
        waitUntil { scheduled().keys.containsAll(listOf(5, 9, 10)) }
        val byId = scheduled()
        assertEquals(listOf("Meal", "OMG! no Meal added, do asap,how could i take care of you then"), extras(byId.getValue(10)))
        assertEquals("10:00", hourMinute(byId.getValue(10)))
        assertEquals(listOf("Workout", "OMG! no workout added,everyday counts,you are closer to being charismatic!"), extras(byId.getValue(5)))
        assertEquals(listOf("Water", "Please update your water intake"), extras(byId.getValue(9)))
        assertEquals("21:00", hourMinute(byId.getValue(9)))
        // With no gym time there is no workout-time alarm.
        assertTrue(1 !in byId)
    }

    private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * The default longitude is the gym's own, and the fix is stamped with the current time so it
     * counts as fresh.
     */
    private fun fix(provider: String, lat: Double, lng: Double = 77.209) =
            Location(provider).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }

    /**
     * Grants location, caches a GPS fix and opens the dashboard, then returns once the app has
     * logged under the MemberLat tag. Test 133 reads that tag as the sign that a location was
     * read.
     */
    private fun checkInAt(lat: Double, lng: Double) {
        shadowOf(app).grantPermissions(*locationPermissions)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, lat, lng))
        openDashboard(StubServer.MEMBER_DONE)   // gym at 28.6139, 77.209
        waitUntil { ShadowLog.getLogsForTag("MemberLat").isNotEmpty() }
    }

    /**
     * The same yyyy-MM-dd form that the stub writes in its ATTENDANCE lines.
     */
    private val today get() = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)

    @Test
    fun theCheckInJobPostsAttendanceAtTheGym() {
        checkInAt(28.6139, 77.209)
        // The fix sits exactly on the gym's coordinates, so member 101 should be checked in for
        // today.
        waitUntil { StubServer.output.contains("ATTENDANCE 101 $today auto_check") }
    }

    @Test
    fun theCheckInJobPostsNothingAwayFromTheGym() {
        // This point lies roughly 10 km north and 10 km west of the gym, far outside any check-in
        // range.
        checkInAt(28.7041, 77.1025)
        Thread.sleep(1000)   // time enough for a post the job had sent to reach the server
        waitUntil { true }
        // No ATTENDANCE line at all may appear, not just none for this member.
        assertTrue(StubServer.output.none { it.startsWith("ATTENDANCE") })
    }

    @Test
    fun withoutLocationPermissionTheCheckInJobWaitsForTheGrant() {
        // No permission has been granted yet, even though a fix at the gym is cached.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 28.6139))
        val activity = openDashboard(StubServer.MEMBER_DONE)
        Thread.sleep(500)
        waitUntil { true }
        // Nothing logged under MemberLat means no location was read while permission was missing.
        assertTrue(ShadowLog.getLogsForTag("MemberLat").isEmpty())
        shadowOf(app).grantPermissions(*locationPermissions)
        // 0 is PERMISSION_GRANTED for both entries. This hands the activity the result a system
        // permission dialog would deliver.
        activity.onRequestPermissionsResult(1, locationPermissions, intArrayOf(0, 0))
        waitUntil { StubServer.output.contains("ATTENDANCE 101 $today auto_check") }
    }

    @Test
    fun aFixAFewMetresFromTheGymChecksInAndEndsTheUpdates() {
        // no GPS fix cached, so the job asks for updates; the network's fix is 17 m north of the gym
        shadowOf(app).grantPermissions(*locationPermissions)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 28.61405))
        openDashboard(StubServer.MEMBER_DONE)
        waitUntil { StubServer.output.contains("ATTENDANCE 101 $today auto_check") }
        // After checking in, no location updates remain requested from the network provider.
        assertTrue(manager.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty())
    }
}
