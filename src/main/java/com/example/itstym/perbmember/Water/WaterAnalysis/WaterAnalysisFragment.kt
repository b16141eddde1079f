/*
 * Shows a week of water-glass counts as seven progress bars, each with a text label. setup builds
 * a WaterAnalysisPresenter over a DataManager, attaches this fragment, binds the views and only
 * then asks for the logs. The presenter answers through updateData with a map keyed by
 * Monday-first weekday, and each entry goes to its day's bar and label. Today's entry shows the
 * shared WaterPresenter.numWaterGlass count instead of the value in the map.
 */
package com.example.itstym.perbmember.Water.WaterAnalysis

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import com.example.itstym.perbmember.Base.Fragment.BaseFragment
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.Water
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper
import com.example.itstym.perbmember.Water.Presenter.WaterPresenter
import com.example.itstym.perbmember.Water.WaterActivity
import com.example.itstym.perbmember.Water.WaterAnalysis.Presenter.WaterAnalysisPresenter
import com.example.itstym.perbmember.Water.WaterAnalysis.View.WaterAnalysisView
import com.example.itstym.perbmember.Water.WaterLog.View.WaterLogView
import com.example.itstym.perbmember.Water.WaterLog.WaterLogFragment

import java.util.Calendar
import java.util.HashMap

class WaterAnalysisFragment: BaseFragment(),WaterAnalysisView, WaterLogView {


    /**
     * Throws if the fragment is no longer attached to an activity.
     */
    override fun finishActivity() {
       activity!!.finish()
    }

    /**
     * Fetches the logs again, so the result comes back through updateData; setup must have run
     * first, since the presenter is lateinit.
     */
    override fun updateLog() {
        mWaterAnalysisPresenter.getWaterLogs(context!!)
    }

    /**
     * Only logs; the count it receives is not shown on screen.
     */
    override fun updateView(numWaterGlass: Int) {
        Log.e("hello","here")
    }

    /**
     * Keys run from 1 (Monday) to 7 (Sunday), matching getDay. Any other key is ignored, and a
     * weekday missing from the map leaves its bar as it was.
     */
    override fun updateData(waterWeekdata: HashMap<Int, Water>) {

        Log.e("updateData",waterWeekdata.toString())
        // A null Water entry gives a null count, which setUpDataToView skips.
        for( day in waterWeekdata.keys){
           val water =  waterWeekdata.get(day)
            Log.e("WeekDay",day.toString())
            when(day){
                1 ->{
                    Log.e("TAGwater1",water?.toString())
                    setUpDataToView(mondayWaterProgressBar,mondayWaterText,day,water?.numWaterGlass)
                }
                2->{
                    Log.e("TAGwater2",water?.toString())
                    setUpDataToView(tuesdayWaterProgressBar,tuesdayWaterText,day,water?.numWaterGlass)
                }
                3->{
                    Log.e("TAGwater3",water?.toString())
                    setUpDataToView(wednesdayWaterProgressBar,wednesdayWaterText,day,water?.numWaterGlass)
                }
                4->{
                    setUpDataToView(thursdayWaterProgressBar,thrusdayWaterText,day,water?.numWaterGlass)
                }
                5->{
                    setUpDataToView(fridayWaterProgressBar,fridayWaterText,day,water?.numWaterGlass)
                }
                6->{
                    setUpDataToView(satardayWaterProgressBar,saturdayWaterText,day,water?.numWaterGlass)
                }
                7->{
                    setUpDataToView(sundayWaterProgressBar,sundayWaterText,day,water?.numWaterGlass)
                }
            }
        }
    }
    /**
     * The bar gets the count times ten; for example, 4 glasses set progress to 40. ProgressBar
     * clamps values above its max.
     */
    private fun setUpDataToView(progressBar:ProgressBar,textview:TextView,weekDay:Int,numWaterGlass:Int?){
        Log.e("SetUpdatVieew",numWaterGlass.toString()+" "+ WaterPresenter.numWaterGlass)
        // getDay returns Any, but the boxed Int still compares equal to weekDay. For example,
        // Wednesday (DAY_OF_WEEK 4) maps to 3, matching key 3.
        val day = getDay( Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
        Log.e("DayReturn",day.toString()+" "+weekDay)
        // For today, the map's count only decides whether anything is drawn; the value shown comes
        // from WaterPresenter.
        if(day == weekDay){
            if (numWaterGlass != null) {
                // Throws if WaterPresenter.numWaterGlass is null while today's entry has a count.
                progressBar.progress =  WaterPresenter.numWaterGlass!!*10
                textview.text = WaterPresenter.numWaterGlass.toString()
            }
        }else{
            if (numWaterGlass != null) {
                progressBar.progress = numWaterGlass*10
                textview.text = numWaterGlass.toString()
            }

        }
    }

    // Maps Calendar.DAY_OF_WEEK (Sunday = 1) to a Monday-first index (Monday = 1, Sunday = 7)
    private fun getDay(weekDay: Int): Any {
       // DAY_OF_WEEK is 1 to 7; the fallback 0 matches no key in updateData.
       when(weekDay){
           1-> return 7
           2-> return 1
           3-> return 2
           4-> return 3
           5-> return 4
           6-> return 5
           7-> return 6
           else-> return 0
       }
    }


    companion object {

        val TAG = "WaterAnalysisFragment"

        /**
         * The arguments bundle is empty; the fragment reads no arguments.
         */
        fun newInstance(): WaterAnalysisFragment {
            val bundle = Bundle()
            val fragment = WaterAnalysisFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    /**
     * Created in setup; updateLog and setup call it, so they fail before it is assigned.
     */
    lateinit var mWaterAnalysisPresenter: WaterAnalysisPresenter<WaterAnalysisView>;
    lateinit var mondayWaterProgressBar:ProgressBar
    lateinit var tuesdayWaterProgressBar:ProgressBar
    lateinit var wednesdayWaterProgressBar:ProgressBar
    lateinit var thursdayWaterProgressBar:ProgressBar
    lateinit var  fridayWaterProgressBar:ProgressBar
    lateinit var  satardayWaterProgressBar:ProgressBar
    lateinit var  sundayWaterProgressBar:ProgressBar
    lateinit var  tuesdayWaterText:TextView
    lateinit var  mondayWaterText:TextView
    lateinit var  wednesdayWaterText:TextView
    lateinit var  thrusdayWaterText:TextView
    lateinit var fridayWaterText:TextView
    lateinit var  saturdayWaterText:TextView
    lateinit var sundayWaterText:TextView




    /**
     * setup runs before the host sees the tag.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       val view = inflater.inflate(R.layout.water_analysis_fragment_layout, container, false)
        setup(view)
        (activity as WaterActivity).setTag(tag!!)
        Log.e("WaterAnalysisView","yes")
        return view

    }

    /**
     * Order matters: the presenter is attached before any request, and the log request comes last
     * so that updateData finds every lateinit view assigned.
     */
    override fun setup(view: View?) {
        Log.e(WaterLogFragment.TAG,"setup")
        // A new helper and DataManager are built on every setup, so each view creation gets its
        // own presenter.
        var preferences =  SharedPrefsHelper(context!!)
        val manager = DataManager(preferences)
        mWaterAnalysisPresenter = WaterAnalysisPresenter(manager)
        mWaterAnalysisPresenter.onAttach(this)

        // The !! on view also smart-casts view for the later lookups; a null view throws.
        mondayWaterProgressBar = view!!.findViewById<ProgressBar>(R.id.mondayWaterProgress)
        tuesdayWaterProgressBar = view.findViewById<ProgressBar>(R.id.tuesDayWaterProgress)
        wednesdayWaterProgressBar = view.findViewById<ProgressBar>(R.id.wednesdayWaterProgress)
        thursdayWaterProgressBar = view.findViewById<ProgressBar>(R.id.thursdayWaterProgress)
        fridayWaterProgressBar = view.findViewById<ProgressBar>(R.id.fridayWaterProgress)
        satardayWaterProgressBar = view.findViewById<ProgressBar>(R.id.saturdayWaterProgress)
        sundayWaterProgressBar = view.findViewById<ProgressBar>(R.id.sundayWaterProgress)

        tuesdayWaterText = view.findViewById<TextView>(R.id.tuesdayWaterText)
        mondayWaterText = view.findViewById<TextView>(R.id.mondayWaterText)
        wednesdayWaterText = view.findViewById<TextView>(R.id.wednesdayWaterText)
        thrusdayWaterText = view.findViewById<TextView>(R.id.thrusdayWaterText)
        fridayWaterText = view.findViewById<TextView>(R.id.fridayWaterText)
         saturdayWaterText = view.findViewById<TextView>(R.id.saturdayWaterText)
         sundayWaterText = view.findViewById<TextView>(R.id.sundayWaterText)
         // Uses the context, so this needs an attached fragment.
         mWaterAnalysisPresenter.getWaterLogs(context!!)

    }
    /**
     * Loading state is ignored; no indicator is shown.
     */
    override fun showLoader(isLoading: Boolean) {

    }
}
