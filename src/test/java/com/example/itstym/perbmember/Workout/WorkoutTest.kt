/*
 * Robolectric tests of two workout screens, the editable Workout one and the read-only ViewWorkout
 * one, run against the stub server with member 101 logged in before each test. Helpers wrap the
 * repeated steps. open builds a screen and waits for its body-part list, tap clicks and waits
 * again, rows and its finders pick rows by text, menu waits for a toolbar item before invoking it,
 * and daysOf reads a body part's plan from the server. After a successful change the screen shows
 * a confirmation sheet, finishes and starts a fresh copy, which reloadAfter opens. One test
 * changes the default time zone, so teardown resets it.
 */
package com.example.itstym.perbmember.Workout

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.ImageView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.ViewWorkout.WorkoutActivity as ViewWorkoutActivity
import com.example.itstym.perbmember.Workout.Presenter.WorkoutPresenter
import com.example.itstym.perbmember.loginAs
import com.example.itstym.perbmember.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Seeded member 101: Chest (Bench Press, Push Ups) on Mon/Wed/Fri, Legs (Squats, Lunges) on Tue/Thu, Back unplanned. */
@RunWith(RobolectricTestRunner::class)
class WorkoutTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every call asks ApiUtils for the service.
     */
    private val api get() = ApiUtils.getAPIService()

    @Before fun start() { StubServer.start(); loginAs(StubServer.MEMBER_DONE) }
    /**
     * setDefault(null) undoes the Sunday test's zone, so later tests read the real date.
     */
    @After fun stop() { StubServer.stop(); TimeZone.setDefault(null) }

    /**
     * Every screen opened here is waited on until its body-part list has loaded.
     */
    private fun <T : Activity> open(type: Class<T>, intent: android.content.Intent) =
            Robolectric.buildActivity(type, intent).setup().get().also { waitLoaded(it) }

    private fun openEdit() = open(WorkoutActivity::class.java, WorkoutActivity.getStartIntent(app))
    private fun openView() = open(ViewWorkoutActivity::class.java, ViewWorkoutActivity.getStartIntent(app))

    /** The body part list is loaded once its adapter is the real one and every row is laid out. */
    private fun waitLoaded(a: Activity) {
        val list = a.findViewById<RecyclerView>(R.id.recyclerViewBodyPart)
        // Both shimmer adapters are checked because either screen can be passed; childCount equal
        // to itemCount means each item has a laid-out row.
        waitUntil { list.adapter !is com.example.itstym.perbmember.Workout.Adaptor.BodyPartShimmer &&
                list.adapter !is com.example.itstym.perbmember.ViewWorkout.Adaptor.BodyPartShimmer &&
                list.childCount == list.adapter.itemCount }
    }

    /**
     * A tap on a day reloads the body-part list, so the helper waits for that reload before
     * returning.
     */
    private fun Activity.tap(id: Int) { findViewById<View>(id).performClick(); waitLoaded(this) }
    /**
     * Waits until every item has a row, then returns the rows in layout order.
     */
    private fun Activity.rows(list: Int): List<View> = findViewById<RecyclerView>(list).let { rv ->
        waitUntil { rv.childCount == rv.adapter.itemCount }
        (0 until rv.childCount).map { rv.getChildAt(it) }
    }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.bodyParts() = rows(R.id.recyclerViewBodyPart).map { it.text(R.id.bodyPartName) }
    private fun Activity.bodyPart(name: String) = rows(R.id.recyclerViewBodyPart).first { it.text(R.id.bodyPartName) == name }
    private fun Activity.exercise(name: String) = rows(R.id.recyclerViewExercise).first { it.text(R.id.exerciseName) == name }
    /**
     * performIdentifierAction runs the item's action as if it were chosen from the menu.
     */
    private fun Activity.menu(id: Int) = findViewById<Toolbar>(R.id.toolbar).menu.let { menu ->
        waitUntil { menu.findItem(id)?.isVisible == true }   // shown once the plan has loaded
        menu.performIdentifierAction(id, 0)
    }
    /**
     * Returns (exercise name, day numbers) pairs from the server's plan. From the asserts, Monday
     * is 1, Tuesday 2 and Wednesday 3; Chest is body part 1, Legs 2 and Back 3.
     */
    private fun daysOf(bodyPartId: Int) = api.getWorkout(101).execute().body()!!.workout
            .filter { it.body_part_id == bodyPartId }.map { it.exercise_name to it.days }

    private fun android.app.Dialog.day(position: Int): View = findViewById<RecyclerView>(R.id.daysRecyclerView).let { days ->
        waitUntil { days.findViewHolderForAdapterPosition(position) != null }
        days.findViewHolderForAdapterPosition(position).itemView
    }

    /** Waits for the confirmation sheet, lets its 1 s pass and opens the screen it starts. */
    private fun <T : Activity> reloadAfter(a: T, message: String): T {
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.bottomSheetSubTitle)?.text == message }
        // Advances the looper clock by the sheet's second, after which the screen must have
        // finished and started its replacement of the same class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(a.isFinishing)
        @Suppress("UNCHECKED_CAST")
        return open(a.javaClass, shadowOf(a).nextStartedActivity) as T
    }

    @Test
    fun addsTwoExercisesOfABodyPartForTwoDays() {
        val a = openEdit()
        a.tap(R.id.mon)
        a.bodyPart("Back").performClick()
        // Back is unplanned, so each click adds that exercise.
        a.exercise("Deadlift").findViewById<View>(R.id.action).performClick()
        a.exercise("Pull Ups").findViewById<View>(R.id.action).performClick()
        a.findViewById<View>(R.id.workoutSubmitButton).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Position 2 is Wednesday; together with Monday that makes the two selected days.
        sheet.day(2).performClick()   // Wed, beside the viewed Monday
        assertEquals("Selected 2 Days", sheet.findViewById<TextView>(R.id.numSelectedDays).text)
        sheet.findViewById<View>(R.id.confirmButton).performClick()

        val reloaded = reloadAfter(a, "Workout Added Successfully")
        // After the reload, Back's two exercises read Remove on Monday and Wednesday (planned) and
        // Add on Tuesday.
        for ((day, action) in listOf(R.id.mon to "Remove", R.id.tue to "Add", R.id.wed to "Remove")) {
            reloaded.tap(day)
            reloaded.bodyPart("Back").performClick()
            assertEquals(listOf(action, action), reloaded.rows(R.id.recyclerViewExercise).map { it.text(R.id.action) })
        }
        // The loop ends on Wednesday, so this lists Wednesday's parts, and Chest and Back come
        // first in either order.
        assertEquals(setOf("Chest", "Back"), reloaded.bodyParts().take(2).toSet())   // Wednesday's parts come first
        // Back (3) is saved for days 1 and 3 only.
        assertEquals(listOf("Deadlift" to listOf(1, 3), "Pull Ups" to listOf(1, 3)), daysOf(3))
        assertTrue("Back" in openView().apply { tap(R.id.wed) }.bodyParts())
    }

    @Test
    fun switchingBodyPartWithUnsavedChangesOffersToSubmitThem() {
        val a = openEdit()
        a.tap(R.id.mon)
        a.bodyPart("Back").performClick()
        a.exercise("Deadlift").findViewById<View>(R.id.action).performClick()
        // The unsaved Deadlift makes switching to Chest raise the warning instead of switching.
        a.bodyPart("Chest").performClick()
        val warning = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Please submit your changes or discard to remove them", shadowOf(warning).message)
        // The positive button opens the days sheet, and its confirm saves the change.
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== warning }   // the days sheet
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmButton).performClick()
        // The confirmation sheet has a subtitle view, which the days sheet lacks.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.bottomSheetSubTitle) != null }
        ShadowDialog.getLatestDialog().dismiss()
        a.bodyPart("Chest").performClick()   // the changes are saved: no warning again
        // The latest alert is still the first warning, so no second warning was shown.
        assertSame(warning, ShadowAlertDialog.getLatestAlertDialog())
        reloadAfter(a, "Workout Added Successfully")
        // Only Deadlift was saved, with Monday as its only day.
        assertEquals(listOf("Deadlift" to listOf(1), "Pull Ups" to emptyList<Int>()), daysOf(3))
    }

    @Test
    fun aFailedConfirmHidesTheLoaderAndKeepsTheSheet() {
        val a = openEdit()
        a.tap(R.id.mon)
        a.bodyPart("Back").performClick()
        a.exercise("Deadlift").findViewById<View>(R.id.action).performClick()
        a.findViewById<View>(R.id.workoutSubmitButton).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Stopped after the sheet opens, so only the confirm request fails.
        StubServer.stop()
        sheet.findViewById<View>(R.id.confirmButton).performClick()
        waitUntil { sheet.findViewById<View>(R.id.progressBarbottomsheet).visibility == View.GONE }
        // The sheet stays open with confirm enabled, so the member can retry.
        assertTrue(sheet.isShowing && sheet.findViewById<View>(R.id.confirmButton).isEnabled)
    }

    @Test
    fun aFailedLoadHidesTheLoaderOnBothScreens() {
        // Both screens load while the server runs; their Tuesday loads then fail, and each must
        // hide its loader.
        val screens = listOf(openEdit(), openView())
        StubServer.stop()
        for (a in screens) {
            a.findViewById<View>(R.id.tue).performClick()
            waitUntil { a.findViewById<View>(R.id.progressBarLoading).visibility == View.GONE }
        }
    }

    @Test
    fun aServerErrorOnDeleteShowsAMessage() {
        val a = openEdit()
        a.tap(R.id.wed)
        a.menu(R.id.action_delete)
        a.bodyPart("Chest").findViewById<View>(R.id.deleteBodyPart).performClick()
        // Switched after the delete is chosen and before it is confirmed, so only the delete
        // request gets the 500.
        StubServer.answerAll(500)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong" }
    }

    @Test
    fun theTourRunsOnTheFirstVisitOnly() {
        // Resets these presenter statics to the values a fresh process has, whatever earlier tests
        // left in them.
        WorkoutPresenter.viewsList.clear(); WorkoutPresenter.count = 0; WorkoutPresenter.counter = 0   // as in a fresh process
        val decor = openEdit().window.decorView as ViewGroup
        val tips = (1..3).map {
            // Each tip is a GuideView added as the decor's last child; the test reads its first
            // child's text, clicks it away, then idles 100 ms for the next tip.
            waitUntil { decor.getChildAt(decor.childCount - 1) is GuideView }
            val guide = decor.getChildAt(decor.childCount - 1) as GuideView
            (guide.getChildAt(0) as TextView).text.toString().also {
                guide.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertEquals(listOf("Schedule Workout for the day", "Select a Body-Part & Add/Remove specific Excersice",
                "Assign Days To Workout plan and submit"), tips)
        // No tip is left after the third, and a second open of the screen shows none.
        assertTrue(decor.getChildAt(decor.childCount - 1) !is GuideView)
        val again = openEdit().window.decorView as ViewGroup
        assertTrue((0 until again.childCount).none { again.getChildAt(it) is GuideView })
    }

    @Test
    fun deleteRemovesTheBodyPartForTheViewedDayOnly() {
        val a = openEdit()
        a.tap(R.id.wed)
        a.menu(R.id.action_delete)
        // Delete mode lists only the parts planned for the viewed day, and on Wednesday that is
        // Chest.
        assertEquals(listOf("Chest"), a.bodyParts())   // only the day's scheduled parts
        a.bodyPart("Chest").findViewById<View>(R.id.deleteBodyPart).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val reloaded = reloadAfter(a, "Workout Deleted Successfully")
        reloaded.tap(R.id.wed)
        reloaded.menu(R.id.action_delete)
        assertEquals("No Workout Available", reloaded.findViewById<TextView>(R.id.errorEmpty).text)
        // Chest (1) loses only day 3, and the unplanned Chest Fly stays with no days.
        assertEquals(listOf("Bench Press" to listOf(1, 5), "Push Ups" to listOf(1, 5), "Chest Fly" to emptyList<Int>()), daysOf(1))
    }

    @Test
    fun readOnlyScreenShowsExactlyTheDaysScheduledExercises() {
        val a = openView()
        a.tap(R.id.mon)
        assertEquals(listOf("Chest"), a.bodyParts())
        a.bodyPart("Chest").performClick()
        // Unplanned exercises have their name hidden, so this filter keeps only the planned ones.
        // Those must also have their action hidden, and the read-only toolbar has no menu items.
        val shown = a.rows(R.id.recyclerViewExercise).filter { it.findViewById<View>(R.id.exerciseName).visibility == View.VISIBLE }
        assertEquals(listOf("Bench Press", "Push Ups"), shown.map { it.text(R.id.exerciseName) })
        assertTrue(shown.all { it.findViewById<View>(R.id.action).visibility == View.GONE })
        assertEquals(0, a.findViewById<Toolbar>(R.id.toolbar).menu.size())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theExerciseImageDialogShowsTheServedImageAndZooms() {
        val a = openView()
        a.tap(R.id.mon)
        a.bodyPart("Chest").performClick()
        a.exercise("Bench Press").findViewById<View>(R.id.exerCiseImageThumbnail).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is WorkoutImageView)
        val image = dialog.findViewById<ImageView>(R.id.workoutImage)
        waitUntil { image.drawable is BitmapDrawable }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // Native graphics mode lets the decoded bitmap hold real pixels; the centre pixel must
        // match the colour the comment ties to the served file.
        assertEquals(0xFFC62828.toInt(), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))   // img/ex/bench.png
        val scale = { FloatArray(9).also { image.imageMatrix.getValues(it) }[Matrix.MSCALE_X] }
        val before = scale()
        val down = SystemClock.uptimeMillis()
        // Two down/up pairs 40 ms apart make a double tap, and the following second lets the zoom
        // run before the scale is read.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            MotionEvent.obtain(down, down + 40L * i, action, image.width / 2f, image.height / 2f, 0).let { image.dispatchTouchEvent(it); it.recycle() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // a double tap zooms in
        assertTrue(scale() > before)
    }

    @Test
    fun aScrolledReadOnlyListShowsEachPlannedExercise() {
        val more = (11..16).toList()   // six more chest exercises, planned for Monday, after the unplanned Chest Fly
        val seed = File.createTempFile("seed", ".json").apply { deleteOnExit() }
        // The first replace adds six exercises after the fly entry, and the second plans each of
        // them for day 1 only.
        seed.writeText(File("stubs/server/seed.json").readText()
                .replace("/img/ex/fly.png\" }", "/img/ex/fly.png\" }" + more.joinToString("") { ", { \"exercise_id\": $it, \"exercise_name\": \"Chest $it\", \"exercise_url\": \"/img/ex/fly.png\" }" })
                .replace("\"workout\": { ", "\"workout\": { " + more.joinToString("") { "\"$it\": [1], " }))
        // Restarts the server from the edited seed, so the login is repeated against it.
        StubServer.start(seed)
        loginAs(StubServer.MEMBER_DONE)
        val a = openView()
        a.tap(R.id.mon)
        a.bodyPart("Chest").performClick()
        val list = a.findViewById<RecyclerView>(R.id.recyclerViewExercise)
        waitUntil { list.childCount > 0 }
        val planned = listOf("Bench Press", "Push Ups") + more.map { "Chest $it" }
        // Scrolls down twelve times by 100 px, then back up. After each step, every laid-out row
        // naming a planned exercise must show its name, whether the row was just bound or reused.
        for (dy in List(12) { 100 } + List(12) { -100 }) {
            list.scrollBy(0, dy)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            assertTrue(rows.filter { it.text(R.id.exerciseName) in planned }.all { it.findViewById<View>(R.id.exerciseName).visibility == View.VISIBLE })
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anExerciseImageArrivingAfterTheDialogOpensIsFitted() {
        // The query keeps the image out of Picasso's memory cache, so it arrives after the dialog is laid out.
        val dialog = WorkoutImageView(openView(), System.getProperty("gymapp.api.url") + "img/ex/fly.png?late", R.style.ThemeDialog)
        dialog.show()
        val image = dialog.findViewById<ImageView>(R.id.workoutImage)
        // Each poll advances the clock by 200 ms so that a delivery batch can run.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); image.drawable is BitmapDrawable }   // Picasso delivers in 200 ms batches
        // An X scale above 1 means the small image was enlarged to fit the view.
        assertTrue(FloatArray(9).also { image.imageMatrix.getValues(it) }[Matrix.MSCALE_X] > 1)   // the 96 px image fills the view
    }

    @Test
    fun aSundayLoadsSundaysPlanAndDeletesIt() {
        // The screens read today from Calendar.getInstance(): a zone offset that puts "now" at this week's Sunday noon.
        val now = System.currentTimeMillis()
        // Takes Sunday of the current calendar week at hour 12 in UTC, keeping the current
        // minutes. Example: a Wednesday noon "now" gives Sunday minus now of about -3 days
        // (-259,200,000 ms). That fits in an Int, since any offset within one week does.
        val sunday = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); set(Calendar.HOUR_OF_DAY, 12)
        }.timeInMillis
        // A zone with that offset makes the local clock read the Sunday's noon hour, so both
        // screens take Sunday as today.
        TimeZone.setDefault(SimpleTimeZone((sunday - now).toInt(), "Sunday"))
        // Plans a Legs exercise for day 7 so that Sunday has a plan to load and delete.
        assertTrue(api.addWorkOut(101, arrayListOf(4), arrayListOf(7), 2).execute().body()!!.status)

        // No day is tapped: the read-only screen opens on today, Sunday.
        assertEquals(listOf("Legs"), openView().bodyParts())
        val a = openEdit()
        a.menu(R.id.action_delete)
        assertEquals(listOf("Legs"), a.bodyParts())
        a.bodyPart("Legs").findViewById<View>(R.id.deleteBodyPart).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        reloadAfter(a, "Workout Deleted Successfully")
        // Deleting Sunday leaves Legs with its seeded Tuesday and Thursday.
        assertEquals(listOf("Squats" to listOf(2, 4), "Lunges" to listOf(2, 4)), daysOf(2))
    }
}

/**
 * Names ViewWorkout's WorkoutImage dialog for the is-check and the direct construction above.
 */
private typealias WorkoutImageView = com.example.itstym.perbmember.ViewWorkout.WorkoutImage
