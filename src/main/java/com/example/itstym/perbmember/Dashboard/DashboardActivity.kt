/*
 * Hosts the member dashboard. onCreate sets up Google Analytics, schedules a recurring location
 * job and builds the Applozic conversation service and broadcast receiver. It then calls setUp,
 * which attaches a DashboardPresenter with this activity as its view. The presenter drives
 * navigation through the bottom navigation listener and callbacks such as showHomeFragment, which
 * swap fragments into layout_child_activity and set the toolbar title. Other callbacks start
 * activities or forward to conversationUIService. onResume and onPause register and unregister the
 * receiver, and onResume and onStop start the MQTT intent service with different extras.
 */
package com.example.itstym.perbmember.Dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.conversation.ApplozicMqttIntentService
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.broadcast.BroadcastService
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationUIService
import com.applozic.mobicomkit.uiwidgets.conversation.MessageCommunicator
import com.applozic.mobicomkit.uiwidgets.conversation.MobiComKitBroadcastReceiver
import com.applozic.mobicomkit.uiwidgets.conversation.activity.ConversationActivity
import com.applozic.mobicomkit.uiwidgets.conversation.activity.MobiComKitActivityInterface
import com.applozic.mobicomkit.uiwidgets.conversation.fragment.ConversationFragment
import com.applozic.mobicomkit.uiwidgets.conversation.fragment.MobiComQuickConversationFragment
import com.applozic.mobicommons.commons.core.utils.Utils
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.example.itstym.perbmember.Activ.ActivFragment
import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.Blog.BlogActivity
import com.example.itstym.perbmember.Chat.ChatFragment.ChatFragment
import com.example.itstym.perbmember.Chat.SingleTon.SocketDotIO
import com.example.itstym.perbmember.ChatOld.ContactListActivity
import com.example.itstym.perbmember.Comment.CommentFragment
import com.example.itstym.perbmember.Dashboard.Presenter.DashboardPresenter
import com.example.itstym.perbmember.Dashboard.View.DashboardActivityView
import com.example.itstym.perbmember.DashboardBottomDialog.DashboardDialog
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Feed.FeedFragment
import com.example.itstym.perbmember.JobSchedulerService
import com.example.itstym.perbmember.Network.Model.Blog
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.PersonalDetails.PersonalDetailsActivity
import com.example.itstym.perbmember.Profile.ProfileFragment
import com.example.itstym.perbmember.Profile.SettingFragment
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.TransactionHistory.TransactionHistoryActivity
import com.example.itstym.perbmember.Utils.BottomNavigationViewHelper
import com.example.itstym.perbmember.ViewMeal.MealActivity
import com.example.itstym.perbmember.ViewWorkout.WorkoutActivity
import com.example.itstym.perbmember.Water.WaterActivity
import com.example.itstym.perbmember.Weight.WeightActivity
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import com.firebase.jobdispatcher.Job
import com.firebase.jobdispatcher.Lifetime
import com.firebase.jobdispatcher.RetryStrategy
import com.firebase.jobdispatcher.Trigger
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.iid.FirebaseInstanceId

/**
 * Implements several listener interfaces so that fragments, the presenter and Applozic widgets can
 * all call back into one activity. Most callbacks assume onCreate has already run, because they
 * use lateinit fields or dereference the nullable chat fields with !!.
 */
class DashboardActivity : BaseActivity(), DashboardActivityView, FeedFragment.feedOptions
        , ProfileFragment.ProfileFragmentListener,ChangeTitle,MessageCommunicator,MobiComKitActivityInterface {

    // Created in onCreate around mobiComQuickConversationFragment. The MessageCommunicator methods
    // dereference it with !!, so they throw if called before onCreate.
    var conversationUIService: ConversationUIService? = null
    var mobiComQuickConversationFragment: MobiComQuickConversationFragment? = null
    // Registered with LocalBroadcastManager in onResume and unregistered in onPause, so it only
    // receives broadcasts while the activity is in the foreground.
    var mobiComKitBroadcastReceiver: MobiComKitBroadcastReceiver? = null
    var chatFragment: ChatFragment? = null
    lateinit var dashboardBottomSheetBehaviour: BottomSheetBehavior<ConstraintLayout>
    // Replaced with a new dialog each time showDashBoardBottomDialog runs. Reading it before the
    // first call throws, because it is lateinit.
    lateinit var dashBoardDailog: DashboardDialog
    // Assigned in setUp from the application object. onResume reads the tour and gym-time state
    // from it, which works because onCreate calls setUp before the first onResume.
    lateinit var dataManager: DataManager
    private lateinit var mDashboardPresenter: DashboardPresenter<DashboardActivityView>
    // Counts calls to retry(), and getRetryCount reports the count. No shown code resets it, so it
    // grows for the life of the activity.
    private var retry:Int = 0
    // Analytics tracker, assigned in onCreate before any event is sent. Every click handler that
    // records an event relies on it being set.
    lateinit var  t: Tracker

    // The MessageCommunicator methods here pass their arguments straight to conversationUIService.
    override fun updateLatestMessage(message: Message, number: String) {
        conversationUIService!!.updateLatestMessage(message, number)
    }

    override fun startContactActivityForResult() {
        conversationUIService!!.startContactActivityForResult()
    }

    override fun removeConversation(message: Message, number: String) {
        conversationUIService!!.removeConversation(message, number)
    }

    override fun retry() {
        retry++
    }

    override fun getRetryCount(): Int {
        return retry
    }

    // Opens the conversation screen for a tapped list item. A contact takes precedence over a
    // channel. If both are null, the intent is built but nothing is started.
    override fun onQuickConversationFragmentItemClick(view: View, contact: Contact?, channel: Channel?, conversationId: Int?, searchString: String?) {

        val intent = Intent(this, ConversationActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        intent.putExtra("searchString", searchString)
        intent.putExtra("takeOrder", true)

        if (contact != null) {
            intent.putExtra("userId", contact.userId)
            intent.putExtra("displayName", contact.displayName)
            startActivity(intent)
        } else if (channel != null) {
            intent.putExtra("groupId", channel.key)
            intent.putExtra("groupName", channel.name)
            startActivity(intent)
        }
    }

    // Called by fragments through ChangeTitle. It assumes ToolbarSetup has already installed the
    // action bar; otherwise the !! throws.
    override fun changeTitleToolbar(title:String) {
        supportActionBar!!.title = title
    }

    override fun setUpToolbar() {

    }

    override fun onMealActivity() {
        startActivity(MealActivity.getStartIntent(this))
    }

    override fun onWorkoutActivity() {
        startActivity(WorkoutActivity.getStartIntent(this))
    }

    override fun onPersonalDetailsActivity() {
        startActivity(PersonalDetailsActivity.getStartIntent(this))
    }

    override fun onTransactionHistoryActivity() {
        startActivity(TransactionHistoryActivity.getStartIntent(this))
    }

    // Records an analytics event whose action includes the blog id, for example id 42 gives "Blog
    // 42". Only blog_type "text" opens the text view with the content. Every other type, including
    // null, is treated as an image blog and passes thumbnail_image as the image URL.
    override fun onBlogClicked(blog: Blog) {
            t.send(HitBuilders.EventBuilder()
                    .setCategory("Action")
                    .setAction("Blog "+blog.blog_id)
                    .build())
        if(blog.blog_type == "text"){
            val blogActivityIntent:Intent = BlogActivity.getStartIntent(this)
            blogActivityIntent.putExtra("is_image_blog",false)
            blogActivityIntent.putExtra("blog_title",blog.title)
            blogActivityIntent.putExtra("blog_content",blog.content)
            startActivity(blogActivityIntent)

        }else{
            val blogActivityIntent:Intent = BlogActivity.getStartIntent(this)
            blogActivityIntent.putExtra("is_image_blog",true)
            blogActivityIntent.putExtra("blog_title",blog.title)
            blogActivityIntent.putExtra("blog_image_url",blog.thumbnail_image)
            startActivity(blogActivityIntent)

        }
    }
    // Shows the comments for a blog by replacing the child container and adding the transaction to
    // the back stack under "comment", so Back returns to the previous fragment. The blog id
    // travels in the "blog_id" argument.
    override fun onCommentSectionClicked(blog: Blog) {
        val commentFragment:CommentFragment = CommentFragment.newInstance()
        t.send(HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Button")
                .setLabel("Comment")
                .build())
        val bundle:Bundle = Bundle()
        bundle.putInt("blog_id",blog.blog_id)
        commentFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                .replace(R.id.layout_child_activity, commentFragment, CommentFragment.getTAG())
                .addToBackStack("comment")
                .commit()
        // Reinstalls the toolbar and sets the title to Comments. commit only schedules the
        // transaction, so the title can change before the fragment appears.
        ToolbarSetup(6)
    }

    override fun openWorkOutActivity() {
        startActivity(WorkoutActivity.getStartIntent(this))
    }

    override fun openTrackWaterActivity() {
        startActivity(WaterActivity.getStartIntent(this))
    }

    override fun openWeightActivity() {
        startActivity(WeightActivity.getStartIntent(this))
    }

    // Replaces the child container without adding to the back stack, so Back from the home feed
    // leaves the activity rather than returning to an earlier tab.
    override fun showHomeFragment() {
        supportActionBar!!.title = "Home"
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fadein, 0)
                .replace(R.id.layout_child_activity, FeedFragment.newInstance(), FeedFragment.TAG)
                .commit()
    }

    override fun showChatFragment() {
        supportActionBar!!.title = getString(R.string.chats)
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fadein, 0)
                .replace(R.id.layout_child_activity, chatFragment!!, ChatFragment.TAG)
                .commit()
    }

    // Builds a fresh dialog on every call rather than reusing the previous instance.
    override fun showDashBoardBottomDialog() {
        dashBoardDailog = DashboardDialog(this, R.style.ThemeDialog)
        dashBoardDailog.show()
    }

    override fun addFragment(conversationFragment: ConversationFragment) {
    }

    // Records an ActivClicked event and passes "shimmer" to ActivFragment.newInstance. Like the
    // other tab methods, it does not use the back stack.
    override fun showActivFragment() {
        supportActionBar!!.title = "Activ"
                t.send(HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Button")
                .setLabel("ActivClicked")
                .build())
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                .replace(R.id.layout_child_activity, ActivFragment.newInstance("shimmer"), ActivFragment.TAG)
                .commit()
    }

    // Records a Settings event and swaps in SettingFragment with a fade-in and no exit animation.
    override fun showSettingFragment() {
        supportActionBar!!.title = "Settings"
        t.send(HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Button")
                .setLabel("Settings")
                .build())
        supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fadein, 0)
                .replace(R.id.layout_child_activity, SettingFragment.newInstance(), SettingFragment.TAG)
                .commit()
    }

    override fun showErrorMessageView(errorMessage: String) {

    }

    override fun finishAct() {
        finish()
    }

    override fun openMealActivity() {

    }

    // Calls setSupportActionBar on every invocation so supportActionBar is non-null before the
    // title is set. Tags 1, 2, 4 and 5 use string resources and 6 uses a literal; any other tag,
    // such as 3, leaves the previous title.
    override fun ToolbarSetup(fragmentTag:Int) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        when(fragmentTag){
            1->{
               supportActionBar!!.title = getString(R.string.home)
            }

            2->{
                supportActionBar!!.title = getString(R.string.chats)
            }
            4->{
                supportActionBar!!.title = getString(R.string.active)
            }
            5->{
               supportActionBar!!.title = getString(R.string.settings)
            }

            6->{
                supportActionBar!!.title = "Comments"
            }
        }



    }

    // Order matters here. The toolbar is installed first so that later title changes find an
    // action bar. The presenter is created and attached before setUpBottomNavigationView reads its
    // listener and before onHomeClicked shows the first fragment.
    override fun setUp() {
        ToolbarSetup(1)
        dataManager = (application as PerbMemberApplication).dataManager
        SocketDotIO.connect()
        val currentSocket= SocketDotIO.currentSocket
        // connect() makes the current socket, so registerToken is emitted. The Firebase token is
        // forced non-null here and in the lines below, so a missing token throws.
        currentSocket?.emit("registerToken",FirebaseInstanceId.getInstance().token!!,dataManager.memberPhone)
        mDashboardPresenter = DashboardPresenter(dataManager)
        mDashboardPresenter.onAttach(this)
        val token: String = FirebaseInstanceId.getInstance().token!!
        Log.e("Firebase Token",token)
        mDashboardPresenter.sendFirebaseToken(this,FirebaseInstanceId.getInstance().token!!)
        setUpBottomNavigationView()
        mDashboardPresenter.userRegister(this)
        mDashboardPresenter.onHomeClicked()
    }

    // Requires mDashboardPresenter to be initialized, since its bottomNavigationListener handles
    // every tab selection. Shift mode is turned off first through the helper.
    private fun setUpBottomNavigationView() {
        BottomNavigationViewHelper.disableShiftMode(findViewById<BottomNavigationView>(R.id.bottomNavigation))
        findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnNavigationItemSelectedListener(mDashboardPresenter.bottomNavigationListener)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.mobicom_basic_menu_for_normal_message, menu)
        return true
    }

    // Only the conversations item is handled here: it opens ContactListActivity with the broadcast
    // group type converted to Int. Other items go to the superclass.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        val intent: Intent
        when (id) {

            R.id.conversations -> {
                intent = Intent(this, ContactListActivity::class.java)
                intent.putExtra("GROUP_TYPE", Channel.GroupType.BROADCAST.value.toInt())
                startActivity(intent)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            val intent = Intent(context, DashboardActivity::class.java)
            return intent
        }

        /**
         * Builds a recurring job bound to JobSchedulerService with the tag LocationJob, using
         * Lifetime.FOREVER so it persists across reboots. An execution window of 0 to 0 seconds
         * asks for each run as soon as possible, and failed runs retry with exponential backoff.
         */
        fun createJob(dispatcher: FirebaseJobDispatcher): Job {
            return dispatcher.newJobBuilder()
                    .setLifetime(Lifetime.FOREVER)
                    .setService(JobSchedulerService::class.java)
                    .setTag("LocationJob")
                    .setRecurring(true)
                    .setTrigger(Trigger.executionWindow(0, 0))
                    .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                    // builds Job
                    .build()
        }
    }

    // Steps run in dependency order. The tracker comes before any analytics send. The quick
    // conversation fragment comes before the UI service that wraps it, and that service comes
    // before the receiver that wraps it. All of these come before setUp and the later onResume.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard_activity_layout)
        // An object of tracker is required for sending data using Google Analytics
        // An object of application class is first created for initializing Google Analytics
        val application = application as PerbMemberApplication

        t = application.getDefaultTracker()
        t.enableAutoActivityTracking(true)
        t.send(HitBuilders.ScreenViewBuilder().build())
        mobiComQuickConversationFragment = MobiComQuickConversationFragment()
        // Schedules the location job when checkPer returns true. The Denied branch runs only when
        // it returns false.
        if(checkPer()) {
            Log.v("Permission"," Accessed")
            val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(this))
            val myJob = createJob(dispatcher)
            dispatcher.schedule(myJob)
        }else{
            Log.v("Permission"," Denied")
        }
        chatFragment = ChatFragment()
        conversationUIService = ConversationUIService(this, mobiComQuickConversationFragment)
        mobiComKitBroadcastReceiver = MobiComKitBroadcastReceiver(this, conversationUIService)
        setUp()


    }

    // Returns true when both location permissions are granted. Otherwise, if no rationale should
    // be shown, it requests both permissions with request code 1, and returns false: the job is
    // scheduled once they are granted (onRequestPermissionsResult).
    fun checkPer(): Boolean {

        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            return true
        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
                    1)
            return false
        } else {
            return false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            val dispatcher = FirebaseJobDispatcher(GooglePlayDriver(this))
            dispatcher.schedule(createJob(dispatcher))
        }
    }

    override fun onPause() {
        // Unregisters the receiver registered in onResume, keeping registrations balanced across
        // pause and resume cycles.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mobiComKitBroadcastReceiver!!)
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Reads the device key and the user key from Applozic preferences and hands both to the
        // MQTT intent service. Unlike onResume, it does not send the subscribe flag.
        val mobiComUserPreference = MobiComUserPreference.getInstance(this)
        val deviceKeyString = mobiComUserPreference.deviceKeyString
        val userKeyString = MobiComUserPreference.getInstance(this).suUserKeyString

        val subscribeIntent = Intent(this, ApplozicMqttIntentService::class.java)
        subscribeIntent.putExtra("userKeyString", userKeyString)
        subscribeIntent.putExtra("deviceKeyString", deviceKeyString)
        startService(subscribeIntent)
    }

    // Each time the activity returns to the foreground, it registers the chat receiver with
    // BroadcastService's filter and starts the MQTT service with subscribe set to true.
    @SuppressLint("WrongConstant")
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this).registerReceiver(mobiComKitBroadcastReceiver!!, BroadcastService.getIntentFilter())
        val subscribeIntent = Intent(this, ApplozicMqttIntentService::class.java)
        subscribeIntent.putExtra("subscribe", true)
        startService(subscribeIntent)
        // With no connection, the error view method is called. The check does not stop the rest of
        // onResume.
        if(!Utils.isInternetAvailable(this)){
            showErrorMessageView(resources.getString(R.string.internet_connection_not_available))
        }
        // Shows the add-button tour only once. The flag is saved right after the first display, so
        // later resumes skip it.
        if(!dataManager.isShowDashboardBottomSheetTour){
            DashboardPresenter.showTour(this,"Add Button","Add Workout/Meal & track Water/Weight",findViewById<FloatingActionButton>(R.id.fabAdd))
            dataManager.saveDashboardBottomSheetTourStatus(true)
        }
        // Sets up the gym-time notification through the presenter only when a gym time is stored
        // in dataManager.
        if(!dataManager.memberGymTime.equals("")){
            Log.e("GymTime",dataManager.memberGymTime)
            mDashboardPresenter.setNotification(this)
        }
    }



}
