/*
 * Drives the dashboard screen. It forwards bottom-navigation and bottom-sheet choices to the view,
 * and turns the member's workouts, water logs and meal plans into AlarmManager broadcasts aimed at
 * AlarmReceiver. Every network call is an asynchronous Retrofit enqueue, and all decisions are
 * made inside the callbacks, so setNotification only starts three requests that may finish in any
 * order and share no state. Member id, gym id, phone, gym time and the custom-meal flag all come
 * from dataManager. A "logout" message from several endpoints marks the member logged out,
 * restarts LoginActivity on a cleared task and finishes the view through finishActivity.
 */
package com.example.itstym.perbmember.Dashboard.Presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.View
import android.widget.Toast

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.Dashboard.View.DashboardActivityView
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Meal.AlarmReceiver
import com.example.itstym.perbmember.Network.Model.BottomSheetModel
import com.example.itstym.perbmember.Network.Model.FirebaseResponse
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.Network.Model.MealResponse
import com.example.itstym.perbmember.Network.Model.UserRegister
import com.example.itstym.perbmember.Network.Model.Water
import com.example.itstym.perbmember.Network.Model.WaterResponse
import com.example.itstym.perbmember.Network.Model.Workout
import com.example.itstym.perbmember.Network.Model.WorkoutResponse
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

import kotlin.comparisons.compareValues

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import smartdevelop.ir.eram.showcaseviewlib.GuideView

/**
 * Generic over the view type so BasePresenter can keep a typed mvpView. Callers should expect
 * mvpView to be absent at times, since most calls go through it with ?. and finishActivity
 * requires it.
 */
class DashboardPresenter<V : DashboardActivityView>(dataManager: DataManager) : BasePresenter<V>(dataManager), DashboardMvpPresenter<V> {

    /**
     * String form of the last tab id that bottomNavigationListener acted on. It is compared with
     * the tapped id so that reselecting the tab already shown does not rebuild its fragment.
     */
    var previd: String = ""

    override fun finishActivity() {
        // Requires an attached view, because !! throws when mvpView is null. It is reached from
        // the logout branches of the network callbacks.
        mvpView!!.finishAct()
    }

    /**
     * Sends the gym id and phone with a fixed first argument of "2" to the second API service. A
     * successful body only logs its message, and a "logout" message forces the logout flow. HTTP
     * errors and transport failures are only logged, so nothing is shown to the user here.
     */
    override fun userRegister(context: Context) {
        dataManager.memberId
        ApiUtils.apiService2.userregister("2", dataManager.memberGymId.toString(), dataManager.memberPhone)
                .enqueue(object : Callback<UserRegister> {
                    override fun onResponse(call: Call<UserRegister>?, response: Response<UserRegister>?) {
                        // Retrofit hands onResponse a non-null response, but body() is null for
                        // HTTP errors. That is why the body is read only inside the isSuccessful
                        // branch.
                        if (response!!.isSuccessful) {
                            if (response.body()!!.success) {
                                Log.e("message", "" + response.body()!!.message)
                            } else if (response.body()!!.message.equals("logout")) {
                                dataManager.setLoggedOut()
                                Log.v("LoggedOut", "Yes")
                                // NEW_TASK is needed to start an activity from a Context that may
                                // not be an Activity. CLEAR_TASK removes the dashboard from the
                                // back stack, so Back cannot return to it after logout.
                                ContextCompat.startActivity(context, Intent(LoginActivity.getStartIntent(context)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK), null)
                                finishActivity()
                            }
                        } else {
                            Log.i("fail", "fail")
                        }
                    }

                    override fun onFailure(call: Call<UserRegister>?, t: Throwable?) {
                        Log.i("failure", "noresponse")
                    }
                })
    }

    /**
     * Starts the workout, water-log and meal requests one after another without waiting. Each
     * callback schedules its own alarms independently, and the water reminders at fixed hours are
     * scheduled only from the workout callback.
     */
    @SuppressLint("WrongConstant")
    override fun setNotification(context: Context) {
        notifyWorkOut(context)
        notifyWater(context)
        setMealNotifications(context)
    }

    /**
     * Fetches the member's workouts. An empty list fires an immediate "no workout" reminder.
     * Otherwise it schedules four daily reminders around the stored gym time plus five daily water
     * reminders. A false status shows a snackbar and may trigger the logout flow.
     */
    @SuppressLint("WrongConstant")
    private fun notifyWorkOut(context: Context) {
        ApiUtils.getAPIService().getWorkout(dataManager.memberId).enqueue(object : Callback<WorkoutResponse> {
            override fun onResponse(call: Call<WorkoutResponse>?, response: Response<WorkoutResponse>?) {
                // This runs before the isSuccessful check, so for an HTTP error body() is null and
                // the log shows the string "null".
                Log.e("ResponseWorkout", response!!.body().toString())

                if (response.isSuccessful) {
                    if (response.body()!!.status) {
                        val workoutArrayList = response.body()!!.workout

                        // The copy (the exercises the member chose) is used only for its size,
                        // which picks between the empty and non-empty branches.
                        val workout = ArrayList<Workout>()

                        for (w in workoutArrayList) {
                            if (w.selected)
                            workout.add(w)
                        }

                        if (workout.size == 0) {
                            // The clone holds the current instant. An alarm whose trigger time has
                            // already passed is delivered at once by AlarmManager, so this
                            // reminder appears as soon as it is scheduled.
                            val calendar1 = Calendar.getInstance().clone() as Calendar

                            val inte9 = Intent(context, AlarmReceiver::class.java)
                            inte9.putExtra("ContentTitle", "Workout")
                            inte9.putExtra("NotificationText", "OMG! no workout added,everyday counts,you are closer to being charismatic!")
                            inte9.putExtra("NotificationID", 5)
                            // Request code 5 keeps this PendingIntent apart from the other workout
                            // alarms. Intents that differ only in extras otherwise resolve to the
                            // same PendingIntent.
                            val w10 = PendingIntent.getBroadcast(context, 5, inte9, PendingIntent.FLAG_CANCEL_CURRENT)

                            val alarmManager5 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            alarmManager5.setRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), 0, w10)
                            Log.v("Empty", calendar1.time.toString())

                        } else {
                            // Expected in "hh:mm aa" form, e.g. "06:30 PM". Any other text makes
                            // sdf.parse throw ParseException, and nothing in this callback catches
                            // it.
                            val gymTime = dataManager.memberGymTime

                            Log.v("Time", gymTime)
                            // hh reads a 12-hour clock and aa the AM/PM marker. The parsed Date
                            // still reports hours 0–23 in local time, so "06:30 PM" gives hours 18
                            // and minutes 30.
                            val sdf = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
                            val date = sdf.parse(gymTime)
                            val currentTime = Calendar.getInstance()
                            // Each reminder gets its own clone so that setting fields does not
                            // change currentTime. currentTime is the reference for every compareTo
                            // check below.
                            val alarmStartTime = currentTime.clone() as Calendar
                            val alarmStartTime1 = currentTime.clone() as Calendar
                            val alarmStartTime2 = currentTime.clone() as Calendar
                            val alarfirst = currentTime.clone() as Calendar
                            val alarsecond = currentTime.clone() as Calendar
                            Log.e("CurrentTime", currentTime.time.toString())

                            alarmStartTime.set(Calendar.HOUR_OF_DAY, date.hours)
                            alarmStartTime.set(Calendar.MINUTE, date.minutes)
                            alarmStartTime.set(Calendar.SECOND, 0)
                            alarmStartTime.set(Calendar.MILLISECOND, 0)

                            // Thirty minutes before gym time. Calendar is lenient by default, so a
                            // negative minute borrows from the hour: for a gym time of 06:10 PM,
                            // HOUR 18 and MINUTE -20 resolve to 17:40.
                            alarfirst.set(Calendar.HOUR_OF_DAY, date.hours)
                            alarfirst.set(Calendar.MINUTE, date.minutes - 30)
                            alarfirst.set(Calendar.SECOND, 0)
                            alarfirst.set(Calendar.MILLISECOND, 0)

                            // Fifteen minutes before gym time, e.g. 18:30 gives 18:15.
                            alarmStartTime1.set(Calendar.HOUR_OF_DAY, date.hours)
                            alarmStartTime1.set(Calendar.MINUTE, date.minutes - 15)
                            alarmStartTime1.set(Calendar.SECOND, 0)
                            alarmStartTime1.set(Calendar.MILLISECOND, 0)

                            // Ninety minutes after gym time. For 18:30 this sets hour 19 and
                            // minute 60, which lenient Calendar rolls to 20:00.
                            alarmStartTime2.set(Calendar.HOUR_OF_DAY, date.hours + 1)
                            alarmStartTime2.set(Calendar.MINUTE, date.minutes + 30)
                            alarmStartTime2.set(Calendar.SECOND, 0)
                            alarmStartTime2.set(Calendar.MILLISECOND, 0)

                            // Sixty minutes after gym time, e.g. 18:30 gives 19:30.
                            alarsecond.set(Calendar.HOUR_OF_DAY, date.hours + 1)
                            alarsecond.set(Calendar.MINUTE, date.minutes)
                            alarsecond.set(Calendar.SECOND, 0)
                            alarsecond.set(Calendar.MILLISECOND, 0)


                            // Any reminder at or before now moves to tomorrow, so the first
                            // trigger is always ahead. Example: with gym at 18:30 and now 18:20,
                            // the 18:00 and 18:15 reminders start tomorrow, while 19:30 and 20:00
                            // still fire today.
                            if (alarfirst.compareTo(currentTime) <= 0) {
                                alarfirst.add(Calendar.DATE, 1)
                            }
                            if (alarmStartTime2.compareTo(currentTime) <= 0) {
                                alarmStartTime2.add(Calendar.DATE, 1)
                            }

                            if (alarmStartTime1.compareTo(currentTime) <= 0) {
                                alarmStartTime1.add(Calendar.DATE, 1)
                            }
                            if (alarsecond.compareTo(currentTime) <= 0) {
                                alarsecond.add(Calendar.DATE, 1)
                            }

                            // The four intents differ only in extras. Intent equality ignores
                            // extras, so the distinct request codes passed to getBroadcast are
                            // what keep them as separate PendingIntents.
                            val inte1 = Intent(context, AlarmReceiver::class.java)
                            inte1.putExtra("ContentTitle", "Workout")
                            inte1.putExtra("NotificationText", "Your Gym is calling, Its showtime")
                            inte1.putExtra("NotificationID", 1)

                            val inte8 = Intent(context, AlarmReceiver::class.java)
                            inte8.putExtra("ContentTitle", "Workout")
                            inte8.putExtra("NotificationText", "Add your weight,time to monitor your success!")
                            inte8.putExtra("NotificationID", 3)


                            val inte10 = Intent(context, AlarmReceiver::class.java)
                            inte10.putExtra("ContentTitle", "Workout")
                            inte10.putExtra("NotificationText", "Worked your ass off,happy gyming. see you tomorrow")
                            inte10.putExtra("NotificationID", 2)

                            val inte2 = Intent(context, AlarmReceiver::class.java)

                            inte2.putExtra("ContentTitle", "Workout")
                            inte2.putExtra("NotificationText", "Your workout plan is updated,get in your gym gear,you know every workout session is a progress!")

                            inte2.putExtra("NotificationID", 4)

                            // Request codes match the NotificationID extras: 1 before gym, 4 plan
                            // update, 2 after gym, 3 weight entry.
                            val w2 = PendingIntent.getBroadcast(context, 1, inte1, PendingIntent.FLAG_CANCEL_CURRENT)
                            val w222 = PendingIntent.getBroadcast(context, 4, inte2, PendingIntent.FLAG_CANCEL_CURRENT)
                            val w6 = PendingIntent.getBroadcast(context, 2, inte10, PendingIntent.FLAG_CANCEL_CURRENT)
                            val w7 = PendingIntent.getBroadcast(context, 3, inte8, PendingIntent.FLAG_CANCEL_CURRENT)

                            val aMactrstart = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val aMupdatestart = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                            val aMcall = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // 24 × 60 × 60 × 1000 = 86,400,000 ms, which still fits an Int. It is
                            // widened to Long for setRepeating.
                            val day = 24 * 60 * 60 * 1000

                            // Repeats daily. The thirty-minutes-before reminder carries request
                            // code 1, and the fifteen-minutes-before one carries request code 4.
                            aMactrstart.setRepeating(AlarmManager.RTC_WAKEUP, alarfirst.getTimeInMillis(), day.toLong(), w2)
                            Log.v("30Min", alarfirst.time.toString())

                            aMupdatestart.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime1.getTimeInMillis(), day.toLong(), w222)
                            Log.v("15Min", alarmStartTime1.time.toString())

                            // The ninety-minutes-after slot delivers the weight-entry text
                            // (request 3).
                            aMcall.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime2.getTimeInMillis(), day.toLong(), w7)
                            Log.v("90Min", alarmStartTime2.time.toString())

                            // Reusing the same AlarmManager does not replace the earlier alarm.
                            // Replacement happens only for a matching PendingIntent, and w6
                            // carries request code 2.
                            aMactrstart.setRepeating(AlarmManager.RTC_WAKEUP, alarsecond.getTimeInMillis(), day.toLong(), w6)
                            Log.v("60Min", alarsecond.time.toString())

                            Log.e("MemberId", dataManager.memberId.toString())


                            /*******  Water Work ********/


                            val alarwater6am = currentTime.clone() as Calendar
                            // Water reminders fall on the hour at 6, 9, 12, 15 and 18. Only
                            // HOUR_OF_DAY, MINUTE and SECOND are set, so the milliseconds of the
                            // current instant are kept.
                            alarwater6am.set(Calendar.HOUR_OF_DAY, 6)
                            alarwater6am.set(Calendar.MINUTE, 0)
                            alarwater6am.set(Calendar.SECOND, 0)

                            val alarwater9am = currentTime.clone() as Calendar
                            alarwater9am.set(Calendar.HOUR_OF_DAY, 9)
                            alarwater9am.set(Calendar.MINUTE, 0)
                            alarwater9am.set(Calendar.SECOND, 0)

                            val alarwater12pm = currentTime.clone() as Calendar
                            alarwater12pm.set(Calendar.HOUR_OF_DAY, 12)
                            alarwater12pm.set(Calendar.MINUTE, 0)
                            alarwater12pm.set(Calendar.SECOND, 0)

                            val alarwater3pm = currentTime.clone() as Calendar
                            alarwater3pm.set(Calendar.HOUR_OF_DAY, 15)
                            alarwater3pm.set(Calendar.MINUTE, 0)
                            alarwater3pm.set(Calendar.SECOND, 0)

                            val alarwater6pm = currentTime.clone() as Calendar
                            alarwater6pm.set(Calendar.HOUR_OF_DAY, 18)
                            alarwater6pm.set(Calendar.MINUTE, 0)
                            alarwater6pm.set(Calendar.SECOND, 0)

                            // Same rule as the workout times: any slot at or before now starts
                            // tomorrow. For example, at 10:30 the 6 AM and 9 AM slots start
                            // tomorrow and the other three fire today.
                            if (alarwater6am.compareTo(currentTime) <= 0) {
                                alarwater6am.add(Calendar.DATE, 1)
                            }
                            if (alarwater9am.compareTo(currentTime) <= 0) {
                                alarwater9am.add(Calendar.DATE, 1)
                            }
                            if (alarwater12pm.compareTo(currentTime) <= 0) {
                                alarwater12pm.add(Calendar.DATE, 1)
                            }
                            if (alarwater3pm.compareTo(currentTime) <= 0) {
                                alarwater3pm.add(Calendar.DATE, 1)
                            }
                            if (alarwater6pm.compareTo(currentTime) <= 0) {
                                alarwater6pm.add(Calendar.DATE, 1)
                            }

                            // All five water intents carry the same title, text and NotificationID
                            // 7. Only the request codes below tell them apart.
                            val ww6am = Intent(context, AlarmReceiver::class.java)
                            ww6am.putExtra("ContentTitle", "Water")
                            ww6am.putExtra("NotificationText", "Quench your thirst ! I will always remind you, sip sip hooray!")
                            ww6am.putExtra("NotificationID", 7)

                            val ww9am = Intent(context, AlarmReceiver::class.java)
                            ww9am.putExtra("ContentTitle", "Water")
                            ww9am.putExtra("NotificationText", "Quench your thirst ! I will always remind you, sip sip hooray!")
                            ww9am.putExtra("NotificationID", 7)

                            val ww12pm = Intent(context, AlarmReceiver::class.java)
                            ww12pm.putExtra("ContentTitle", "Water")
                            ww12pm.putExtra("NotificationText", "Quench your thirst ! I will always remind you, sip sip hooray!")
                            ww12pm.putExtra("NotificationID", 7)

                            val ww3pm = Intent(context, AlarmReceiver::class.java)
                            ww3pm.putExtra("ContentTitle", "Water")
                            ww3pm.putExtra("NotificationText", "Quench your thirst ! I will always remind you, sip sip hooray!")
                            ww3pm.putExtra("NotificationID", 7)

                            val ww6pm = Intent(context, AlarmReceiver::class.java)
                            ww6pm.putExtra("ContentTitle", "Water")
                            ww6pm.putExtra("NotificationText", "Quench your thirst ! I will always remind you, sip sip hooray!")
                            ww6pm.putExtra("NotificationID", 7)

                            // Request code is hour × 100, e.g. 15 × 100 = 1500. The leading factor
                            // of 1 does not change the value.
                            val rr6am = PendingIntent.getBroadcast(context, 1 * 6 * 100, ww6am, PendingIntent.FLAG_CANCEL_CURRENT)
                            val rr9am = PendingIntent.getBroadcast(context, 1 * 9 * 100, ww9am, PendingIntent.FLAG_CANCEL_CURRENT)
                            val rr12pm = PendingIntent.getBroadcast(context, 1 * 12 * 100, ww12pm, PendingIntent.FLAG_CANCEL_CURRENT)
                            val rr3pm = PendingIntent.getBroadcast(context, 1 * 15 * 100, ww3pm, PendingIntent.FLAG_CANCEL_CURRENT)
                            val rr6pm = PendingIntent.getBroadcast(context, 1 * 18 * 100, ww6pm, PendingIntent.FLAG_CANCEL_CURRENT)

                            val alarm6am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val alarm9am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val alarm12pm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                            val alarm3pm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val alarm6pm = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val alarmSpare = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                            // Each trigger time is paired with the PendingIntent keyed by the
                            // previous slot's hour code: 6 AM uses 1800, 9 AM uses 600, and so on.
                            // Because the extras are identical, this pairing only decides which
                            // request code owns which time. Rescheduling one code therefore moves
                            // that slot's time.
                            alarm6am.setRepeating(AlarmManager.RTC_WAKEUP, alarwater6am.getTimeInMillis(), day.toLong(), rr6pm)
                            alarm9am.setRepeating(AlarmManager.RTC_WAKEUP, alarwater9am.getTimeInMillis(), day.toLong(), rr6am)
                            alarm12pm.setRepeating(AlarmManager.RTC_WAKEUP, alarwater12pm.getTimeInMillis(), day.toLong(), rr9am)
                            alarm3pm.setRepeating(AlarmManager.RTC_WAKEUP, alarwater3pm.getTimeInMillis(), day.toLong(), rr12pm)
                            alarm6pm.setRepeating(AlarmManager.RTC_WAKEUP, alarwater6pm.getTimeInMillis(), day.toLong(), rr3pm)
                            Log.v("Water6", alarwater6am.time.toString())
                            Log.v("Water9", alarwater9am.time.toString())
                            Log.v("Water12", alarwater12pm.time.toString())
                            Log.v("Water15", alarwater3pm.time.toString())
                            Log.v("Water18", alarwater6pm.time.toString())
                        }
                    } else {

                        // Shown for every false status, before the logout check, so a forced
                        // logout shows both snackbars. The cast requires context to be an
                        // Activity, otherwise it throws ClassCastException.
                        HelperUtils.showSnackBar("No workout Available", context as Activity)
                        if (response.body()!!.message.equals("logout")) {
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                            ContextCompat.startActivity(context, Intent(LoginActivity.getStartIntent(context)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK), null)
                            finishActivity()
                        }
                    }
                }
            }

            // A transport failure only shows a snackbar. No alarms are scheduled or changed.
            override fun onFailure(call: Call<WorkoutResponse>?, t: Throwable?) {
                HelperUtils.showSnackBar("Network Issue", context as Activity)
            }
        })

    }

    /**
     * Sorts meals in place by time of day by rewriting each mealTime three times. First "hh:mm aa"
     * becomes a "H.mm" number string, then the list is sorted numerically through selector, then
     * each value is rewritten as "hh:mm a". Example: "07:05 PM" becomes "19.05", sorts as 19.05,
     * and returns as "07:05 PM". The Meal objects themselves are changed, so callers see the
     * reformatted times afterwards. A time in any other format throws ParseException.
     */
    @Throws(IOException::class, ParseException::class)
    private fun sortMealTime(meal_data: ArrayList<Meal>) {

        val sdf = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)

        var date: Date
        val arr = ArrayList<Any>()

        // Turn "hh:mm aa" into a sortable "H.mm" number
        for (i in meal_data) {
            date = sdf.parse(i.mealTime)
            // Padding keeps minute order numeric. 19:05 becomes "19.05" rather than "19.5", which
            // would compare as 19.50 and sort after 19:30.
            i.mealTime = date.hours.toString() + "." + date.minutes.toString().padStart(2, '0')
        }

        // Lists of zero or one meal are left in their existing order.
        if (meal_data.size > 1) {
            // ArrayList sorting is stable, so meals with equal times keep their incoming order.
            meal_data.sortWith(Comparator { o1: Meal, o2: Meal -> compareValues(selector(o1), selector(o2)) })
        }

        // Parses the sortable form back after the dot is swapped for a colon, e.g. "19.05" →
        // "19:05".
        val fmt = SimpleDateFormat("HH:mm")
        val fmtOut = SimpleDateFormat("hh:mm a", Locale.ENGLISH)

        for (i in meal_data) {
            // Output uses a 12-hour clock with the English AM/PM marker, as the server writes it
            // and as the later parsing with "hh:mm aa" reads it.
            i.mealTime = fmtOut.format(fmt.parse(i.mealTime.replace(".", ":"))).toString()
        }
    }

    fun selector(meal: Meal): Double {
        return meal.mealTime.toDouble()
    }

    /**
     * Fetches the member's diet plans. Any plan with selectedDays sets the custom-meal flag.
     * Without the flag, a single "no meal" reminder is set for 10:00. With it, meal and water
     * reminders are derived from each plan whose selectedDays contains today. Failures are ignored.
     */
    @SuppressLint("WrongConstant")
    private fun setMealNotifications(context: Context) {

        ApiUtils.getAPIService().getAllMeals(dataManager.memberGymId, dataManager.memberId).enqueue(object : Callback<MealResponse> {

            @SuppressLint("WrongConstant")
            override fun onResponse(call: Call<MealResponse>?, response: Response<MealResponse>?) {
                if (response?.isSuccessful!!) {
                    if (response.body()!!.status) {
                        var dietPlan = response.body()!!.dietPlanArrayList

                        // This method only ever sets the flag and never clears it. Once set, the
                        // custom branch below is taken on every later call.
                        for (dp in dietPlan) {
                            if (dp.selectedDays != null) {
                                dataManager.setCustomMeal()
                            }
                        }

                        if (!dataManager.customMeal) {

                            val currentTime = Calendar.getInstance()
                            val w22 = currentTime.clone() as Calendar
                            w22.set(Calendar.HOUR_OF_DAY, 10)
                            w22.set(Calendar.MINUTE, 0)
                            w22.set(Calendar.SECOND, 0)
                            w22.set(Calendar.MILLISECOND, 0)

                            // 10:00 today if that is still ahead, otherwise 10:00 tomorrow.
                            if (w22.compareTo(currentTime) <= 0) {
                                w22.add(Calendar.DATE, 1)
                            }

                            val alarmManager1 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            val mealempty = Intent(context, AlarmReceiver::class.java)
                            mealempty.putExtra("ContentTitle", "Meal")
                            mealempty.putExtra("NotificationText", "OMG! no Meal added, do asap,how could i take care of you then")
                            mealempty.putExtra("NotificationID", 10)
                            // Request code 8 is also used for the last meal's water alarm in
                            // setMealNotification. AlarmManager keeps one alarm per matching
                            // PendingIntent, so whichever of these is set last is the one kept.
                            val addmealempty = PendingIntent.getBroadcast(context, 8, mealempty, PendingIntent.FLAG_CANCEL_CURRENT)
                            // A one-shot alarm. Unlike the workout reminders, it does not repeat.
                            alarmManager1.set(AlarmManager.RTC_WAKEUP, w22.getTimeInMillis(), addmealempty)
                            Log.v("MealEmpty", w22.time.toString())

                        } else {
                            for (dp in dietPlan) {

                                if (dp.selectedDays != null) {
                                    // Only the plan chosen for today (1 = Monday .. 7 = Sunday)
                                    // gets meal alarms.
                                    if (dp.selectedDays.contains((Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1)) {

                                        // Sorting first makes index 0 the earliest meal and the
                                        // last index the latest. The "first" and "last" labels
                                        // below rely on that order.
                                        sortMealTime(dp.meal_data)

                                        // With three meals or fewer, every meal is scheduled: the
                                        // earliest as "first", the latest as "last", and any in
                                        // between unlabelled. A single meal sits at index 0, so it
                                        // gets only "first".
                                        if (dp.meal_data.size <= 3) {
                                            for (i in dp.meal_data) {
                                                Log.v("MealName :", i.mealName + " " + i.mealTime)
                                                val meal = i.mealTime
                                                Log.v("mealsData", i.toString())

                                                if (dp.meal_data.get(0).equals(i)) {
                                                    setMealNotification(meal, context, "first", i.mealName)
                                                    Log.v("first", "called")
                                                } else {
                                                    if (dp.meal_data.get(dp.meal_data.size - 1).equals(i)) {
                                                        setMealNotification(meal, context, "last", i.mealName)
                                                        Log.v("Last", "called")
                                                    } else {
                                                        setMealNotification(meal, context, "", i.mealName)
                                                        Log.v("any other", "called")
                                                    }
                                                }
                                            }
                                        } else {
                                            // With more than three meals, only a few alarms are
                                            // set. They are built around the meal whose time of
                                            // day is closest to now, as chosen by closestTime.
                                            val closestDate = ArrayList<Date>()
                                            val sdf = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
                                            var date: Date

                                            for (i in dp.meal_data) {
                                                // Times are parsed again from the sorted,
                                                // reformatted strings. A pattern with only time
                                                // fields yields dates on 1 January 1970, which is
                                                // why closestTime compares time of day only.
                                                date = sdf.parse(i.mealTime)
                                                closestDate.add(date)
                                            }

                                            val closestTime1 = closestTime(closestDate)

                                            // closestDate was filled in the same order as
                                            // dp.meal_data, so the returned index points at the
                                            // same meal.
                                            var meal = dp.meal_data.get(closestTime1)


                                            var closestMealTime = meal.mealTime

                                            // If the closest meal is the first or last one, it is
                                            // scheduled with that label. When it is not the last
                                            // meal, the meal after it is also scheduled
                                            // unlabelled.
                                            if (meal == dp.meal_data.get(0) || meal == dp.meal_data.get(dp.meal_data.size - 1)) {
                                                if (dp.meal_data.get(0).equals(meal)) {
                                                    setMealNotification(closestMealTime, context, "first", meal.mealName)
                                                    Log.v("first", "called")
                                                } else {
                                                    if (dp.meal_data.get(dp.meal_data.size - 1).equals(meal)) {
                                                        setMealNotification(closestMealTime, context, "last", meal.mealName)
                                                        Log.v("Last", "called")
                                                    }
                                                }

                                                // Example with five meals: if the closest is index
                                                // 0, indexes 0 ("first") and 1 are scheduled. If the
                                                // closest is index 4, only index 4 ("last") is
                                                // scheduled.
                                                if (closestTime1 != dp.meal_data.size - 1) {
                                                    setMealNotification(dp.meal_data.get(closestTime1 + 1).mealTime, context, "", dp.meal_data.get(closestTime1 + 1).mealName)
                                                }

                                            } else {

                                                // The closest meal lies strictly inside the list.
                                                // The first, last and closest meals are scheduled,
                                                // e.g. indexes 0, 4 and 2 of five.
                                                setMealNotification(dp.meal_data.get(0).mealTime, context, "first", dp.meal_data.get(0).mealName)
                                                setMealNotification(dp.meal_data.get(dp.meal_data.size - 1).mealTime, context, "last", dp.meal_data.get(dp.meal_data.size - 1).mealTime)

                                                setMealNotification(closestMealTime, context, "", meal.mealName)
                                                Log.v("any other", "called")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<MealResponse>?, t: Throwable?) {
            }
        })

    }

    /**
     * Returns the index of the date whose time of day is nearest to the current time of day. Both
     * sides are taken modulo one day of epoch milliseconds. Example: at 13:10, meals at 08:00,
     * 13:00 and 20:00 differ by 5h10m, 10m and 6h50m, so index 1 is returned. An empty list makes
     * Collections.min throw, but this is only called with more than three entries.
     */
    fun closestTime(list: ArrayList<Date>): Int {
        // Compares by time of day only, relative to now
        val diff = Collections.min(list, { p1: Date, p2: Date ->
            if ((Math.abs(p1.time % (24 * 60 * 60 * 1000) - Calendar.getInstance().getTimeInMillis() % (24 * 60 * 60 * 1000))
                            < Math.abs(p2.time % (24 * 60 * 60 * 1000) - Calendar.getInstance().getTimeInMillis() % (24 * 60 * 60 * 1000))))-1
            else  1
        })

        Log.v("Closest Time", diff.toString())
        Log.v("Closest Index", list.indexOf(diff).toString())
        // indexOf finds the first element equal to the minimum. Two meals parsed to the same time
        // therefore resolve to the earlier one.
        return list.indexOf(diff)
    }

    /**
     * From one meal time it builds three instants: c at the meal, c11 one hour before, and c3
     * thirty minutes before. Past instants are pushed one week ahead. The label picks the alarms.
     * "first" gets a prep reminder at c11 (request 11) and water at c3 (request 6). "last" gets
     * water at c3 only (request 8). Anything else gets a prep reminder at c11 (request 13) and a
     * meal message at c (request 10). All are one-shot set calls, and mealName is not used in
     * building them.
     */
    @Throws(ParseException::class)
    @SuppressLint("WrongConstant")
    private fun setMealNotification(mealTime: String, context: Context, mealT: String, mealName: String) {
        val sdf = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        val date = sdf.parse(mealTime)
        val currentTime = Calendar.getInstance()
        val c = currentTime.clone() as Calendar
        val c11 = currentTime.clone() as Calendar
        val c44 = currentTime.clone() as Calendar
        c44.setTimeInMillis(System.currentTimeMillis())
        val c3 = currentTime.clone() as Calendar

        c.setTimeInMillis(System.currentTimeMillis())
        c.set(Calendar.HOUR_OF_DAY, date.hours)
        c.set(Calendar.MINUTE, date.minutes)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)

        c11.setTimeInMillis(System.currentTimeMillis())
        // Lenient Calendar rolls hour -1 back a day. A meal at 00:20 gives 23:20 of the previous
        // day, which the past-time check then moves a week ahead.
        c11.set(Calendar.HOUR_OF_DAY, date.hours - 1)
        c11.set(Calendar.MINUTE, date.minutes)
        c11.set(Calendar.SECOND, 0)
        c11.set(Calendar.MILLISECOND, 0)

        // Only hour and minute are set on c3, so the current seconds and milliseconds remain in
        // its trigger time.
        c3.setTimeInMillis(System.currentTimeMillis())
        c3.set(Calendar.HOUR_OF_DAY, date.hours)
        // Thirty minutes before the meal, e.g. 08:15 gives minute -15, which rolls to 07:45.
        c3.set(Calendar.MINUTE, date.minutes - 30)

        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        when (dayOfWeek) {
        }

        // Past instants move seven days ahead rather than one. Example: a meal at 08:00 computed
        // at 09:00 first fires at 08:00 on the same weekday next week.
        if (c11.compareTo(currentTime) <= 0) {
            c11.add(Calendar.DAY_OF_WEEK, 7)
        }
        if (c.compareTo(currentTime) <= 0) {
            c.add(Calendar.DAY_OF_WEEK, 7)
        }

        if (c3.compareTo(currentTime) <= 0) {
            c3.add(Calendar.DAY_OF_WEEK, 7)
        }

        if (c44.compareTo(currentTime) <= 0) {
            c44.add(Calendar.DATE, 1)
        }

        val m1 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val m2 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val m3 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val m4 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val m5 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val m6 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // Exact string match. Any other label, including the unlabelled case, takes the final else
        // branch.
        if (mealT.equals("first")) {
            val inteA = Intent(context, AlarmReceiver::class.java)
            inteA.putExtra("ContentTitle", "Meal")
            inteA.putExtra("NotificationText", "Start preparing your meal, time to get energy for shining throughout the day")
            inteA.putExtra("NotificationID", 18)

            val inteA1 = Intent(context, AlarmReceiver::class.java)
            inteA1.putExtra("ContentTitle", "Water")
            inteA1.putExtra("NotificationText", "oh! don't dry yourself, gulp some water,keep it cool")
            inteA1.putExtra("NotificationID", 6)

            Log.v("Water1stMeal", c3.time.toString())
            Log.v("First Meal :", c.time.toString())
            Log.v("Meal1hrbefore :", c11.time.toString())

            // Because request codes are fixed per label, every unlabelled meal reuses codes 13 and
            // 10. Only the most recently scheduled middle meal keeps its alarms.
            val rr = PendingIntent.getBroadcast(context, 11, inteA, PendingIntent.FLAG_CANCEL_CURRENT)
            val rr1 = PendingIntent.getBroadcast(context, 6, inteA1, PendingIntent.FLAG_CANCEL_CURRENT)

            m3.set(AlarmManager.RTC_WAKEUP, c11.getTimeInMillis(), rr)
            m2.set(AlarmManager.RTC_WAKEUP, c3.getTimeInMillis(), rr1)

        } else if (mealT.equals("last")) {

            val inteA1 = Intent(context, AlarmReceiver::class.java)
            inteA1.putExtra("ContentTitle", "Water")
            inteA1.putExtra("NotificationText", "Drink water 30 min before dinner.")
            inteA1.putExtra("NotificationID", 8)

            val rr1 = PendingIntent.getBroadcast(context, 8, inteA1, PendingIntent.FLAG_CANCEL_CURRENT)
            Log.v("afterlastMealWater", c3.time.toString())
            Log.v("Last Meal now:", c.time.toString())
            Log.v("Last Meal1hrbefore:", c11.time.toString())
            // For the last meal only the thirty-minutes-before water alarm is set. c and c11 are
            // only logged.
            m4.set(AlarmManager.RTC_WAKEUP, c3.getTimeInMillis(), rr1)

        } else {

            val inteA = Intent(context, AlarmReceiver::class.java)
            inteA.putExtra("ContentTitle", "Meal")
            inteA.putExtra("NotificationText", "Start preparing your meal,your body loves you,good food choices are investment on yourself!")
            inteA.putExtra("NotificationID", 16)

            val inteA1 = Intent(context, AlarmReceiver::class.java)
            inteA1.putExtra("ContentTitle", "Meal")
            inteA1.putExtra("NotificationText", "A beautiful outside starts from healthy inside!")
            inteA1.putExtra("NotificationID", 11)

            val rr1 = PendingIntent.getBroadcast(context, 10, inteA1, PendingIntent.FLAG_CANCEL_CURRENT)
            val rr = PendingIntent.getBroadcast(context, 13, inteA, PendingIntent.FLAG_CANCEL_CURRENT)

            m6.set(AlarmManager.RTC_WAKEUP, c11.getTimeInMillis(), rr)
            m5.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), rr1)

            Log.v("MealNow", c.time.toString())
            Log.v("Meal1hrbefore", c11.time.toString())
        }
    }

    /**
     * Fetches all water logs. If today's glass count is 0, a single "update your water intake"
     * reminder is scheduled for 21:00 of the current day with request code 9. A false status or
     * HTTP error shows a snackbar, and a transport failure shows a toast chosen by connectivity.
     */
    @SuppressLint("WrongConstant")
    fun notifyWater(context: Context) {
        ApiUtils.getAPIService().getAllWaterLogs(dataManager.memberId).enqueue(object : Callback<WaterResponse> {
            override fun onResponse(call: Call<WaterResponse>?, response: Response<WaterResponse>?) {
                if (response!!.isSuccessful) {
                    Log.e(" OTP Response body ", response.body()!!.waterArrayList?.toString() + "ohusun")
                    if (response.body()!!.status) {
                        val count = getTodayWaterLogs(response.body()!!.waterArrayList)
                        if (count == 0) {
                            val c33 = Calendar.getInstance()
                            val c22 = c33.clone() as Calendar

                            // 21:00 is not moved to tomorrow. When called after 21:00 the trigger
                            // time has already passed, and AlarmManager delivers it at once.
                            c22.set(Calendar.HOUR_OF_DAY, 21)
                            c22.set(Calendar.MINUTE, 0)
                            c22.set(Calendar.SECOND, 0)
                            c22.set(Calendar.MILLISECOND, 0)

                            val alarmManager11 = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                            val inte = Intent(context, AlarmReceiver::class.java)
                            inte.putExtra("ContentTitle", "Water")
                            inte.putExtra("NotificationText", "Please update your water intake")
                            inte.putExtra("NotificationID", 9)

                            val canc11 = PendingIntent.getBroadcast(context, 9, inte, PendingIntent.FLAG_CANCEL_CURRENT)
                            alarmManager11.setRepeating(AlarmManager.RTC_WAKEUP, c22.getTimeInMillis(), 0, canc11)
                            Log.v("WaterE", c22.time.toString())
                        }
                        Log.e("Total water Glass", count.toString())
                    } else {
                        HelperUtils.showSnackBar("OTP NOT MATCHED", context as Activity)
                    }
                } else {
                    HelperUtils.showSnackBar("Network issue while verifying otp", context as Activity)
                }
            }

            override fun onFailure(call: Call<WaterResponse>?, t: Throwable?) {
                // HelperUtils.isConnected chooses between a generic network message and a
                // no-connection message.
                if (HelperUtils.isConnected()) {
                    Toast.makeText(context as Activity, "Network Issue", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context as Activity, "Not Connected to Internet", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Returns numWaterGlass of the first entry that HelperUtils.isItTodayDate accepts as today,
     * and 0 when no entry matches or the list is empty. Later entries for today are ignored
     * because of the break.
     */
    private fun getTodayWaterLogs(waterArrayList: ArrayList<Water>): Int {
        var waterGlass = 0
        var todayWaterLog = -1
        val calendar = Calendar.getInstance()
        for (i in 0 until waterArrayList.size) {
            val date = waterArrayList[i].waterDate
            if (HelperUtils.isItTodayDate(date, calendar.timeInMillis)) {
                todayWaterLog = i
                break
            }
        }
        if (todayWaterLog != -1) {
            waterGlass = waterArrayList[todayWaterLog].numWaterGlass
        }
        return waterGlass
    }

    /**
     * Posts the push token with a fixed 1 and the member id. Success only logs the server message,
     * and a "logout" message triggers the forced logout. An HTTP error shows "Member Not Exists",
     * and a transport failure picks its snackbar by connectivity.
     */
    override fun sendFirebaseToken(context: Context, token: String) {
        ApiUtils.getAPIService().addToken(token, 1, dataManager.memberId).enqueue(object : Callback<FirebaseResponse> {
            override fun onResponse(call: Call<FirebaseResponse>?, response: Response<FirebaseResponse>?) {
                if (response!!.isSuccessful) {
                    if (response.body()!!.status) {
                        Log.e("Firebase issue", response.body()!!.message)
                    } else {
                        if (response.body()!!.message.equals("logout")) {
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut", "Yes")
                            HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                            ContextCompat.startActivity(context, Intent(LoginActivity.getStartIntent(context)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK), null)
                            finishActivity()
                        }
                    }
                } else {
                    HelperUtils.showSnackBar("Member Not Exists", context as Activity)
                }
            }

            override fun onFailure(call: Call<FirebaseResponse>?, t: Throwable?) {
                Log.e("Issueftft ", t?.message)
                if (HelperUtils.isConnected()) {
                    HelperUtils.showSnackBar("Network Issue", context as Activity)
                } else {
                    HelperUtils.showSnackBar("No internet Available", context as Activity)
                }
            }
        })
    }

    /**
     * These tab handlers forward to the view with ?., so they do nothing while no view is
     * attached. bottomNavigationListener calls them after its previd check.
     */
    override fun onHomeClicked() {
        mvpView?.showHomeFragment()
    }

    override fun onChatClicked() {
        mvpView?.showChatFragment()
    }

    override fun onDashBoardPlusButtonClicked() {
        mvpView?.showDashBoardBottomDialog()
    }

    override fun onActivClicked() {
        mvpView?.showActivFragment()
    }

    override fun onSettingClicked() {
        mvpView?.showSettingFragment()
    }

    companion object {
        var count = 0
        var counter = 0
        var viewsList = ArrayList<View>()
        var contextList = ArrayList<String>()


    /**
     * Builds and shows a GuideView highlight over targetView with contentText centred, dismissed
     * by a touch anywhere. The empty onDismiss means nothing follows the dismissal. Being in the
     * companion object, it can be called without a presenter instance.
     */
    fun showTour(context: Context, title: String, contentText: String, targetView: View) {
        GuideView.Builder(context)
                .setContentText(contentText)
                .setGravity(GuideView.Gravity.center)
                .setDismissType(GuideView.DismissType.anywhere)
                .setTargetView(targetView)
                .setGuideListener(object : GuideView.GuideListener {
                    override fun onDismiss(view: View?) {
                    }
                })
                .build()
                .show()
    }
    }

    /**
     * Five entries in fixed order. Positions 0–3 match the cases in decideNextActivity, and the
     * fifth entry, at position 4, falls to its else branch.
     */
    override fun getBottomSheetData(): ArrayList<BottomSheetModel> {
        val list = ArrayList<BottomSheetModel>()
        var item = BottomSheetModel(R.drawable.ic_action_add_member, "Add/Edit Workout")
        list.add(item)
        item = BottomSheetModel(R.drawable.ic_action_add_member, "Add/Edit Meal")
        list.add(item)
        item = BottomSheetModel(R.drawable.ic_action_add_member, "Track Water")
        list.add(item)
        item = BottomSheetModel(R.drawable.ic_action_add_member, "Track Weight")
        list.add(item)
        item = BottomSheetModel(0, "")
        list.add(item)
        return list
    }

    /**
     * Positions must stay aligned with the order built in getBottomSheetData, or a row would open
     * the wrong screen.
     */
    override fun decideNextActivity(position: Int) {
        when (position) {
            0 -> mvpView?.openWorkOutActivity()
            1 -> mvpView?.openMealActivity()
            2 -> mvpView?.openTrackWaterActivity()
            3 -> mvpView?.openWeightActivity()
            else -> Log.e("Wrong", "Activity")
        }
    }

    /**
     * Each of the four tabs calls its handler only when its id differs from previd, then records
     * that id. Any other item opens the bottom dialog every time and leaves previd unchanged.
     */
    val bottomNavigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->

        Log.e("Selected item is ", item.itemId.toString())

        when (item.itemId) {

            R.id.action_home -> {
                // Example: Home then Home again shows the home fragment once. Home, Chat, Home
                // shows each of them in turn.
                if (!previd.equals(item.itemId.toString())) {
                    onHomeClicked()
                    previd = item.itemId.toString()
                }
            }

            R.id.action_chat -> {
                if (!previd.equals(item.itemId.toString())) {
                    onChatClicked()
                    previd = item.itemId.toString()
                }
            }

            R.id.action_active -> {
                if (!previd.equals(item.itemId.toString())) {
                    onActivClicked()
                    previd = item.itemId.toString()
                }
            }

            R.id.action_setting -> {
                if (!previd.equals(item.itemId.toString())) {
                    onSettingClicked()
                    previd = item.itemId.toString()
                }
            }

            else -> onDashBoardPlusButtonClicked()

        }

        // Returning true lets BottomNavigationView display the tapped item as selected.
        true
    }
}
