/*
 * Loads a gym member's diet plans from the API and drives the meal screen through the attached
 * MealView. getAllDietPlan resets the shared companion state, requests the plans asynchronously,
 * picks the plan that covers the selected day and hands it to a DietPlanAdaptor. Tapping that plan
 * fills the read-only meal list through a FoodItemAdaptor, after sortMealTime puts the meals of an
 * editable plan in clock order. A logout reply from the server ends the session and opens the
 * login screen. The companion fields are shared by every instance, and updatemeal works only after
 * a plan has been tapped and its meal adapter exists.
 */
package com.example.itstym.perbmember.ViewMeal.Presenter

import android.annotation.SuppressLint
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.Network.Model.MealResponse
import com.example.itstym.perbmember.Network.Model.mealSendObject
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.HelperUtils
import com.example.itstym.perbmember.ViewMeal.Adaptor.DietPlanAdaptor
import com.example.itstym.perbmember.ViewMeal.Adaptor.FoodItemAdaptor
import com.example.itstym.perbmember.ViewMeal.View.MealView

import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each call on mvpView uses !!, which throws a NullPointerException when no view is attached. A
 * view must therefore be attached before getAllDietPlan runs, and it must still be attached when
 * the callback arrives.
 */
class MealPresenter<V : MealView>(dataManager: DataManager, c: Context) : BasePresenter<V>(dataManager), MealMvpPresenter<V> {

    /**
     * This state is held at class level, so it outlives any one presenter or screen. Values left
     * by an earlier load stay until getAllDietPlan resets them.
     */
    companion object {
        var onGoingFoodEditingFoodItems: ArrayList<FoodItem> = arrayListOf()
        var allMealOfDietPlanArrayObject: ArrayList<Meal> = arrayListOf()
        var onGoingDietMealCanEdit: Boolean = false
        var onGoingDietId: Int? = null
        var selectedDietNull: Boolean? = true
        var onGoingSelectedDietPlanPosition: Int? = null
        var count: Int = 0
        var changed: Boolean = false
        var counter: Int = 0
        var DietList: ArrayList<String> = arrayListOf()
        var viewsList: ArrayList<View> = arrayListOf()
        var isSelected: ArrayList<Boolean> = arrayListOf()
        /**
         * True when selectedDay is in the list; for example, [1, 3] with day 3 gives true.
         */
        fun checkBodyPartChoosedForSelectedDay(daysForWhichBodyPartSelected: ArrayList<Int>, selectedDay: Int): Boolean {
            return daysForWhichBodyPartSelected.contains(selectedDay)
        }
        var contextList: ArrayList<String> = arrayListOf()
        var createMeal = 0
    }

    var cnfrmButtonClicked: Boolean = false


    lateinit var mealTypeAdaptorGlobal: FoodItemAdaptor
    lateinit var unSavedDiet: ArrayList<Diet>
    lateinit var dietPlanGlobalRecyclerView: RecyclerView
    lateinit var mealDataGlobalRecyclerView: RecyclerView
    lateinit var dietNameAdaperGlobal: DietPlanAdaptor
    lateinit var allDietPlanArrayObject: ArrayList<Diet>
    var changesMade: Boolean = false
    var onGoingSelectedDays: Int = 0
    lateinit var nonEditableMealTypeAdapter: FoodItemAdaptor
    lateinit var tempCustomDietOngoing: Diet


    /**
     * The context must be an Activity whenever the logout branch runs, because that branch casts
     * it to Activity.
     */
    override fun getAllDietPlan(context: Context, dietPlanRecyclerView: RecyclerView, foodItemsRecyclerView: RecyclerView, notEditableRecyclerView: RecyclerView, errorEmpty: TextView, selectedDay: Int) {
        mvpView!!.setLoader(true)
        setTodayDay(selectedDay)


        mvpView!!.showMealRecyclerView(false)
        mvpView!!.showNotEditableMealRecyclerView(false)
        val mAPIService = ApiUtils.getAPIService()
        // Clears the per-plan lists and the selection before the request, so a reply for this day
        // never mixes with entries from an earlier load.
        isSelected.clear()
        onGoingSelectedDays = selectedDay
        onGoingSelectedDietPlanPosition = null
        onGoingDietId = null
        DietList.clear()
        // A fresh list replaces the cleared one, so any code still holding the old DietList
        // reference keeps an empty list.
        DietList = arrayListOf()
        selectedDietNull = true

        // The request runs asynchronously: the method returns at once, and every view update
        // happens in the callbacks below.
        mAPIService.getAllMeals(dataManager.getMemberGymId(), dataManager.getMemberId()).enqueue(object : Callback<MealResponse> {
            override fun onResponse(call: Call<MealResponse?>?, response: Response<MealResponse?>?) {
                if (response!!.isSuccessful && response.body()?.message != "logout") {

                    // A successful HTTP reply whose status is false is only logged.
                    if (response.body()!!.status) {

                        mvpView!!.setSelectedDietNameTextView("")

                        Log.e("GymId", dataManager.getMemberGymId().toString() + " " + dataManager.getMemberId() + " " + selectedDay + "")
                        Log.e("responseisDiet", response.body().toString())
                        dietPlanGlobalRecyclerView = dietPlanRecyclerView // dietPlanList updated
                        mealDataGlobalRecyclerView = foodItemsRecyclerView // meal time list updated
                        dietPlanRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayout.HORIZONTAL, false)

                        // The adaptor below is built from the single plan chosen in the loop, not
                        // from this filtered list.
                        allDietPlanArrayObject = getSelectedDaysDietPlan(response.body()!!.dietPlanArrayList, selectedDay)
                        mvpView!!.setLoader(false)
                        // the last diet plan that covers the selected day is shown
                        var dietplanData: Diet? = null
                        // Adds one name and one false flag per plan, in reply order and whatever
                        // its days, so DietList and isSelected stay the same length. A plan with
                        // null selectedDays can never be chosen here, although
                        // getSelectedDaysDietPlan keeps such plans.
                        for (diet in response.body()!!.dietPlanArrayList) {
                            DietList.add(diet.dietName)
                            isSelected.add(false)
                            if (diet.selectedDays != null) {
                                if (diet.selectedDays.contains(selectedDay)) {
                                    dietplanData = diet
                                }
                            }
                        }
                        if (dietplanData != null) {
                            mvpView!!.noDiet(false)
                            Log.v("DietList", dietplanData.toString())
                            dietNameAdaperGlobal = DietPlanAdaptor(context, dietplanData, object : DietPlanAdaptor.onDietPlanSelection {
                                @SuppressLint("ClickableViewAccessibility")
                                override fun onDietPlanClicked(dietPlan: Diet, position: Int, selected: Boolean, isCustomMeal: Boolean, view: RelativeLayout) {
                                    // Gives the tapped row the selected-plan background.
                                    view.setBackground(ContextCompat.getDrawable(context, R.drawable.workout_body_part_added));

                                    mvpView!!.setSelectedDietName(dietPlan.dietName)
                                    Log.e("DietClicked", dietPlan.dietName)
                                    mvpView!!.setUpFoodAdapterVisibility(true)

                                    // dietName recycler view update selected item
                                    dietNameAdaperGlobal.updateDietPlan()
                                    Log.e("DietPlan", dietPlan.toString())
                                    mvpView!!.showMealRecyclerView(true)
                                    mvpView!!.switchRecyclerView(false)
                                    notEditableRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
                                    // This is the same list object as the plan's meal_data, so the
                                    // in-place sort below also reorders this shared reference and
                                    // the adapter built next.
                                    allMealOfDietPlanArrayObject = dietPlan.meal_data;
                                    // Only editable plans are sorted, and their mealTime strings
                                    // are rewritten as hh:mm a. Plans that cannot be edited keep
                                    // the server's order and text.
                                    if (dietPlan.canEditMeal) {
                                        Log.e("DietPlanData", dietPlan.meal_data.toString())
                                        sortMealTime(dietPlan.meal_data)
                                    }

                                    Log.e("allMealofDiet", allMealOfDietPlanArrayObject.toString())
                                    // Both listener methods are empty, so item actions in this
                                    // read-only list do nothing.
                                    mealTypeAdaptorGlobal = FoodItemAdaptor(context, dietPlan.meal_data, false, object : FoodItemAdaptor.onMealItemListener {
                                        override fun onFoodItemsAddListener(mealItem: Meal, position: Int) {

                                        }

                                        override fun showmealdialog(meal: Meal, position: Int, edit: String) {

                                        }
                                    })
                                    mealTypeAdaptorGlobal.notifyDataSetChanged()
                                    notEditableRecyclerView.adapter = mealTypeAdaptorGlobal
                                    mvpView!!.showNotEditableMealRecyclerView(true)
                                }
                            }, selectedDay)
                            dietPlanRecyclerView.adapter = dietNameAdaperGlobal
                            mvpView!!.showDieatPlanRecycler(true)
                        } else {
                            // With no plan for the day, the view shows its no-diet state and the
                            // plan row is hidden.
                            mvpView!!.noDiet(true)
                            dietPlanRecyclerView.visibility = View.GONE
                        }
                    } else {
                        Log.e("Issue ", response.message())
                    }
                } else {

                    // A "logout" answer (HTTP 200) comes here; on any other unsuccessful response
                    // the body is null and nothing is done.
                    if (response.body()?.message == "logout") {

                        dataManager.setLoggedOut()
                        Log.v("LoggedOut", "Yes")
                        // The cast throws ClassCastException unless getAllDietPlan was given an
                        // Activity.
                        HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                        // Start the Intent
                        val startMainActivity = Intent(LoginActivity.getStartIntent(context))
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so pressing
                        // Back on the login screen cannot return to this screen.
                        startMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ContextCompat.startActivity(context, startMainActivity, null)
                        // Closes this screen through the view after the login screen has been
                        // started.
                        finishActivity()
                    }


                }
            }


            override fun onFailure(call: Call<MealResponse?>?, t: Throwable?) {
                // Network failures are only logged, and no view state is changed.
                Log.e("Issue ", t?.message)

            }
        })
    }

    /**
     * Reorders meal_data in place by clock time, so callers holding this list see the new order.
     * Every mealTime must be empty (read as 06:00 AM) or parse as "hh:mm aa", or parse throws;
     * the times are rewritten in place and come back as "hh:mm a".
     */
    fun sortMealTime(meal_data: ArrayList<Meal>) {
        // The pattern parses in the default locale, so the AM/PM markers in mealTime must match
        // that locale.
        val sdf = SimpleDateFormat("hh:mm aa")
        val temp = arrayListOf<Meal>()
        // Rewrites each time as "hour.minute" in 24-hour form so it can be read as a number. For
        // example, "07:05 PM" becomes "19.05"; the minutes are padded to two digits so the
        // numbers order as the times do.
        for (meal in meal_data) {
            val date: Date = sdf.parse(meal.mealTime.ifEmpty { "06:00 AM" }); // no time: 06:00, as the Meal screen sends it
            meal.mealTime = date.hours.toString() + "." + date.minutes.toString().padStart(2, '0')
        }

        if (meal_data.size > 1) {
            // For example, 19.05, 7.30 and 12.00 sort as 7.30, 12.00 and 19.05, which are 07:30
            // AM, 12:00 PM and 07:05 PM.
            meal_data.sortBy { selector(it) }
        }
        val input = SimpleDateFormat("HH:mm")
        val output = SimpleDateFormat("hh:mm a")
        // Turns "19.05" back into "19:05", which "HH:mm" parses, then formats it as a 12-hour
        // time such as "07:05 PM".
        for (meal in meal_data) {
            meal.mealTime = output.format(input.parse(meal.mealTime.replace(".", ":"))).toString()
        }
    }

    /**
     * Valid only after sortMealTime has rewritten mealTime in hour.minute form; a string such as
     * 07:05 PM throws NumberFormatException.
     */
    fun selector(meal: Meal): Double {
        return meal.mealTime.toDouble()
    }

    /**
     * Keeps, in input order, plans with no selectedDays, plans whose days include selectedDay, and
     * every plan that cannot be edited. For day 3, an editable plan on days [1, 2] is dropped, but
     * the same plan with canEditMeal false is kept.
     */
    fun getSelectedDaysDietPlan(dietPlanArrayList: ArrayList<Diet>, selectedDay: Int): ArrayList<Diet> {
        var arrayList = arrayListOf<Diet>()
        for (dietPlan in dietPlanArrayList) {
            if (dietPlan.selectedDays != null) {
                if (dietPlan.selectedDays.contains(selectedDay) || !dietPlan.canEditMeal) {
                    arrayList.add(dietPlan)

                }

            } else {
                arrayList.add(dietPlan)

            }
        }
        return arrayList
    }

    override fun finishActivity() {
        mvpView!!.finishActivity()
    }


    private fun showAddCustomMealDialog(context: Context) {
        mvpView?.showAddCustomDietPlanNameDialog()

    }

    override fun setTodayDay(selectedDay: Int) {
        mvpView?.highLightTodayDay(selectedDay)
    }


    /**
     * Changes the meal object in place and then redraws the list. mealTypeAdaptorGlobal is
     * lateinit and is set only when a plan is tapped, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun updatemeal(meal: Meal, mealName: String, mealTime: String, position: Int) {
        meal.mealName = mealName
        meal.mealTime = mealTime
        mealTypeAdaptorGlobal.updateMealItemnameandTime(meal, position)
        mealTypeAdaptorGlobal.notifyDataSetChanged()
    }

    /**
     * Builds the send form of each meal in order, keeping only non-empty food names. For example,
     * a meal with the foods Oats and an empty name, and an empty time, gives a mealSendObject with
     * time 06:00 and the list [Oats]. The default here is 06:00 without AM, unlike the 06:00 AM
     * that sortMealTime assumes.
     */
    fun convertMealObject(mealData: ArrayList<Meal>): ArrayList<mealSendObject> {
        var mealDataSet = arrayListOf<mealSendObject>()
        for (meal in mealData) {
            var foodItemsList = arrayListOf<String>()
            for (foodItems in meal.foodItemsArray) {
                if (!(foodItems.foodName.equals("")))
                    foodItemsList.add(foodItems.foodName)
            }
            var mealTime = meal.mealTime
            if (mealTime == null || mealTime.length == 0) {
                mealTime = "06:00"
            }
            mealDataSet.add(
                mealSendObject(
                    meal.mealName,
                    mealTime,
                    foodItemsList
                )
            )
        }
        return mealDataSet
    }

    /**
     * Returns seven short day names, starting with Monday, as a new list on each call.
     */
    fun getDays(): ArrayList<String> {
        val daysList = arrayListOf<String>()
        daysList.add("Mon")
        daysList.add("Tue")
        daysList.add("Wed")
        daysList.add("Thu")
        daysList.add("Fri")
        daysList.add("Sat")
        daysList.add("Sun")
        return daysList
    }
}
