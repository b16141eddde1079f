/*
 * Drives a dashboard RecyclerView where each position is a fixed card, with the view type equal to
 * the position and every position from 8 up treated as the payment card. Each bind branch casts
 * one slot of the untyped list, chosen by a fixed index rather than by position, into the model it
 * expects. Some cards fill a nested RecyclerView with a child adapter and open an activity when
 * tapped. The top and meal cards show countdowns from the timer helpers, which register each
 * CountDownTimer in a map keyed by its TextView; cancelTimers must be called when the screen goes
 * away. The weight card runs weightGraph and then setData, which refill the shared x, y and date
 * lists that the axis formatter reads.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Meal.MealActivity
import com.example.itstym.perbmember.Network.Model.TodayMealsData
import com.example.itstym.perbmember.Network.Model.TodayWorkoutdatadetailed
import com.example.itstym.perbmember.Network.Model.TommorowMealData
import com.example.itstym.perbmember.Network.Model.WaterLogs
import com.example.itstym.perbmember.Network.Model.WeightLogs
import com.example.itstym.perbmember.Network.Model.nextMeal
import com.example.itstym.perbmember.Network.Model.topView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils
import com.example.itstym.perbmember.ViewWorkout.WorkoutActivity
import com.example.itstym.perbmember.Water.WaterActivity
import com.example.itstym.perbmember.Weight.WeightActivity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.HashMap

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import android.os.CountDownTimer

/**
 * Unchecked casts are suppressed because every card casts its slot of the List<Any> to a concrete
 * model list; a slot holding another type fails at that cast during binding.
 */
@Suppress("UNCHECKED_CAST")
class ActivAdapter(context: Context, list: ArrayList<Any>): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Holds the chart from the most recent weightGraph call; later binds overwrite it.
     */
    lateinit var chart: LineChart
    /**
     * Assigned by weightGraph before it calls setData, which reads it for the line colour, so
     * setData must not run first or the lateinit access throws.
     */
    lateinit var mContext :Context
    var list : ArrayList<Any> = list
    var context : Context = context

    /**
     * Scratch lists for the weight graph, cleared and refilled on each setData call: x positions,
     * weights, day-month labels and the chart entries built from the first two.
     */
    var xElements:ArrayList<Float>
    var yElements:ArrayList<Float>
    var dates:ArrayList<String>
    var graphelements:ArrayList<Entry>
    // The running countdown of each timer view.
    private val timers = HashMap<TextView, CountDownTimer>()

    init {
        xElements = ArrayList()
        yElements =ArrayList()
        dates = ArrayList()
        graphelements = ArrayList()
    }
    /**
     * Types 1, 5, 6 and 7 share the workout layout and holder, and any type not listed falls
     * through to the payment layout; parent is force-unwrapped, so a null parent throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder?
    {
        when(viewType)
        {
            0->return TopViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_top,parent,false))
            1->return WorkoutViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_workout,parent,false))
            2->return MealViewAdapter(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_meal,parent,false))
            3->return WaterViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_water,parent,false))
            4->return WeightViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_weight,parent,false))
            5->return WorkoutViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_workout,parent,false))
            6->return WorkoutViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_workout,parent,false))
            7->return WorkoutViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_workout,parent,false))
            else->return PaymentViewHolder(LayoutInflater.from(parent!!.context).inflate(R.layout.activ_payment,parent,false))

        }
    }

    /**
     * Each list element becomes one card, and any position from 8 up is bound as the payment card
     * again, reading list[8].
     */
    override fun getItemCount(): Int {
        Log.v("ListSize",list.size.toString())
        return list.size
    }

    /**
     * Switches on the holder's view type, which getItemViewType makes equal to the position for 0
     * to 7.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        when(holder?.itemViewType)
        {
            0->{
                // The top card always reads slot 0, whatever the position, and starts a countdown
                // to the gym time.
                holder as TopViewHolder
                val item=list[0] as topView
                holder.glasses.text=item.glasses.toString()
                setWorkoutTimer(item.gymTym,holder.gymTimer)
                holder.waterWave.setAnimDuration(3000)
                holder.waterWave.startAnimation()

                // Integer arithmetic runs before the float conversion, so 5 glasses gives 7*100/12
                // = 58 and 12 glasses gives 0, which hides the wave.
                var progress: Float =((12-item.glasses)*100/12).toFloat()
                if(Math.round(progress)!=0){
                    holder.waterWave.setProgressValue(Math.round(progress))
                } else{
                    holder.waterWave.visibility=View.GONE

                }
            }
            1->{
                // Copies the slot into a new list, so the nested adapter does not hold the outer
                // list's element.
                val work = ArrayList<TodayWorkoutdatadetailed>()
                work.addAll(list[1] as ArrayList<TodayWorkoutdatadetailed>)
                holder as WorkoutViewHolder
                holder.title.text ="Today's Workout"
                Picasso.with(context).load(R.drawable.ac_work).centerCrop().fit()
                        .into(holder.img)
                holder.recycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                holder.recycler.adapter = TodayWorkoutAdapter(context,work)

                // With no workouts the placeholder opens the scheduling WorkoutActivity from the
                // Workout package; otherwise the card opens the imported ViewWorkout
                // WorkoutActivity.
                if(work.size==0){
                    holder.noWork.visibility = View.VISIBLE
                    holder.noWorkText.text = "No Workout Scheduled for Today"
                    holder.recycler.visibility = View.GONE
                    holder.noWork.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(com.example.itstym.perbmember.Workout.WorkoutActivity.getStartIntent(context))
                        }
                    })
                }
                else{
                    holder.card.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(WorkoutActivity.getStartIntent(context))
                            Log.v("test1","clicked")
                        }
                    })

                }
            }
            2->{
                holder as MealViewAdapter
                Picasso.with(context).load(R.drawable.ac_meal).centerCrop().fit()
                        .into(holder.img)
                // A null slot 2 means there is no next meal. The placeholder opens the imported
                // Meal screen and the timer row is hidden, because there is no meal time to count
                // down to.
                if (list[2]==null){
                    holder.title.text = "Meal Name"
                    holder.noMeals.visibility = View.VISIBLE
                    holder.recycler.visibility = View.GONE
                    holder.noMeals.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(MealActivity.getStartIntent(context))
                        }
                    })
                    holder.timerRe.visibility = View.GONE
                }
                else{
                    val meal = list[2] as nextMeal
                    holder.title.text = meal.foodName
                    holder.noMeals.visibility = View.GONE
                    holder.recycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                    holder.recycler.adapter = todayFoodAdapter(context,meal.foodList)
                    holder.itemView.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(com.example.itstym.perbmember.ViewMeal.MealActivity.getStartIntent(context))
                        }

                    })
                    // Counts down to the next meal's time of day in the holder's timer TextView.
                    setMealTimer(meal.mealTime,holder.timer)
                }
            }

            3->{
                // Needs at least seven water logs: indexes 0 to 6 fill the Monday to Sunday fields
                // in that order, and a shorter list throws when it is indexed.
                val water = list[3] as List<WaterLogs>
                holder as WaterViewHolder
                Picasso.with(context).load(R.drawable.ac_wat).centerCrop().fit()
                        .into(holder.img)
                holder.itemView.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        context.startActivity(WaterActivity.getStartIntent(context))
                    }
                })
                holder.title.text = "Water's Log"

                holder.monT.text = water[0].count.toString()
                holder.tueT.text = water[1].count.toString()
                holder.wedT.text = water[2].count.toString()
                holder.thuT.text = water[3].count.toString()
                holder.friT.text = water[4].count.toString()
                holder.satT.text = water[5].count.toString()
                holder.sunT.text = water[6].count.toString()

                // Each day's bar shows count*10 and is capped at 120 once count exceeds 12; for
                // example, 7 glasses gives 70 and 13 gives 120, the same as 12.
                if(water[0].count>12)
                    holder.monP.progress = 120
                else
                    holder.monP.progress = water[0].count*10
                if(water[1].count>12)
                    holder.tueP.progress = 120
                else
                    holder.tueP.progress = water[1].count*10
                if(water[2].count>12)
                    holder.wedP.progress = 120
                else
                    holder.wedP.progress = water[2].count*10
                if(water[3].count>12)
                    holder.thuP.progress = 120
                else
                    holder.thuP.progress = water[3].count*10
                if(water[4].count>12)
                    holder.friP.progress = 120
                else
                    holder.friP.progress = water[4].count*10
                if(water[5].count>12)
                    holder.satP.progress = 120
                else
                    holder.satP.progress = water[5].count*10
                if(water[6].count>12)
                    holder.sunP.progress = 120
                else
                    holder.sunP.progress = water[6].count*10

            }
            4->{
                val weight = list[4] as List<WeightLogs>
                holder as WeightViewHolder
                Picasso.with(context).load(R.drawable.ac_weight).centerCrop().fit()
                        .into(holder.img)
                holder.title.text = "Weight"
                holder.itemView.setOnClickListener(object:View.OnClickListener{
                    override fun onClick(v: View?) {
                        context.startActivity(WeightActivity.getStartIntent(context))
                    }
                })

                //Function to set up graph
                weightGraph(context,weight,holder.chart,holder.progressBar)



            }
            5->{
                Log.v("IN5","Yeahh")
                val meals = ArrayList<TodayMealsData>()
                meals.addAll(list[5] as ArrayList<TodayMealsData>)
                holder as WorkoutViewHolder
                Picasso.with(context).load(R.drawable.ac_meal).centerCrop().fit()
                        .into(holder.img)
                // An empty slot shrinks the card to 0x0 and sets it to GONE, so it takes no space
                // in the list. A non-empty slot restores wrap/match sizes, because a rebound
                // holder may still carry the shrunk params. The params are written back at the end
                // so the change takes effect.
                val params = holder.card.layoutParams as RecyclerView.LayoutParams

                if(meals.size!=0){
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT
                    holder.card.visibility = View.VISIBLE
                    holder.title.text = "Upcoming meals of the day"
                    holder.recycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                    holder.recycler.adapter = TodayUpcomingMealAdapter(context,meals)
                    holder.card.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(com.example.itstym.perbmember.ViewMeal.MealActivity.getStartIntent(context))
                            Log.v("test5","clicked")
                        }
                    })
                }
                else{
                    holder.card.visibility = View.GONE
                    params.height = 0
                    params.width = 0
                }
                holder.card.layoutParams = params

            }
            6->{
                Log.v("IN6","Yeahh")
                val work = ArrayList<TodayWorkoutdatadetailed>()
                // Slot 6 may be null; null and an empty list both lead to the "No Workout
                // Scheduled for Tomorrow" placeholder.
                if(list[6]!=null)
                    work.addAll(list[6] as ArrayList<TodayWorkoutdatadetailed>)
                holder as WorkoutViewHolder
                Picasso.with(context).load(R.drawable.ac_work).centerCrop().fit()
                        .into(holder.img)
                holder.title.text ="Tomorrow's Workout"

                if(work.size!=0 && list[6]!=null){

                    holder.recycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                    holder.recycler.adapter = TodayWorkoutAdapter(context,work)

                    holder.card.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(WorkoutActivity.getStartIntent(context))
                            Log.v("test6","clicked")
                        }
                    })
                }
                else{
                    holder.noWork.visibility = View.VISIBLE
                    holder.noWorkText.text = "No Workout Scheduled for Tomorrow"
                    holder.recycler.visibility = View.GONE
                    holder.noWork.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(com.example.itstym.perbmember.Workout.WorkoutActivity.getStartIntent(context))
                        }
                    })
                }
            }
            7->{
                Log.v("IN7","Yeahh")
                val meals = ArrayList<TommorowMealData>()
                holder as WorkoutViewHolder
                Picasso.with(context).load(R.drawable.ac_meal).centerCrop().fit()
                        .into(holder.img)


                holder.title.text = "Meal Plan for Tomorrow"
                // A null slot 7 shows the placeholder, which opens the imported Meal screen;
                // otherwise the tomorrow meals fill the nested list and the card opens the
                // ViewMeal screen.
                if(list[7]==null){
                    holder.noWork.visibility = View.VISIBLE
                    holder.noWorkText.text = "No Meals Scheduled for Tomorrow"
                    holder.recycler.visibility = View.GONE
                    holder.noWork.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(MealActivity.getStartIntent(context))
                        }
                    })
                }
                else{
                    meals.addAll(list[7] as ArrayList<TommorowMealData>)
                    holder.recycler.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                    holder.recycler.adapter = TommorowMealAdapter(context,meals)
                    holder.card.setOnClickListener(object:View.OnClickListener{
                        override fun onClick(v: View?) {
                            context.startActivity(com.example.itstym.perbmember.ViewMeal.MealActivity.getStartIntent(context))
                            Log.v("test7","clicked")
                        }
                    })
                }

            }
           8 ->
            {
                Log.v("IN8","Yeahh")
                holder as PaymentViewHolder
                Picasso.with(context).load(R.drawable.ac_pay).centerCrop().fit()
                        .into(holder.img)
                holder.title.text = "Next Date of Payment"

                // Shows slot 8 through its toString, with no date formatting applied here.
                holder.paymentText.text = list[8].toString()

            }

        }
    }

    /**
     * Positions 0 to 7 map one to one onto view types, and every later position shares type 8.
     */
    override fun getItemViewType(position: Int): Int {
        when(position)
        {
            0->return 0
            1->return 1
            2->return 2
            3->return 3
            4->return 4
            5->return 5
            6->return 6
            7->return 7
            else->return 8

        }
    }

    fun setMealTimer(time: String, timerView: TextView) {

        // The pattern is 12-hour with an English AM/PM marker, as the server writes it, so the
        // stored time string must match "hh:mm a" or parse throws; the current time is formatted
        // and parsed back so both sides lose the date and seconds alike.
        val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val currentTime = sdf.format(Date())
        val mealTime = sdf.parse(time).time
        val current = sdf.parse(currentTime).time

        // Both sides were parsed from time-only text onto the same base date, so the difference is
        // clock time only. A negative difference rolls over to tomorrow: for a meal at "08:30 PM"
        // and a current time of "09:00 PM", -30 minutes plus one day gives 23h30m. The result
        // always lies between zero and one day.
        val diff = mealTime - current

        val finalDiff = if (diff < 0) diff + DateUtils.DAY_IN_MILLIS else diff

        // Ticks once per second until the computed delay runs out.
        startTimer(finalDiff,DateUtils.SECOND_IN_MILLIS,timerView);
    }

    fun startTimer(finish: Long, tick: Long, timerView: TextView) {
        // Rebinding a row cancels the timer that was writing into its TextView before starting
        // the new one.
        timers.remove(timerView)?.cancel()
        // The timer is stored under its TextView, so the next bind of the same view and
        // cancelTimers can both reach it.
        timers[timerView] = object : CountDownTimer(finish,tick) {
            override fun onTick(millisUntilFinished: Long) {

                // Splits the remaining seconds into hours, minutes and seconds, zero-padded to two
                // digits. For example, 5,025,000 ms gives 5025 s, which is hour 1, minute 83-60 =
                // 23 and second 45, shown as "01:23:45". Hours stay below 24 because the delay is
                // under a day.
                val time = millisUntilFinished/1000
                val hour = time/3600
                val minute = time/60 - 60*hour
                val second = time%60

                val hourTime = if (hour < 10) "0"+hour else hour.toString()
                val minuteTime = if (minute < 10) "0"+minute else minute.toString()
                val secondTime = if (second < 10) "0"+second else second.toString()

                timerView.text = hourTime+":"+minuteTime+":"+secondTime
            }

            // When the countdown ends it shows zeros and is not restarted.
            override fun onFinish() {
                timerView.text = "00:00:00"
            }
        }.start()
    }

    /** Stops every running countdown, for when the list's screen goes away. */
    fun cancelTimers() {
        timers.values.forEach { it.cancel() }
        timers.clear()
    }

    /**
     * Uses the same time-of-day calculation as setMealTimer, with the same "hh:mm a" format
     * requirement, applied to the gym time shown on the top card.
     */
    fun setWorkoutTimer(time: String, timerView: TextView) {

        val sdf = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val currentTime = sdf.format(Date())
        val gymTime = sdf.parse(time).time
        val current = sdf.parse(currentTime).time

        val diff = gymTime - current

        val finalDiff = if (diff < 0) diff + DateUtils.DAY_IN_MILLIS else diff

        startTimer(finalDiff,DateUtils.SECOND_IN_MILLIS,timerView);
    }

    /**
     * Configures the axes, left range, marker and legend before any data arrives. Only a non-empty
     * list reaches setData; for an empty list the progress bar is hidden here and a toast is
     * shown.
     */
    fun weightGraph(context: Context, list: List<WeightLogs>, lineChart: LineChart, progressBarWeight: MaterialProgressBar) {
        progressBarWeight.setVisibility(View.VISIBLE)
        mContext = context
        this.chart = lineChart
        lineChart.getXAxis().setDrawGridLines(false)
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        // This -1 minimum only lasts for an empty list, because setData resets it to 0.
        lineChart.getXAxis().setAxisMinimum(-1f)
        lineChart.getXAxis().setGranularity(1f)

        lineChart.getAxisRight().setDrawZeroLine(true) // draw line at zero
        lineChart.getAxisRight().setDrawGridLines(false)
        lineChart.getAxisRight().setDrawAxisLine(false)
        lineChart.getAxisRight().setDrawLabels(false)

        lineChart.getAxisLeft().setAxisMinimum(0f) // start at zero
        // The left axis is fixed from 0 to 200, whatever the weights are.
        lineChart.getAxisLeft().setAxisMaximum(200f)
        lineChart.setMarker(CustomMarkerView(context,R.layout.custommarker))

        lineChart.getAxisLeft().setDrawGridLines(false)
        lineChart.getDescription().setText("")
        lineChart.getLegend().setEnabled(false)

        if(list.size==0){
            progressBarWeight.setVisibility(View.GONE)
            Toast.makeText(context,"Weigth not added yet",Toast.LENGTH_SHORT).show()
        }
        else{
            setData(lineChart,list,progressBarWeight)
        }

    }


    /**
     * Plots the logs in list order at x = 1..n, with their weights as y. The x axis spans 0 to n+1
     * so there is an empty slot on each side. For example, three logs sit at x 1, 2 and 3 on an
     * axis from 0 to 4.
     */
    @SuppressLint("SimpleDateFormat")
    fun setData(lineChart:LineChart, weightLog:List<WeightLogs>, progressBarWeight:MaterialProgressBar)
    {
        // Clearing first keeps points and labels from an earlier bind out of this chart.
        graphelements.clear()
        xElements.clear()
        yElements.clear()
        dates.clear()
        Log.e("WeightLog",weightLog.toString())
        var count =0
        lineChart.xAxis.axisMinimum = 0f
        for (log in weightLog){
            count++
            val date = log.intakedate.split("T")[0].split("-")
            // Stored as day-month, e.g. "2024-03-07T..." becomes "07-03", and later parsed back
            // with the "dd-MM" pattern.
            val dateG = date[2]+"-"+date[1]
            Log.e("DAtewww",dateG)

            xElements.add(count.toFloat())
            yElements.add(log.weight.toFloat())
            dates.add(dateG)
        }
        lineChart.xAxis.axisMaximum = count.toFloat()+1
        // The x values are distinct counts, so indexOf finds each one's own position and pairs it
        // with the weight added at the same step.
        for (i in xElements)
        {
            graphelements.add(Entry(i, yElements[xElements.indexOf(i)]))
        }

        for (i in yElements)
        {
            Log.e("TAG",i.toString())
        }

        val lineDataSet = LineDataSet(graphelements,"")

        // The line is drawn as a smooth curve with value labels hidden; CustomMarkerView shows a
        // point's weight when it is highlighted.
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = ContextCompat.getColor(mContext, R.color.colorAccent)
        lineDataSet.setDrawValues(false)


        val lineData = LineData(lineDataSet)
        val xAxis = lineChart.xAxis
        Log.e("DateData",dates.toString())
        if (dates.size>0)
        {
            // The formatter blanks the padding slots 0 and n+1 and labels slot i with dates[i-1].
            // The label text goes through HelperUtils with the "dd-MM" pattern on both the parsing
            // and the formatting side.
            xAxis.valueFormatter = object : IAxisValueFormatter {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {

                    val index = value.toInt()
                    return if (index == 0 || index == dates.size+1) {
                        ""
                    } else {
                        HelperUtils.getDateInFormat(HelperUtils.getTimeInMills(dates[index - 1], "dd-MM"), "dd-MM")
                    }
                }
            }
        }
        Log.e("Crash Here","jeif")
        // Data is assigned, and the progress bar hidden, only when at least one log produced a
        // date.
        if (dates.size>0)
        {
            lineChart.data = lineData
            lineChart.invalidate()
            progressBarWeight.setVisibility(View.GONE)
        }
    }

    /**
     * Inner class, so it can be built with the adapter's layout; it shows the highlighted entry's
     * y value, so a weight of 72.5 appears as "Weight =72.5".
     */
    inner class CustomMarkerView(context : Context, layoutResource : Int): MarkerView(context, layoutResource)
    {
        override fun refreshContent(e: Entry?, highlight: Highlight?) {
            if (e != null) {
                findViewById<TextView>(R.id.weightMarker).text = "Weight =" + e.y.toString()
            }
            super.refreshContent(e, highlight)
        }
    }


}
