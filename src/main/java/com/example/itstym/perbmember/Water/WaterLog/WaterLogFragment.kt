/*
 * Shows and changes the user's daily count of water glasses against a target of 12, handing
 * loading and saving to a log presenter and refreshing a sibling weekly analysis fragment.
 * onCreateView gets the analytics tracker and then calls setup. setup builds the data manager and
 * both presenters, binds the views, paints grey placeholders under a shimmer and asks the
 * presenter for today's logs. The presenter answers through updateView, which fills in the text,
 * progress and button visibility, writes the count into WaterPresenter's shared state and pushes
 * the cached week data to the analysis fragment. onResume wires the plus and minus buttons, which
 * disable themselves and request the count plus or minus one.
 */
package com.example.itstym.perbmember.Water.WaterLog

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Base.Fragment.BaseFragment
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper
import com.example.itstym.perbmember.Utils.HelperUtils
import com.example.itstym.perbmember.Water.Presenter.WaterPresenter
import com.example.itstym.perbmember.Water.WaterActivity
import com.example.itstym.perbmember.Water.WaterAnalysis.Presenter.WaterAnalysisPresenter
import com.example.itstym.perbmember.Water.WaterAnalysis.View.WaterAnalysisView
import com.example.itstym.perbmember.Water.WaterAnalysis.WaterAnalysisFragment
import com.example.itstym.perbmember.Water.WaterLog.Presenter.WaterLogPresenter
import com.example.itstym.perbmember.Water.WaterLog.View.WaterLogView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import java.util.Calendar

/**
 * Implements WaterLogView, so the log presenter reaches this screen only through finishActivity,
 * updateLog, updateView and showLoader.
 */
class WaterLogFragment: BaseFragment(), WaterLogView {

    companion object {
        /**
         * The bundle is empty, and nothing in this fragment reads its arguments.
         */
        fun newInstance(): WaterLogFragment {
            val bundle = Bundle()
            val fragment = WaterLogFragment()
            fragment.arguments = bundle
            return fragment
        }

        val TAG = "WaterLogFragment"
    }

    /**
     * Created and attached in setup, so any view callback that arrives before onCreateView has run
     * would hit an uninitialised lateinit.
     */
    lateinit var mWaterLogPresenter: WaterLogPresenter<WaterLogView>
    lateinit var mWaterAnalysisPresenter: WaterAnalysisPresenter<WaterAnalysisView>
    lateinit var plusRelativeLayout:RelativeLayout
    lateinit var progressLoader:ProgressBar
    lateinit var minusRelativeLayout: RelativeLayout
    lateinit var numWaterGlassTextView: TextView
    lateinit var waterTextSlogan:TextView
    lateinit var waterTextSlogan2:TextView
    lateinit var waterDropLayout:RelativeLayout
    lateinit var imageDrop: ImageView
    lateinit var plusImage: ImageView
    lateinit var minusImage: ImageView
    lateinit var shimmerWater:ShimmerFrameLayout
    lateinit var waterProgressBar:ProgressBar
    lateinit var todayText:TextView
    /**
     * Set in onCreateView before setup, and used by both click listeners to send button events.
     */
    lateinit var t: Tracker
    /**
     * Built in setup and read again in onResume for the tour flag, which relies on onCreateView
     * having run first.
     */
    lateinit var dataManager: DataManager

    /**
     * The last count received in updateView, and the base for the buttons' requests: with 3, plus
     * asks for 4 and minus asks for 2. It stays 0 until the first update arrives.
     */
    var totalWaterGlassDone = 0



    override fun finishActivity() {
        activity!!.finish()
    }

    override fun updateLog() {
        Log.e("updateLog","yes")
        // Skipped while detached, when context is null, because the analysis presenter needs a
        // context to start.
        if (context != null) {
            mWaterAnalysisPresenter.start(context!!)
        }
    }

    override fun updateView(numWaterGlass:Int) {
        val c = Calendar.getInstance()
        // Written into WaterPresenter's shared field so that code reading WaterPresenter sees the
        // same count as this screen.
        WaterPresenter.numWaterGlass = numWaterGlass
        Log.e("WaterPresenterClass", WaterPresenter.numWaterGlass.toString())
        totalWaterGlassDone = numWaterGlass

        numWaterGlassTextView.setText(numWaterGlass.toString()+" of 12 Glasses")
        val day = c.get(Calendar.DAY_OF_MONTH)
        // Builds the day number, then the HelperUtils suffix for that day, then the month and year
        // formatted with the pattern "MMMM, yyyy".
        val dateToShow = (day.toString() + HelperUtils.getDayOfMonthSuffix(day) + " " + HelperUtils.getDateInFormat(c.timeInMillis, "MMMM, yyyy"))
        Log.e("Date",dateToShow.toString())

        todayText.setText(dateToShow.toString())

        // Resource 0 clears the placeholder colour that setup applied, leaving the real text on a
        // plain background.
        todayText.setBackgroundResource(0)
        numWaterGlassTextView.setBackgroundResource(0)
        waterTextSlogan.setText("Have Water!! It's Necessary")
        waterTextSlogan.setBackgroundResource(0)
        waterTextSlogan2.setText("Drink up in every 60 minutes")
        waterTextSlogan2.setBackgroundResource(0)

        // The progress value is the count times ten, so 5 glasses give 50 and 12 give 120.
        val totalWaterInMl = numWaterGlass*10
        waterProgressBar.setProgress(totalWaterInMl)

        plusRelativeLayout.background = resources.getDrawable(R.drawable.circle_with_border)
        minusRelativeLayout.background = resources.getDrawable(R.drawable.circle_with_border)

        // At 12 or more the drop shows its full image and the plus control is hidden. imageView11
        // is the same view bound to imageDrop in setup, so this also undoes setup hiding it.
        if(numWaterGlass>=12) {
            waterDropLayout.setBackgroundResource(R.drawable.bluedrop)
            view!!.findViewById<ImageView>(R.id.imageView11).visibility = View.GONE
            plusImage.visibility = View.GONE
            plusRelativeLayout.visibility = View.GONE

        }
        else{
            waterDropLayout.setBackgroundResource(R.drawable.water_circle)
            view!!.findViewById<ImageView>(R.id.imageView11).visibility = View.VISIBLE
            plusImage.visibility = View.VISIBLE
            plusRelativeLayout.visibility = View.VISIBLE

            if (numWaterGlass<=0) {
                minusImage.visibility = View.VISIBLE
                minusRelativeLayout.visibility = View.VISIBLE
            } else {
                minusImage.visibility = View.VISIBLE
                minusRelativeLayout.visibility = View.VISIBLE
            }
        }
        // Requires the host to be a WaterActivity holding a WaterAnalysisFragment under its tag,
        // because both casts throw otherwise.
        val fragment = activity!!.supportFragmentManager.findFragmentByTag((activity as WaterActivity).tag) as WaterAnalysisFragment

        val dataforWeekWater = WaterPresenter.weekWaterData

        // Week data sits in WaterPresenter's shared state, and until it has loaded the analysis
        // fragment is left unchanged.
        if(dataforWeekWater!=null) {
            fragment.updateData(dataforWeekWater)
        }
        // Stops the loading effect only once every field holds real content.
        shimmerWater.stopShimmerAnimation()
    }

    override fun showLoader(isLoading:Boolean) {
        if (isLoading) {
            progressLoader.visibility = View.VISIBLE
        }
        else {
            progressLoader.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle? ): View? {
        val view: View? = inflater.inflate(R.layout
            .water_log_fragment_layout,container,false)
        var application = (activity as Activity).application
        // The tracker comes from the application object, which must be a PerbMemberApplication for
        // the cast to succeed.
        t = (application as PerbMemberApplication).getTracker()

        // Runs before the view is returned, so every lateinit view and presenter is ready by the
        // time onResume wires the listeners.
        setup(view)
        return view

    }


    override fun setup(view: View?) {
        Log.e(TAG,"setup")
        val sharedPrefsHelper: SharedPrefsHelper = SharedPrefsHelper(context!!)
        dataManager = DataManager(sharedPrefsHelper)
        mWaterLogPresenter = WaterLogPresenter(dataManager)
        mWaterAnalysisPresenter = WaterAnalysisPresenter(dataManager)
        // The fragment is attached before getWaterLogs is called, so the presenter has a view to
        // call back into.
        mWaterLogPresenter.onAttach(this)

        plusRelativeLayout = view!!.findViewById(R.id.plus_layout)
        minusRelativeLayout  = view!!.findViewById(R.id.minus_layout)
        numWaterGlassTextView = view!!.findViewById(R.id.numWaterGlassTextView)
        waterTextSlogan = view.findViewById(R.id.waterSlogan1)
        waterTextSlogan2 = view.findViewById(R.id.waterSlogan2)
        waterDropLayout = view!!.findViewById(R.id.waterDropLayout)
        imageDrop = view!!.findViewById(R.id.imageView11)
        plusImage = view!!.findViewById(R.id.plus_image)
        minusImage = view!!.findViewById(R.id.minus_Image)
        progressLoader = view!!.findViewById(R.id.progressBarLoading)
        shimmerWater = view!!.findViewById(R.id.waterShimmer)
        waterProgressBar = view!!.findViewById(R.id.waterProgress)
        todayText = view!!.findViewById(R.id.todayDate)

        //showing the shimmeres to show the loading
        todayText.setText("")
        todayText.setBackgroundColor(resources.getColor(R.color.shimmersColor))
        numWaterGlassTextView.setText("")
        numWaterGlassTextView.setBackgroundColor(resources.getColor(R.color.shimmersColor))
        waterTextSlogan.setText("")
        waterTextSlogan.setBackgroundColor(resources.getColor(R.color.shimmersColor))
        waterTextSlogan2.setText("")
        waterTextSlogan2.setBackgroundColor(resources.getColor(R.color.shimmersColor))
        // The drop shows a placeholder drawable and its inner image is hidden until updateView
        // swaps in the real state.
        waterDropLayout.background = resources.getDrawable(R.drawable.watershimmer)
        imageDrop.visibility = View.GONE
        shimmerWater.startShimmerAnimation()

        // Called last, once every placeholder is in place. Results come back through updateView or
        // showLoader.
        mWaterLogPresenter.getWaterLogs(context!!)

    }



    override fun onResume() {
        super.onResume()
        // The tour shows only once: the saved flag is set to true right after the first run, and
        // both buttons are added to WaterPresenter's shared view list.
        if(!dataManager.isShowWaterTourStatus) {
            var layoutPlus = view!!.findViewById<RelativeLayout>(R.id.plus_layout)
            WaterPresenter.showTour(context!!,"Add Button","Increase Water Intake Count",layoutPlus)
            WaterPresenter.viewsList.add(view!!.findViewById<RelativeLayout>(R.id.plus_layout))
            WaterPresenter.viewsList.add(view!!.findViewById<RelativeLayout>(R.id.minus_layout))
            dataManager.saveWaterTourStatus(true)

        }
        // The listeners are set again on each resume, and each setting replaces the previous one.
        plusRelativeLayout.setOnClickListener {
            // Records in shared state which button was pressed, 0 for plus and 1 for minus, before
            // the update request is made.
            WaterPresenter.buttonstatus = 0

            t.send(HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Button")
                .setLabel("WaterPlus")
                .build())
            // At 12 or more no update is requested, so the count never goes past 12 through this
            // button.
            if (totalWaterGlassDone >= 12) {
                Toast.makeText(context,"Done For the Day",Toast.LENGTH_LONG).show()

            }
            else {
                Log.e("add the water","yes")
                // Disables the button against repeated taps while the request is in flight. The
                // layout is passed to updateWaterLog along with the new count.
                plusRelativeLayout.isEnabled = false
                mWaterLogPresenter.updateWaterLog(context!!, totalWaterGlassDone + 1,plusRelativeLayout)
                val fragment = activity!!.supportFragmentManager.findFragmentByTag((activity as WaterActivity).tag) as WaterAnalysisFragment

                val dataforWeekWater = WaterPresenter.weekWaterData
                // As in updateView, the analysis is refreshed only once the weekly data has loaded.
                if(dataforWeekWater!=null) fragment.updateData(dataforWeekWater)

            }

        }

        minusRelativeLayout.setOnClickListener {
            t.send(HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Button")
                .setLabel("WaterMinus")
                .build())

            WaterPresenter.buttonstatus = 1
            // At zero nothing happens, so this button never requests a negative count.
            if (totalWaterGlassDone != 0) {
                minusRelativeLayout.isEnabled = false
                mWaterLogPresenter.updateWaterLog(context!!, totalWaterGlassDone - 1,minusRelativeLayout)
                val fragment = activity!!.supportFragmentManager.findFragmentByTag((activity as WaterActivity).tag) as WaterAnalysisFragment

                alter()

                val dataforWeekWater = WaterPresenter.weekWaterData
                if(dataforWeekWater!=null) fragment.updateData(dataforWeekWater)
            }

        }
    }

    // Walks the week's water entries; the looked-up values are not used.
    fun alter() {
        val dataforWeekWater = WaterPresenter.weekWaterData
        // Returns at once when the week data has not been loaded.
        val keysWaterData = dataforWeekWater?.keys ?: return
        val iterator = keysWaterData.iterator()
        while(iterator.hasNext()) {
            val key = iterator.next()
            var i = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

            var Value = WaterPresenter.weekWaterData?.get(key)

        }
    }



}
