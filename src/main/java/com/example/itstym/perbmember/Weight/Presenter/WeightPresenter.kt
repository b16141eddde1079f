/*
 * Runs a weight-tracking screen. A ruler widget supplies the chosen weight, submitWeight posts it
 * for the current member, and weightGraph fetches all logged weights and plots them with setData.
 * weightGraph must run first, because it fills the lateinit fields (context, chart and a second
 * presenter) that the submit success path and setData read. Both network calls run asynchronously
 * through Retrofit callbacks that toggle the progress bar and the submit button. A server message
 * of "logout" marks the member logged out, opens the login screen in a cleared task and asks the
 * view to finish.
 */
package com.example.itstym.perbmember.Weight.Presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.CommonApiResponse
import com.example.itstym.perbmember.Network.Model.Weight
import com.example.itstym.perbmember.Network.Model.WeightResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils
import com.example.itstym.perbmember.Weight.View.WeightView
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.qindachang.widget.RulerView

import java.util.Random

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeightPresenter<V : WeightView>(dataManager: DataManager) : BasePresenter<V>(dataManager), WeightMvpPresenter<V> {

    /**
     * Requires an attached view, because mvpView!! throws when none is set; both logout branches
     * reach this call.
     */
    override fun finishActivity() {
        mvpView!!.finishActivity()
    }


    /**
     * The body is empty, so calling this does nothing.
     */
    override fun weightRecyclerViewSetup(context: Context) {

    }

    override fun weightRularListener(context: Context, weightRular: RulerView) {

        // Each ruler change truncates the value to an Int (72.8 becomes 72), stores it for the
        // next submitWeight and echoes it to the view; mvpView?. skips the echo when no view is
        // attached.
        weightRular.setOnValueChangeListener { value ->
            Log.e("Selectedweight ", value.toString())
            userSelectedWeight = value.toInt()
            mvpView?.weightShown(value.toInt())
        }
    }


    override fun submitWeight(context: Context, progressBarWeight: MaterialProgressBar, weightSubmit: Button) {

        // The button stays disabled while the request is in flight, so a second tap cannot send a
        // duplicate; every callback branch below re-enables it.
        progressBarWeight.visibility = View.VISIBLE
        weightSubmit.isEnabled = false
        ApiUtils.getAPIService().addWeight(dataManager.getMemberId(), userSelectedWeight).enqueue(object : Callback<CommonApiResponse> {
            override fun onFailure(call: Call<CommonApiResponse>?, t: Throwable?) {
                progressBarWeight.visibility = View.GONE
                HelperUtils.showSnackBar("Network Issue", context as Activity)

                weightSubmit.isEnabled = true
            }

            override fun onResponse(call: Call<CommonApiResponse>?, response: Response<CommonApiResponse>?) {

                // Only a 2xx response reaches the status check; any other response shows a
                // snackbar and restores the controls.
                if (response!!.isSuccessful) {
                    Log.e(" OTP Response body ", response.body()!!.status.toString())
                    if (response.body()!!.status) {
                        Log.e("WeightStatus", response.body().toString())
                        // mWeightPresenter and chart are lateinit and set only in weightGraph, so
                        // weightGraph must already have run on this instance or this throws
                        // UninitializedPropertyAccessException. The progress bar stays visible
                        // here until the reload's callbacks hide it.
                        mWeightPresenter.weightGraph(context, chart, progressBarWeight)
                        weightSubmit.isEnabled = true
                    } else {

                        // A false status with the message "logout" clears the stored login, starts
                        // the login screen and finishes this view; the generic snackbar below
                        // still runs afterwards.
                        if (response.body()!!.message.equals("logout")) {

                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)

                            val intent = Intent(LoginActivity.getStartIntent(context))
                            // CLEAR_TASK only works together with NEW_TASK; the pair drops the
                            // existing activity stack, so Back cannot return to this screen.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                            ContextCompat.startActivity(context, intent, null)

                            finishActivity()
                        }

                        HelperUtils.showSnackBar("Something Wrong Happened", context as Activity)
                        progressBarWeight.visibility = View.GONE
                        weightSubmit.isEnabled = true

                    }
                } else {
                    HelperUtils.showSnackBar("Network issue while verifying otp", context as Activity)
                    progressBarWeight.visibility = View.GONE
                    weightSubmit.isEnabled = true

                }

            }


        })
    }


    /**
     * Configures the chart, stores the context, chart and a new presenter for submitWeight and
     * setData, then loads every weight for the member; each callback branch that ends the load
     * hides the progress bar shown here.
     */
    override fun weightGraph(context: Context, lineChart: LineChart, progressBarWeight: MaterialProgressBar) {

        progressBarWeight.visibility = View.VISIBLE

        mContext = context
        mWeightPresenter = WeightPresenter(dataManager)
        chart = lineChart

        lineChart.xAxis.setDrawGridLines(false)
        lineChart.xAxis.position = XAxis.XAxisPosition.BOTTOM

        // setData replaces this minimum with 0 once there are points to draw.
        lineChart.xAxis.axisMinimum = -1f

        // A granularity of 1 keeps axis labels on whole numbers, matching the integer x positions
        // from setData, so the formatter's toInt() maps onto a list index.
        lineChart.xAxis.setGranularity(1F)




        lineChart.getAxisRight().setDrawZeroLine(true)

        lineChart.axisRight.setDrawGridLines(false)
        lineChart.axisRight.setDrawAxisLine(false)
        lineChart.axisRight.setDrawLabels(false)

        // The left axis is fixed at 0–200 whatever the data, so a weight above 200 is drawn
        // outside the plotted range.
        lineChart.axisLeft.axisMinimum = 0f
        lineChart.axisLeft.axisMaximum = 200f




        val mv = CustomMarkerView(context, R.layout.custommarker)


        lineChart.setMarker(mv)

        lineChart.getAxisLeft().setDrawGridLines(false)

        // The empty description and the disabled legend leave only the curve and the axes.
        lineChart.getDescription().setText("")
        lineChart.getLegend().setEnabled(false)

        val call = ApiUtils.getAPIService().getAllWeight(dataManager.getMemberId())
        call.enqueue(object : Callback<WeightResponse> {
            override fun onFailure(call: Call<WeightResponse>?, t: Throwable?) {
                Log.e("Tag", t.toString())
                progressBarWeight.visibility = View.GONE

                // The snackbar text is chosen by HelperUtils.isConnected().
                if (HelperUtils.isConnected()) {
                    HelperUtils.showSnackBar("Network Issue", context as Activity)
                } else {
                    HelperUtils.showSnackBar("Not connected to internet", context as Activity)
                }
            }

            override fun onResponse(call: Call<WeightResponse>?, response: Response<WeightResponse>?) {
                // A null body, such as from a non-2xx response, takes the failure branch below.
                val weight_Response = response!!.body()

                if (weight_Response?.status == true) {
                    Log.e("Tag", weight_Response.toString())

                    // An empty list hides the progress bar and shows a toast but leaves any chart
                    // data already drawn in place.
                    if(weight_Response.weightArrayList.size == 0) {
                        progressBarWeight.visibility = View.GONE
                        Toast.makeText(context, "Weigth not added yet", Toast.LENGTH_SHORT).show()
                    }
                    else {
                        setData(lineChart, weight_Response.weightArrayList, progressBarWeight)
                    }
                } else {
                    progressBarWeight.visibility = View.GONE
                    // A false status with any other message only hides the progress bar and shows
                    // nothing to the user.
                    if (weight_Response?.message == "logout") {

                        dataManager.setLoggedOut()
                        Log.v("LoggedOut", "Yes")
                        HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)

                        val intent = Intent(LoginActivity.getStartIntent(context))
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

                        ContextCompat.startActivity(context, intent, null)

                        finishActivity()
                    }
                }
            }
        })
    }

    val random = Random()
    /**
     * These parallel lists are rebuilt on each setData call; index i of xElements, yElements and
     * dates all describe the same weight entry.
     */
    var xElements: ArrayList<Float> = ArrayList()
    var yElements: ArrayList<Float> = ArrayList()
    var graphelements: ArrayList<Entry> = ArrayList()
    var dates : ArrayList<String> = ArrayList()
    lateinit var mContext: Context
    lateinit var chart: LineChart
    /**
     * submitWeight sends this value; it starts at 50 and each ruler change overwrites it.
     */
    var userSelectedWeight = 50
    /**
     * weightGraph creates this presenter; submitWeight uses it to reload the chart after a
     * successful post.
     */
    lateinit  var mWeightPresenter: WeightPresenter<WeightView>


    /**
     * Returns a value in [from, to), so rand(1, 5) gives 1 to 4; Random.nextInt throws
     * IllegalArgumentException when to <= from.
     */
    fun rand(from: Int, to: Int): Int {
        return random.nextInt(to - from) + from
    }

    /**
     * Places the i-th weight at x = i, counting from 1, and pads the axis from 0 to count + 1 so
     * no point sits on an edge. With 3 weights the points are at x = 1, 2 and 3, and the axis runs
     * from 0 to 4.
     */
    fun setData(lineChart: LineChart, weightLog: ArrayList<Weight>, progressBarWeight: MaterialProgressBar) {


        // Clearing first stops a reload from adding to the points of the previous call.
        graphelements.clear()
        xElements.clear()
        yElements.clear()
        dates.clear()
        Log.e("WeightLog" , weightLog.toString())
        lineChart.xAxis.axisMinimum = 0f
        var count = 0
        for (weight in weightLog) {
            count += 1
            // The date must look like YYYY-MM-DD, optionally followed by a T and a time; the split
            // turns it into a DD-MM label such as "17-05", and fewer than three dash parts throws
            // IndexOutOfBoundsException.
            val weightdate = (weight.weightIntakeDate).split("T")
            val date = (weightdate[0]).split("-")
            val setDate = (date[2])+"-"+(date[1])
            Log.e("DAtewww" , setDate)
            xElements.add(count.toFloat())
            yElements.add(weight.weight.toFloat())
            dates.add(setDate)
        }

        lineChart.xAxis.axisMaximum = (count + 1).toFloat()



        for(element in xElements) {
            // x values are the distinct numbers 1..count, so indexOf returns each element's own
            // position and pairs it with the matching weight.
            graphelements.add(Entry(element,yElements[xElements.indexOf(element)]))
        }


        for(element in yElements) {
            Log.e("TAG",element.toString())
        }


        val lineDataSet = LineDataSet(graphelements, "")
        // The curve is smoothed, and point values are hidden because the marker shows them on tap.
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = ContextCompat.getColor(mContext, R.color.colorAccent)
        lineDataSet.setDrawValues(false)



        val data = LineData(lineDataSet)



        val xAxis = lineChart.xAxis
        Log.e("DateData", dates.toString())
        if(dates.size > 0 ) {
            // The formatter is set only when there are dates, so an earlier formatter stays in
            // place otherwise.
            xAxis.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    Log.e("Value", value.toString())
                    // positions 0 and dates.size + 1 are empty padding around the points
                    if (value.toInt() != 0 && value.toInt() != dates.size + 1) {
                        // For x = k in 1..count the label is dates[k-1], parsed as dd-MM and
                        // formatted back to dd-MM through HelperUtils.
                        var selectedDate = dates[(value.toInt()) - 1]
                        var timeinMills = HelperUtils.getTimeInMills(selectedDate,"dd-MM")
                        return HelperUtils.getDateInFormat(timeinMills,"dd-MM")
                    } else {
                        return ""
                    }
                }
            }
        }


        Log.e("Crash Here" , "jeif")

        if (dates.size > 0) {
            // Data is attached and redrawn only when at least one weight was parsed; this is also
            // the only place setData hides the progress bar.
            lineChart.data = data
            lineChart.invalidate()

            progressBarWeight.visibility = View.GONE
        }
    }

    /**
     * This is the popup shown for a highlighted point; the R.layout.custommarker layout must hold
     * a TextView with the id weightMarker.
     */
    internal inner class CustomMarkerView(context: Context, layoutResource: Int) :

        MarkerView(context, layoutResource) {


        // this markerview only displays a textview
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            if (e != null) {
                // A point at y 72 shows "Weight =72.0"; the superclass call then finishes laying
                // out the marker.
                findViewById<TextView>(R.id.weightMarker).text = "Weight =" + e.y.toString()
            }
            super.refreshContent(e, highlight)
        }


    }




}
