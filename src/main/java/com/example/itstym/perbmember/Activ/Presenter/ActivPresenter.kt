/*
 * Fetches a member's activity summary and turns it into a positional list of sections for an
 * ActivView to display. getactivdata starts the request. On a successful response it fills the
 * shared listOfObj through a fixed chain of builder calls. Each call appends exactly one entry,
 * and setUpNextPaymentDate finally hands the whole list to the view. Entry order is therefore the
 * contract with the view: top view, today's workouts, next meal, water logs, weight logs,
 * remaining meals, tomorrow's workouts, tomorrow's meals, and the payment date string.
 */
package com.example.itstym.perbmember.Activ.Presenter

import android.content.Context
import android.util.Log

import com.example.itstym.perbmember.Activ.View.ActivView
import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Network.Model.ActivData
import com.example.itstym.perbmember.Network.Model.ActivResponse
import com.example.itstym.perbmember.Network.Model.TodayMealsData
import com.example.itstym.perbmember.Network.Model.TodayWorkoutData
import com.example.itstym.perbmember.Network.Model.TodayWorkoutdatadetailed
import com.example.itstym.perbmember.Network.Model.TommorowMealData
import com.example.itstym.perbmember.Network.Model.TommorowWorkoutDetails
import com.example.itstym.perbmember.Network.Model.nextMeal
import com.example.itstym.perbmember.Network.Model.topView
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivPresenter<V: ActivView>(dataManager: DataManager) : BasePresenter<V>(dataManager), ActivMvpPresenter<V> {

    val TAG: String="ACTIVEPRESENTER"
    /**
     * Meals scheduled after the next upcoming one, filled by getMealData and later appended to
     * listOfObj as one entry.
     */
    var remainingMeals:ArrayList<TodayMealsData> = ArrayList()
    /**
     * Assigned only in onResponse; reading it before a successful response throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: ActivData
    /**
     * Sections for the view, in the order getactivdata appends them; a null entry marks a section
     * with no data.
     */
    var listOfObj:ArrayList<Any?> = ArrayList()

    override fun getTopView(data: ActivData) {
        val waterlogs = data.waterlogs
        val cal=Calendar.getInstance()
        // Monday maps to index 0, Sunday wraps around to index 6
        val day:Int=cal.get(Calendar.DAY_OF_WEEK) - 2
        var total:Int
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so only Sunday gives day=-1 and takes this
        // branch with index 6. On Wednesday, DAY_OF_WEEK=4 gives index 2; a count of 5 there
        // leaves 12-5=7 glasses.
        val modelWaterLogsGlasses = if((day % 7) < 0){
            total=waterlogs[(cal.get(Calendar.DAY_OF_WEEK) - 2)+7].count
            12-total
        }else {
            total=waterlogs[cal.get(Calendar.DAY_OF_WEEK)-2].count
            12-total
        }
        listOfObj.add(topView(data.gym_time!!,modelWaterLogsGlasses))
    }

    override fun setUpNextPaymentDate(context: Context, data: ActivData) {
        // The 'Z' is quoted, so it is matched as a literal and the parse uses the device time zone
        // rather than UTC.
        val date:Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(data.next_payment_date)
        val strDate = SimpleDateFormat("dd MMMM yyyy").format(date)
        Log.v(TAG,strDate)
        listOfObj.add(strDate)
        // This must stay the last step of the chain, because it passes the finished list to the
        // view; each earlier builder has already added its entry.
        mvpView!!.showNextPayment(strDate,listOfObj as ArrayList<Any>)
    }

    override fun getMealData(context: Context, data: ActivData) {
        val todayMealsData:List<TodayMealsData>? = data.todaymeals.todayMealsData
        val foods = ArrayList<String>()
        // Every branch appends exactly one entry, a nextMeal or null, so the positions of later
        // sections do not shift.
        if(todayMealsData != null) {
            if (todayMealsData!!.size > 0) {
                val closestMeal: TodayMealsData? = getClosestMeal(todayMealsData)
                if(closestMeal != null){
                    Log.v("ClosestMeal", closestMeal!!.meal_name + ":" + closestMeal!!.getFoodItemsArrayList().toString())
                    val mealName=closestMeal!!.meal_name
                    // Meals after the closest one in list order become the remaining meals; with
                    // three meals and the second closest, only the third is kept.
                    val index = todayMealsData.indexOf(closestMeal)
                    for (item in closestMeal!!.getFoodItemsArrayList()) {
                        foods.add(item.foodname)
                    }
                    for (i in (index + 1)..(todayMealsData.size - 1)) {
                        remainingMeals.add(todayMealsData.get(i))
                    }
                    listOfObj.add(nextMeal(mealName,closestMeal!!.meal_time,foods))
                }else listOfObj.add(null)
                Log.v("RemainingMealsOfTheDay", remainingMeals.toString())
            } else listOfObj.add(null)
        }else listOfObj.add(null)
    }

    override fun getactivdata(context: Context,memberId:Int) {
        ApiUtils.getAPIService().perbactiv(memberId.toString()).enqueue(object : Callback<ActivResponse>{
            override fun onResponse(call: Call<ActivResponse>?, response: Response<ActivResponse>?) {
                // A null response or body throws instead of being reported. A false status appends
                // nothing, and then the view is never called.
                if(response == null) throw NullPointerException()
                else if (response!!.isSuccessful) {
                    if(response.body() == null) throw NullPointerException()
                    else if(response.body()!!.status){
                        // Copies the response message into the data field, which getTommorowMeal
                        // reads later in this chain.
                        data= ActivData(response!!.body()!!.message!!.todayWorkoutDetails,response!!.body()!!.message!!.weightLogs,response!!.body()!!.message!!.waterlogs,response!!.body()!!.message!!.next_payment_date,response!!.body()!!.message!!.tomorrowWorkoutDetails,response!!.body()!!.message!!.todaymeals,response!!.body()!!.message!!.tomorrow_meals,response!!.body()!!.message!!.gym_time,response!!.body()!!.message!!.waterintake)
                        Log.v("data",data.toString())
                        // These calls and adds must keep this order, since listOfObj is read by
                        // position.
                        getTopView(data)
                        gettodayworkoutdata(context,response!!.body()!!.message!!)
                        getMealData(context,response!!.body()!!.message!!)
                        listOfObj.add(data.waterlogs)
                        listOfObj.add(data.weightLogs)
                        listOfObj.add(remainingMeals)
                        getTommorowWorkoutData(context,response!!.body()!!.message!!)
                        getTommorowMeal(context,this@ActivPresenter.data)
                        setUpNextPaymentDate(context,response!!.body()!!.message!!)
                    }
                }
            }

            // A network failure is only logged and the view gets no update.
            override fun onFailure(call: Call<ActivResponse>?, t: Throwable?) {
                Log.v(TAG,t.toString())
            }
        })
    }

    override fun gettodayworkoutdata(context: Context, data:ActivData) {
        val workouts=ArrayList<TodayWorkoutdatadetailed>()
        val myMap = HashMap<String, ArrayList<String>>()
        // Groups exercise names under their body part and skips repeats; a body part listed twice
        // with the same exercise yields one name.
        val addMyMap = { mapKey: String, myItem: String ->
            val myList = myMap[mapKey];
            if (myList == null) {
                myMap[mapKey] = ArrayList(listOf(myItem));
            } else {
                if(myList.contains(myItem)) {}
                else
                    myList.add(myItem);
            }
        }

        for(item in data.todayWorkoutDetails){
            addMyMap(item.body_part_name,item.exercise_name)
            Log.e("body part name",item.body_part_name.toString())
        }
        // HashMap iteration order, not input order, decides the order of body-part groups.
        for((key, valueList) in myMap) {
            // The image URL comes from the first detail row whose body part matches.
            workouts.add(TodayWorkoutdatadetailed("${key}",valueList,this.getImageWorkout(key,data.todayWorkoutDetails)))
        }
        listOfObj.add(workouts)
    }

    override fun getTommorowWorkoutData(context: Context, data:ActivData) {
        val workouts=ArrayList<TodayWorkoutdatadetailed>()
        val myMap = HashMap<String, ArrayList<String>>()
        // Same grouping as for today's workouts, applied to tomorrow's details.
        val addMyMap = { mapKey: String, myItem: String ->
            val myList = myMap[mapKey];
            if (myList == null) {
                myMap[mapKey] = ArrayList(listOf(myItem));
            } else {
                if(myList.contains(myItem)) {}
                else
                    myList.add(myItem);
            }
        }

        for(item in data.tomorrowWorkoutDetails){
            addMyMap(item.body_part_name,item.exercise_name)
            Log.e("body part name",item.body_part_name.toString())
        }
        for((key, valueList) in myMap) {
            workouts.add(TodayWorkoutdatadetailed("${key}",valueList,this.getImageWorkoutT(key,data.tomorrowWorkoutDetails)))
        }
        listOfObj.add(workouts)
    }

    /**
     * Returns the URL of the first matching row, or "NotFound" when no row names the body part.
     */
    private fun getImageWorkoutT(bodyPartName:String,tomorrowWorkoutDetails: List<TommorowWorkoutDetails>): String {
        for(item in tomorrowWorkoutDetails){
            if(item.body_part_name == bodyPartName){
                return item.body_part_url
            }
        }
        return "NotFound"
    }

    override fun getTommorowMeal(context: Context, data: ActivData) {
        // Appends null when no meals are planned for tomorrow, keeping one entry per section.
        if(data.tomorrow_meals.tomorrowMealsData == null){
            listOfObj.add(null)
        }else{
            val item:ArrayList<TommorowMealData> = data.tomorrow_meals.tomorrowMealsData
            listOfObj.add(item)
        }
    }

    fun getClosestMeal(meals: List<TodayMealsData>): TodayMealsData? {
        var smallestDifferenceMealTime = Long.MAX_VALUE
        // Formatting the current time and parsing it back puts both values on the same default
        // date, so only time of day is compared.
        val fmt = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        val currentTime = fmt.format(Date())
        val ref = fmt.parse(currentTime).time
        // meals.get(0) throws on an empty list, which is why the caller checks the size first.
        var closestMeal: TodayMealsData = meals.get(0)
        for (meal in meals) {

            val mealReferenceDate = fmt.parse(meal.meal_time)
            val mealTime = mealReferenceDate.time
            val difference = mealTime - ref
            // Only meals strictly later than now count. At 01:30 PM, with meals at 08:00 AM, 02:00
            // PM and 08:00 PM, the differences are negative, 30 minutes and 6.5 hours, so 02:00 PM
            // is chosen.
            if (difference < smallestDifferenceMealTime && difference>0) {
                smallestDifferenceMealTime = difference
                closestMeal = meal
            }
        }
        // An unchanged minimum means no meal remains today, so null is returned.
        if(smallestDifferenceMealTime == Long.MAX_VALUE) return null
        else return closestMeal
    }

    /**
     * Today's counterpart of getImageWorkoutT: the first matching body part's URL, or "NotFound".
     */
    private fun getImageWorkout(bodyPartName:String,todayWorkoutData: List<TodayWorkoutData>):String{

        for(item in todayWorkoutData){
            if(item.body_part_name == bodyPartName){
                return item.body_part_url
            }
        }
        return "NotFound"
    }

}
