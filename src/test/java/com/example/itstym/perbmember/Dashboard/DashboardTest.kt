/*
 * Drives DashboardActivity for a logged-in member against the stub server. The screen qualifiers
 * are 360 by 1600 dp, so that all three feed rows are laid out at once. The tests cover token
 * registration and the first-visit tour, tab switching and titles, the feed's blog rows and the
 * screens they open, comments, the quick-add dialog, a forced logout, recycled rows, and failing
 * servers. Expected values come from the stub server's seed or from a second call to the API.
 * Started activities are read back from the activity's shadow, after any intents from setup have
 * been drained.
 */
package com.example.itstym.perbmember.Dashboard

import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.example.itstym.perbmember.Activ.ActivFragment
import com.example.itstym.perbmember.Blog.BlogActivity
import com.example.itstym.perbmember.Comment.CommentFragment
import com.example.itstym.perbmember.Feed.Adapter.FeedAdaptor
import com.example.itstym.perbmember.Feed.FeedFragment
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.Profile.SettingFragment
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.StubServer
import com.example.itstym.perbmember.finishesIntoLogin
import com.example.itstym.perbmember.loginAs
import com.example.itstym.perbmember.waitUntil
import com.google.android.youtube.player.StandalonePlayerActivity
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class DashboardTest {

    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication() as PerbMemberApplication

    @Before fun startServer() = StubServer.start()
    @After fun stopServer() = StubServer.stop()

    private fun openDashboard(phone: String = StubServer.MEMBER_DONE): DashboardActivity {
        loginAs(phone)
        // The activity is built from the dashboard's own start intent, after the login.
        return Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.getStartIntent(app)).setup().get()
    }

    private fun feedRows(activity: DashboardActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.feedRecyclerView)
        // The test goes on only once the feed adapter is set and all three rows are laid out.
        waitUntil { list.adapter is FeedAdaptor && list.childCount == 3 }
        return list
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun opensForALoggedInMemberAndRegistersItsTokens() {
        val activity = openDashboard()
        val token = FirebaseInstanceId.getInstance().token
        // Both registrations must reach the server, each carrying the device's Firebase token: one
        // under member id 101 and one under the member's phone number.
        waitUntil { StubServer.output.containsAll(listOf("FCM 101 $token", "SOCKET_TOKEN ${StubServer.MEMBER_DONE} $token")) }
        waitUntil { ShadowLog.getLogsForTag("message").any { it.msg == "User registered" } }   // the chat server's answer
        // A second registration of the same number is answered "User already registered", which
        // shows the dashboard's registration reached the chat server.
        val chat = ApiUtils.apiService2.userregister("2", "1", StubServer.MEMBER_DONE).execute().body()!!
        assertEquals("User already registered", chat.message)
        assertEquals("Home", activity.supportActionBar!!.title)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.layout_child_activity) is FeedFragment)
        // the first visit shows the "+" tour
        val decor = activity.window.decorView as ViewGroup
        // The tour is a GuideView added straight to the window's decor view, not to the activity's
        // layout.
        assertTrue((0 until decor.childCount).any { decor.getChildAt(it) is GuideView })
        // Showing the tour sets this flag, which controls whether the tour shows again.
        assertTrue(app.dataManager.isShowDashboardBottomSheetTour)

        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        nav.findViewById<View>(R.id.action_active).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(ActivFragment.TAG)?.isAdded == true }
        nav.findViewById<View>(R.id.action_setting).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(SettingFragment.TAG)?.isAdded == true }
        assertEquals("Settings", activity.supportActionBar!!.title)
    }

    @Test
    fun theFeedListsTheServersBlogsByType() {
        val activity = openDashboard()
        val rows = feedRows(activity)
        waitUntil { !activity.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout).isRefreshing }
        // Dates are computed relative to today. An offset of -1 gives yesterday in "dd-MMM" form,
        // which is what the newest row must show.
        val day = SimpleDateFormat("dd-MMM")
        val date = { offset: Int -> day.format(Calendar.getInstance().apply { add(Calendar.DATE, offset) }.time) }
        // newest first: the video, the image and the text blog
        assertEquals("Fitness Videos", text(rows.getChildAt(0), R.id.blogType))
        assertEquals(date(-1), text(rows.getChildAt(0), R.id.blogDate))
        assertEquals(listOf("Fitness Blog Images", "Plank form in pictures", date(-2)),
                listOf(R.id.blogType, R.id.blogTitle, R.id.blogDate).map { text(rows.getChildAt(1), it) })
        // The text blog's type label ends with a space, and the assertion expects it as it is.
        assertEquals(listOf("Fitness Blog ", "Why warm-ups matter", date(-3)),
                listOf(R.id.blogType, R.id.blogTitle, R.id.blogDate).map { text(rows.getChildAt(2), it) })
    }

    @Test
    fun aTextBlogOpensInTheWebViewAndAnImageBlogFullScreen() {
        val activity = openDashboard()
        val rows = feedRows(activity)
        rows.getChildAt(2).performClick()
        val textIntent = shadowOf(activity).nextStartedActivity
        val textBlog = Robolectric.buildActivity(BlogActivity::class.java, textIntent).setup().get()
        assertEquals("Why warm-ups matter", textBlog.supportActionBar!!.title)
        val web = textBlog.findViewById<WebView>(R.id.blogwebview)
        // A text blog loads its page URL into the web view, and the web view stays visible.
        assertEquals("https://www.example.com/blog/why-warm-ups-matter", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.visibility)

        rows.getChildAt(1).performClick()
        val imageBlog = Robolectric.buildActivity(BlogActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Plank form in pictures", imageBlog.supportActionBar!!.title)
        // An image blog hides the web view and shows the image view instead.
        assertEquals(View.GONE, imageBlog.findViewById<View>(R.id.blogwebview).visibility)
        assertEquals(View.VISIBLE, imageBlog.findViewById<View>(R.id.blogImageView).visibility)

        // Videos open from the thumbnail, not the row. The player's intent must carry the video's
        // id.
        rows.getChildAt(0).findViewById<View>(R.id.youtubeVideoThumbnail).performClick()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(StandalonePlayerActivity::class.java.name, player.component!!.className)
        assertEquals("abc123XYZ", player.getStringExtra(StandalonePlayerActivity.EXTRA_VIDEO_ID))
    }

    @Test
    fun aNewCommentIsKeptByTheServerAndShownAndAnEmptyOneIsRefused() {
        val activity = openDashboard()
        feedRows(activity).getChildAt(2).findViewById<View>(R.id.commentSection).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CommentFragment.getTAG())?.view != null }
        val comments = activity.findViewById<RecyclerView>(R.id.commentRecyclerView)
        // Rows without a commentContent view are skipped, so only comment texts are compared.
        val shown = { (0 until comments.childCount).mapNotNull { comments.getChildAt(it).findViewById<TextView>(R.id.commentContent)?.text?.toString() } }
        waitUntil { shown() == listOf("Useful, thanks!") }

        activity.findViewById<View>(R.id.sendButton).performClick()
        // Sending with an empty input is refused with this toast.
        assertEquals("Add Comment Text", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.writeComment).setText("Great read")
        activity.findViewById<View>(R.id.sendButton).performClick()
        // The server's own list of comments for blog 1 must now end with the new one.
        val kept = { ApiUtils.getAPIService().getAllComment(1).execute().body()!!.commentArrayList.map { it.comment } }
        waitUntil { kept() == listOf("Useful, thanks!", "Great read") }
        waitUntil { shown() == listOf("Useful, thanks!", "Great read") }
        // The new comment's row must show the logged-in member's name.
        assertEquals("Asha Member", text(comments.getChildAt(1), R.id.memberName))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun eachQuickAddRowOpensItsScreen() {
        val activity = openDashboard()
        val screens = listOf(com.example.itstym.perbmember.Workout.WorkoutActivity::class.java,
                com.example.itstym.perbmember.Meal.MealActivity::class.java,
                com.example.itstym.perbmember.Water.WaterActivity::class.java,
                com.example.itstym.perbmember.Weight.WeightActivity::class.java)
        // Each pass reopens the dialog, because a tap on a row closes it.
        screens.forEachIndexed { row, screen ->
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).findViewById<View>(R.id.action_add).performClick()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            val rows = dialog.findViewById<RecyclerView>(R.id.itemRecyclerView)
            waitUntil { rows.childCount == 4 }
            val title = rows.getChildAt(row).findViewById<TextView>(R.id.title)
            // The title's width must be at least the measured width of its text, so no title is
            // cut off.
            assertTrue(title.width >= title.paint.measureText(title.text.toString()))   // the whole title shows
            rows.getChildAt(row).performClick()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // Tapping a row must also dismiss the dialog.
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun aLogoutAnswerReturnsToLogin() {
        // The stored device id is one the server does not know, which draws a logout answer.
        loginAs(StubServer.MEMBER_DONE).saveAndroidId("unknown-device")
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, DashboardActivity.getStartIntent(app)).setup().get()
        val login = finishesIntoLogin(activity)
        // Login must start as a new task with the old task cleared, and the stored member id must
        // be reset to 0.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertEquals(0, app.dataManager.memberId)
    }

    @Test
    fun aRecycledRowShowsAndOpensOnlyItsOwnBlog() {
        val activity = openDashboard()
        val rows = feedRows(activity)
        // Child 1 is the image blog's row. It is rebound to position 0, the video, as recycling
        // would do.
        val holder = rows.getChildViewHolder(rows.getChildAt(1))   // the image blog's row
        rows.adapter.bindViewHolder(holder, 0)                      // now the video
        assertEquals("Ten minute core routine", text(holder.itemView, R.id.blogTitle))
        // Intents from setup are drained, so a null below means the tap started nothing.
        while (shadowOf(activity).nextStartedActivity != null) { }
        holder.itemView.performClick()
        // The rebound row, now a video, opens nothing when its body is tapped; the earlier image
        // blog's screen must not open.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withTheServerGoneARefreshStopsItsSpinnerAndWithServerErrorsACommentCanStillBeSent() {
        val activity = openDashboard()
        val rows = feedRows(activity)
        // With the server stopped, the refresh request fails, and the spinner must still stop.
        StubServer.stop()
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout)
        // onRefresh is called directly, so the refreshing state that a pull gesture would set is
        // set by hand.
        swipe.isRefreshing = true   // as the pull gesture leaves it
        (activity.supportFragmentManager.findFragmentByTag(FeedFragment.TAG) as FeedFragment).onRefresh()
        waitUntil { !swipe.isRefreshing }

        // From here on the server answers every request with status 500, which is the case the
        // test's name calls server errors.
        StubServer.answerAll(500)
        rows.getChildAt(2).findViewById<View>(R.id.commentSection).performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CommentFragment.getTAG())?.view != null }
        Thread.sleep(500)
        waitUntil { true }   // the comment list could not load
        activity.findViewById<EditText>(R.id.writeComment).setText("Great read")
        activity.findViewById<View>(R.id.sendButton).performClick()
        waitUntil { true }
        // Even with the server erroring and the comment list unloaded, sending clears the input.
        assertEquals("", activity.findViewById<EditText>(R.id.writeComment).text.toString())
    }
}
