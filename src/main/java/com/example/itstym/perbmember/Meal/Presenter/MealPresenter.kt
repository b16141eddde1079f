/*
 * Loads a member's diet plans for one weekday, shows them in RecyclerViews and saves an edited or
 * new plan back to the server. getAllDietPlan fetches every plan through Retrofit and filters them
 * with getSelectedDaysDietPlan. It takes the first match as tempCustomDietOngoing and builds
 * either an editable or a read-only FoodItemAdaptor for its meals. Edits arrive through the
 * adapter listeners and the create and update methods, several of which set the companion changed
 * flag. submitMealInfoToServer validates the plan and opens the view's day-selection sheet;
 * onConfirmButtonClicked, which takes a bottom sheet's progress bar and button, posts the plan as
 * JSON with Volley. State such as the shown plan's meals, pending food items and flags lives in
 * the companion object, so every presenter instance in the process shares it.
 */
package com.example.itstym.perbmember.Meal.Presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Meal.Adaptor.DietPlanAdaptor
import com.example.itstym.perbmember.Meal.Adaptor.FoodItemAdaptor
import com.example.itstym.perbmember.Meal.View.MealView
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.Network.Model.MealResponse
import com.example.itstym.perbmember.Network.Model.addDietPlanObject
import com.example.itstym.perbmember.Network.Model.mealSendObject
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.Network.Volley.VolleySingleton
import com.example.itstym.perbmember.Utils.HelperUtils
import kotlin.jvm.internal.Ref
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.text.SimpleDateFormat

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback

import smartdevelop.ir.eram.showcaseviewlib.GuideView

/**
 * Presenter driving a MealView through the nullable mvpView; calls made with !! throw while no
 * view is attached, while those made with ?. are skipped.
 */
class MealPresenter<V : MealView>(dataManager: DataManager,c: Context) : BasePresenter<V>(dataManager),MealMvpPresenter<V> {

    /**
     * Every plan from the last successful fetch, unfiltered. Because it is lateinit,
     * createDietPlanObject reads it only safely after getAllDietPlan has received plans.
     */
    lateinit var allDietPlanArrayObject : ArrayList<Diet>
    /**
     * Weekday passed to the last getAllDietPlan. submitMealInfoToServer uses it as the only day of
     * a plan that has none, and a successful save resets it to 0.
     */
    var onGoingSelectedDays : Int = 0
    /**
     * Both recycler fields are assigned inside getAllDietPlan's response handling; the create
     * methods scroll them, so they rely on a response having arrived first.
     */
    lateinit var mealDataGlobalRecyclerView: RecyclerView
    lateinit var dietPlanGlobalRecyclerView: RecyclerView
    /**
     * Plan-list adapter. Each rebuild in getAllDietPlan takes its click listener from the previous
     * instance, so an instance must already be assigned before a response with plans arrives.
     */
    lateinit var dietNameAdaperGlobal : DietPlanAdaptor
    /**
     * Adapter over the meals of an editable or newly created plan; updatemeal,
     * createMealTypeObject and the listeners write through it.
     */
    lateinit var mealTypeAdaptorGlobal: FoodItemAdaptor
    /**
     * Adapter over the meals of a plan that cannot be edited, shown in the separate read-only
     * list.
     */
    lateinit var nonEditableMealTypeAdapter: FoodItemAdaptor
    var changesMade : Boolean = false
    var cnfrmButtonClicked:Boolean = false
    companion object {
        /**
         * Meals of the first plan for the day, handed to the adapter built in getAllDietPlan;
         * createDietPlanObject replaces it with an empty list. The getAllDietPlan listeners ignore
         * taps while it is empty.
         */
        var allMealOfDietPlanArrayObject : ArrayList<Meal> = ArrayList()
        /**
         * Index of the shown plan in the plan list: cleared at the start of getAllDietPlan and set
         * to 0 once a plan is shown.
         */
        var onGoingSelectedDietPlanPosition : Int? = null
        /**
         * Whether the shown plan allows meal edits; a successful save resets it to false.
         */
        var onGoingDietMealCanEdit = false
        /**
         * Food items carried over from an earlier edit. getAllDietPlan feeds them into a rebuilt
         * editable adapter, and a successful save replaces the list with an empty one.
         */
        var onGoingFoodEditingFoodItems : ArrayList<FoodItem> = ArrayList()
        var selectedDietNull : Boolean? = true
        var count = 0
        /**
         * Set when a meal or food item is touched through the adapters or addNewMealType; cleared
         * by Discard in showWarningDialog and by a successful save.
         */
        var changed : Boolean = false
        var createMeal = 0
        /**
         * Must be assigned before getAllDietPlan reaches an editable plan, where it is made
         * visible; reading it unassigned throws because it is lateinit.
         */
        lateinit var  submitButton : Button

        var DietList = ArrayList<String>()
        var viewsList = ArrayList<View>()
        var contextList = ArrayList<String>()
        var counter = 0
        /**
         * True when selectedDay appears anywhere in the list; repeated days make no difference.
         */
        fun checkBodyPartChoosedForSelectedDay(daysForWhichBodyPartSelected : ArrayList<Int>,selectedDay : Int) : Boolean {
            return daysForWhichBodyPartSelected.contains(selectedDay)
        }
        var isSelected  = ArrayList<Boolean>()
        /**
         * Shows a tour hint over targetView that closes on a tap anywhere and leads on to the next
         * step (ShowTourListener); the title argument is not shown.
         */
        fun showTour(context: Context,title : String,contentText:String,targetView : View){
            GuideView.Builder(context)
                    .setContentText(contentText)
                    .setGravity(GuideView.Gravity.center)
                    .setDismissType(GuideView.DismissType.anywhere)
                    .setTargetView(targetView)
                    .setGuideListener(ShowTourListener(context))
                    .build()
                    .show()
        }
        /**
         * Id of the plan shown, set together with the position in getAllDietPlan; null from the
         * start of each fetch until a plan is shown.
         */
        var onGoingDietId : Int? = null
    }

    /**
     * Delegates to the view; the logout path of onConfirmButtonClicked calls it after starting the
     * login screen.
     */
    override fun finishActivity() {
        mvpView!!.finishActivity()
    }

    /**
     * Resets the per-day state, then asks for all of the member's plans by gym and member id.
     * Everything after the request runs in the Retrofit callback; onFailure only logs the
     * throwable.
     */
    override fun getAllDietPlan(context:Context,dietPlanRecyclerView : RecyclerView,foodItemsRecyclerView: RecyclerView,notEditableRecyclerView:RecyclerView,errorEmpty:TextView,selectedDay:Int) {
        mvpView!!.setLoader(true)
        mvpView!!.clickMealButtonVisiblity()
        setTodayDay(selectedDay)
        mvpView!!.showMealRecyclerView(false)
        mvpView!!.showNotEditableMealRecyclerView(false)
        val apiService = ApiUtils.getAPIService()
        var customDiet : Diet? = null
        // Clearing selection, position, id and names first keeps an earlier day's choice from
        // carrying into this fetch.
        isSelected.clear()
        onGoingSelectedDays = selectedDay
        onGoingSelectedDietPlanPosition = null
        onGoingDietId = null
        DietList.clear()
        DietList = ArrayList()
        selectedDietNull = true
        apiService.getAllMeals(dataManager.getMemberGymId(), dataManager.getMemberId()).enqueue(object: Callback<MealResponse> {
            override fun onFailure(call: Call<MealResponse>, t: Throwable) {
                Log.e("Response","response $t")
            }

            override fun onResponse(call: Call<MealResponse>, response: retrofit2.Response<MealResponse>) {
                // The DietPlanCallback handler runs on the same response, with a fresh ObjectRef,
                // before the handling below.
                DietPlanCallback(this@MealPresenter, selectedDay, dietPlanRecyclerView, foodItemsRecyclerView, context, Ref.ObjectRef(), notEditableRecyclerView).onResponse(call, response)
                if(response.isSuccessful && response.body()!!.status) {
                    Log.e("ResponseMeal", "Response $response")
                    allDietPlanArrayObject = response.body()!!.dietPlanArrayList
                    if (allDietPlanArrayObject.isNotEmpty())
                    {
                        // Each qualifying plan rebuilds the plan adapter from the day's filtered
                        // list, so the last rebuild wins. An editable plan only counts when its
                        // days include selectedDay, and break stops at the first matching day.
                        for (everyDiet in allDietPlanArrayObject) {
                            // Plans that cannot be edited go to the read-only list; the flag is set
                            // below from the plan shown.
                            if (!everyDiet.canEditMeal) {
                                onGoingDietMealCanEdit = everyDiet.canEditMeal
                                dietNameAdaperGlobal = DietPlanAdaptor(context, getSelectedDaysDietPlan(allDietPlanArrayObject,selectedDay),dietNameAdaperGlobal.dietPlanClickListener,selectedDay)
                                dietPlanRecyclerView.adapter = dietNameAdaperGlobal
                                mvpView?.showNotEditableMealRecyclerView(true)
                            }
                            else {
                                for(allDays in everyDiet.selectedDays) {
                                    if (allDays == selectedDay) {
                                        dietNameAdaperGlobal = DietPlanAdaptor(context, getSelectedDaysDietPlan(allDietPlanArrayObject,selectedDay),dietNameAdaperGlobal.dietPlanClickListener,selectedDay)
                                        dietPlanRecyclerView.adapter = dietNameAdaperGlobal
                                        mvpView?.showMealRecyclerView(true)
                                        break
                                    }
                                }
                            }
                        }
                        mvpView?.setUpCreateDietPlanButtonVisiblity(false)
                        mvpView?.createMealButtonVisiblity(false)
                        // No plan is shown when the filtered list is empty, or when none lists the
                        // day and none is editable. Example: A editable on days [1,3], B read-only
                        // on [5]. Day 2 filters to [B]; B neither lists 2 nor is editable, so the
                        // message shows. Day 1 filters to [A,B], and A is shown.
                        if ((getSelectedDaysDietPlan(allDietPlanArrayObject,selectedDay)).size == 0 ||
                            (!(getSelectedDaysDietPlan(allDietPlanArrayObject,selectedDay).any {it.selectedDays?.contains(selectedDay) == true }) && !(getSelectedDaysDietPlan(allDietPlanArrayObject,selectedDay).any {it.canEditMeal }))) {
                            mvpView?.setTextViewVisible(true)
                            dietPlanRecyclerView.visibility = View.GONE
                            mvpView?.showNotEditableMealRecyclerView(false)
                            mvpView?.setErrorMessage("No Meal plan for the day")
                        }
                        else {
                            mvpView?.setTextViewVisible(false)
                            mvpView?.setUpCreateDietPlanButtonVisiblity(true)
                            try {
                                // The filtered list is non-empty here, so first() is the earliest
                                // of the day's plans in server order.
                                allMealOfDietPlanArrayObject = (getSelectedDaysDietPlan(allDietPlanArrayObject,selectedDay)).first().meal_data
                            }
                            catch (e : Exception) {
                                e.printStackTrace()
                            }
                            customDiet = (getSelectedDaysDietPlan(allDietPlanArrayObject,selectedDay).first())
                            // This plan becomes the one that addNewMealType,
                            // submitMealInfoToServer and the confirm step work on, replacing any
                            // plan built by createDietPlanObject.
                            tempCustomDietOngoing = customDiet!!
                            onGoingDietMealCanEdit = customDiet!!.canEditMeal

                            if (!onGoingDietMealCanEdit)
                            {
                                // For read-only meals, taps open the update dialog, and food
                                // additions still go into this adapter and set changed.
                                nonEditableMealTypeAdapter = FoodItemAdaptor(context,allMealOfDietPlanArrayObject,onGoingDietMealCanEdit, object : FoodItemAdaptor.onMealItemListener {
                                    override fun showmealdialog(meal: Meal, position : Int,edit : String) {
                                        if (allMealOfDietPlanArrayObject.isNotEmpty())
                                            mvpView?.showUpdateMealDataDialog(meal, position, edit)
                                    }

                                    override fun onFoodItemsAddListener(mealItem: Meal, position: Int) {
                                        if (allMealOfDietPlanArrayObject.isNotEmpty()) {
                                            nonEditableMealTypeAdapter.updateMealItem(mealItem, position)
                                            changed = true
                                        }
                                    }

                                })
                                mvpView?.setUpAddMealVisibility(false)
                                mealDataGlobalRecyclerView = foodItemsRecyclerView
                                dietPlanGlobalRecyclerView = dietPlanRecyclerView
                                notEditableRecyclerView.adapter = nonEditableMealTypeAdapter
                                mvpView?.showNotEditableMealRecyclerView(true)
                                mvpView?.clickMealButtonVisiblity()
                                mvpView?.clearRunnable()
                            }
                            else
                            {
                                // Editable meals get the add-meal control, the create button and
                                // the submit button; changesMade restarts at false for each fresh
                                // adapter.
                                mvpView?.setUpAddMealVisibility(true)
                                mvpView?.setUpFoodAdapterVisibility(true)
                                mvpView?.createMealButtonVisiblity(true)
                                mvpView?.clickMealButtonVisiblity()
                                mealDataGlobalRecyclerView = foodItemsRecyclerView
                                mealDataGlobalRecyclerView.visibility = View.VISIBLE
                                dietPlanGlobalRecyclerView = dietPlanRecyclerView
                                // Both listeners set changed before acting and do nothing while
                                // the meal list is empty.
                                mealTypeAdaptorGlobal = FoodItemAdaptor(context,allMealOfDietPlanArrayObject,onGoingDietMealCanEdit,onMealItemListenerObject = object : FoodItemAdaptor.onMealItemListener{
                                    override fun showmealdialog(meal: Meal, position: Int, mode: String) {
                                        if (allMealOfDietPlanArrayObject.isNotEmpty()) {
                                            changed = true
                                            mvpView?.showUpdateMealDataDialog(meal, position, mode)
                                        }

                                    }

                                    override fun onFoodItemsAddListener(mealItem: Meal, position: Int) {
                                        if (allMealOfDietPlanArrayObject.isNotEmpty()) {
                                            changed = true
                                            mealTypeAdaptorGlobal.updateMealItem(mealItem,position)
                                        }

                                    }

                                })
                                submitButton.visibility = View.VISIBLE
                                changesMade = false
                                mealDataGlobalRecyclerView.adapter = mealTypeAdaptorGlobal
                                mvpView?.clickMealButtonVisiblity()
                                // Food items kept from a previous edit stay pending for that meal's
                                // DONE; the new adapter's rows are redrawn so the meal can show them.
                                if (onGoingFoodEditingFoodItems.isNotEmpty())
                                {
                                    mvpView?.clearRunnable()
                                    mvpView?.setUpFoodAdapterVisibility(true)
                                    mealTypeAdaptorGlobal.addFoodItems(onGoingFoodEditingFoodItems)
                                    Log.v("ReFetch","Completed")
                                }
                            }
                            // The plan shown is the first of the day's plans, position 0 of the
                            // plan list; its id marks it as chosen.
                            onGoingSelectedDietPlanPosition = 0
                            if (onGoingSelectedDietPlanPosition != null)
                            {
                                dietPlanRecyclerView.scrollToPosition(onGoingSelectedDietPlanPosition!!)
                                onGoingDietId = customDiet!!.dietPlanId
                                Log.v("onGoingPosition","${allDietPlanArrayObject[onGoingSelectedDietPlanPosition!!]}$onGoingDietId")
                                dietNameAdaperGlobal.notifyDataSetChanged()
                            }
                        }
                    }
                    else {
                        // The server returned no plans: the message view is shown with whatever
                        // text it already holds and the plan list is hidden.
                        mvpView?.setTextViewVisible(true)
                        dietPlanGlobalRecyclerView = dietPlanRecyclerView
                        dietPlanRecyclerView.visibility = View.GONE
                        mvpView?.clickMealButtonVisiblity()
                    }

                }
                else {
                    // An unsuccessful call or a false status shows a generic error and hides the
                    // plan list.
                    mvpView?.setTextViewVisible(true)
                    mvpView?.setErrorMessage("Something went wrong \n try again later")
                    dietPlanRecyclerView.visibility = View.GONE
                    mvpView?.clickMealButtonVisiblity()
                }
            }

        })


    }
    /**
     * Offers to submit or discard pending edits. Discard clears changed before recreating the
     * activity, and because changed lives in the companion object the recreated screen starts with
     * it false.
     */
    fun showWarningDialog(context: Context) {
        val dialog = AlertDialog.Builder(context).create()
        dialog.setMessage("Please submit your changes or discard to remove them")
        dialog.setButton(AlertDialog.BUTTON_POSITIVE,"Sumbit", object : DialogInterface.OnClickListener {
            override fun onClick(di : DialogInterface?, p1 : Int) {
                mvpView?.addSubmitButtonClicked()
            }
        })
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE,"Discard",object : DialogInterface.OnClickListener {
            override fun onClick(p0: DialogInterface?, p1: Int) {
                changed = false
                mvpView!!.recreateActivity()
            }

        })
        dialog.show()
    }

    @SuppressLint("WrongConstant")
    private fun setNotification(mealTime :String, context:Context,mealT:String) {

    }
    /**
     * Sorts meals in place by time of day. Each "hh:mm aa" time, with empty read as 06:00 AM, is
     * turned into a 24-hour decimal string, the list is ordered numerically, and each time is
     * written back as "hh:mm a". A time that doesn't parse throws a ParseException; AM/PM markers
     * follow the device's default locale.
     */
    fun sortMealTime(meal_data : ArrayList<Meal>) {
        val sdfInput = SimpleDateFormat("hh:mm aa")
        val sortedMeals = ArrayList<Meal>()
        for (f in meal_data) {
            val format1 = sdfInput.parse(f.mealTime.ifEmpty { "06:00 AM" }) // no time: 06:00, as convertMealObject sends it
            // minutes padded to two digits so that the decimal value orders correctly
            f.mealTime = "${format1.hours}.${format1.minutes.toString().padStart(2, '0')}"
        }
        // A single meal needs no ordering, but its time still goes through both conversion passes.
        if (meal_data.size > 1)
        {
            // Example: "07:30 PM", "09:05 AM" and "09:30 AM" become 19.30, 9.05 and 9.30, which
            // sort to 9.05, 9.30, 19.30.
            meal_data.sortBy { selector(it) }
        }
        // Turns "19.30" back into "19:30", parses it as 24-hour time and formats it as "07:30 PM".
        val sdfInput1 = SimpleDateFormat("HH:mm")
        val sdfInput2 = SimpleDateFormat("hh:mm a")
        for (f in meal_data) {
            val format1 = sdfInput1.parse(f.mealTime.replace(".", ":"))
            f.mealTime = sdfInput2.format(format1).toString()
        }
    }
    /**
     * Sort key; meaningful only between the two passes of sortMealTime, when mealTime holds the
     * decimal form. Any other text throws NumberFormatException.
     */
    fun selector(meal: Meal): Double {
        return meal.mealTime.toDouble()
    }
    /**
     * Keeps the server order and includes three kinds of plan: those whose days contain
     * selectedDay, those that cannot be edited (whatever their days), and those with null days.
     * Example: editable [2], read-only [4] and null days, asked for day 3, gives the last two.
     */
    fun getSelectedDaysDietPlan(dietPlanArrayList : ArrayList<Diet>,selectedDay: Int): ArrayList<Diet> {
        val dietPlanList = ArrayList<Diet>()
        for (every in dietPlanArrayList) {
            when (every.selectedDays != null) {
                true -> {
                    if (every.selectedDays.contains(selectedDay) || !every.canEditMeal)
                        dietPlanList.add(every)
                }
                false -> dietPlanList.add(every)
            }
        }
        return dietPlanList
    }
    lateinit var unSavedDiet : ArrayList<Diet>
    fun showAddCustomMealDialog(context: Context) {
        mvpView?.showAddCustomDietPlanNameDialog()
    }
    override fun setTodayDay (selectedDay: Int)  {
        mvpView?.highLightTodayDay(selectedDay)
    }

    /**
     * The plan that submit and add-meal act on. It is set by getAllDietPlan to the day's first
     * plan or by createDietPlanObject to a new one; submitMealInfoToServer checks that it is
     * initialised.
     */
    lateinit var tempCustomDietOngoing : Diet
    /**
     * Builds an unsaved plan with a null id and empty meal and day lists, and inserts it into the
     * plan list at index size-1 of the fetched plans (3 plans gives index 2). Its meals get a new
     * adapter on view. Only the food-add listener sets changed.
     */
    override fun createDietPlanObject(context : Context, customDietName : String,view : RecyclerView) {
        val customDiet = Diet(null,customDietName,true,ArrayList(),ArrayList())
        Log.e("CustomDiet",customDiet.toString())
        tempCustomDietOngoing = customDiet
        dietNameAdaperGlobal.addDietPlan(customDiet,(allDietPlanArrayObject.size-1))
        dietPlanGlobalRecyclerView.scrollToPosition(allDietPlanArrayObject.size-1)
        Log.v("tempMeal",tempCustomDietOngoing.toString())
        allMealOfDietPlanArrayObject = ArrayList()
        mealTypeAdaptorGlobal = FoodItemAdaptor(context,customDiet.meal_data,false, object: FoodItemAdaptor.onMealItemListener {
            override fun showmealdialog(MealItem: Meal, position: Int,edit : String) {
                mvpView!!.showUpdateMealDataDialog(MealItem,position,edit)
            }
            override fun onFoodItemsAddListener(mealItem: Meal, position: Int) {
                mealTypeAdaptorGlobal.updateMealItem(mealItem, position)
                changed = true
            }

        })
        view.adapter = mealTypeAdaptorGlobal
        mvpView!!.setUpFoodAdapterVisibility(true)
    }
    /**
     * Writes the new name and time into the meal object itself, then updates that row and
     * refreshes the whole adapter.
     */
    override fun updatemeal(MealItem : Meal ,mealName:String, mealTime:String, position:Int) {
        MealItem.mealName = mealName
        MealItem.mealTime = mealTime
        mealTypeAdaptorGlobal.updateMealItemnameandTime(MealItem,position)
        mealTypeAdaptorGlobal.notifyDataSetChanged()
    }
    /**
     * Appends a meal with a null id and no food items to the current meal adapter. The scroll
     * target is the last index of the companion meal list, not of customDietObject.
     */
    override fun createMealTypeObject( customDietObject: Diet, mealName: String, mealTime: String) {
        val mealObject = Meal(null,mealName,mealTime,ArrayList())
        createMeal = 1
        Log.v("tempDietDataOnAdd",tempCustomDietOngoing.toString())
        mealTypeAdaptorGlobal.addMealItem(mealObject)
        mealDataGlobalRecyclerView.scrollToPosition(allMealOfDietPlanArrayObject.size-1)
    }
    /**
     * Opens the add-meal dialog for the current plan and sets changed even before a meal is added;
     * throws if no plan has been set yet, as tempCustomDietOngoing is lateinit.
     */
    override fun addNewMealType() {
        mvpView!!.showAddMealDataDialog(tempCustomDietOngoing)
        changed = true
    }
    /**
     * Prepares the current plan for the day-selection sheet. Its days are deduplicated in place,
     * since dietObject is the same object as tempCustomDietOngoing, and an empty day list gets the
     * ongoing day. The first meal without food items stops the whole submit with a toast.
     */
    override fun submitMealInfoToServer( context: Context) {
        if (this::tempCustomDietOngoing.isInitialized) {
            Log.e("finalDietObject",tempCustomDietOngoing.toString())
            val dietObject = tempCustomDietOngoing
            // A LinkedHashSet keeps first-seen order, so [2,5,2] becomes [2,5].
            val finalListForDistinct = LinkedHashSet<Int>()
            finalListForDistinct.addAll(dietObject.selectedDays)
            dietObject.selectedDays.clear()
            dietObject.selectedDays.addAll(finalListForDistinct)
            if (dietObject.selectedDays.size == 0) {
                dietObject.selectedDays.add(onGoingSelectedDays)
            }
            tempCustomDietOngoing.selectedDays
            Log.e("selectedDayMeal", "${tempCustomDietOngoing.selectedDays} ${onGoingSelectedDays}")
            for (e in tempCustomDietOngoing.meal_data) {
                if (e.foodItemsArray.isEmpty()) {
                    Toast.makeText(context,"Please Enter the foodItem in ${e.mealName}",Toast.LENGTH_SHORT).show()
                    Log.e("FoodItem","Please enter the food Item")
                    return
                }
            }

            mvpView!!.showDaySelectionBottomDialog(dietObject)
        }
        else
            mvpView?.showtoast("please select a meal plan")
    }
    /**
     * Seven short day labels starting with Monday.
     */
    fun getDays() : ArrayList<String> {
        val daysList = ArrayList<String>()
        daysList.add("Mon")
        daysList.add("Tue")
        daysList.add("Wed")
        daysList.add("Thu")
        daysList.add("Fri")
        daysList.add("Sat")
        daysList.add("Sun")
        return daysList
    }
    /**
     * Posts the plan to the server. The id is kept only for a plan that has one and cannot be
     * edited; editable or new plans go with a null id. A "logout" message sends the member to
     * login, another reply resets the shared editing state, and a network or HTTP error re-enables
     * Confirm.
     */
    override fun onConfirmButtonClicked(context: Context,dietObject: Diet,progressBar : MaterialProgressBar,
                                        confirmButton : ConstraintLayout,mBottomSheetDialog : BottomSheetDialog) {
        Log.e("ConfirmButtonClicked",dietObject.toString())
        val id = if(dietObject.dietPlanId != null && !dietObject.canEditMeal)
            dietObject.dietPlanId
        else
            null
        Log.e("dietobject",dietObject.toString())
        Log.e("SelectedDays",dietObject.selectedDays.toString())
        // Deduplicates the days again, because the day-selection sheet may have added repeats.
        val finalListForDistinct = LinkedHashSet<Int>()
        finalListForDistinct.addAll(dietObject.selectedDays)
        dietObject.selectedDays.clear()
        dietObject.selectedDays.addAll(finalListForDistinct)
        // The payload is built here from the meals' current order and time strings, so the sort
        // two lines below changes only dietObject.meal_data, not what is sent. A meal time that
        // fails to parse there throws before the request is queued.
        val makeDietObject = addDietPlanObject(dataManager.getMemberId(),id,dietObject.dietName,dietObject.canEditMeal,convertMealObject(dietObject.meal_data),dietObject.selectedDays)
        Log.e("MemberId",dataManager.getMemberId().toString())
        sortMealTime(dietObject.meal_data)
        Log.e("finalDiet", makeDietObject.meal_type_array.toString())
        // The endpoint can be overridden with the gymapp.mealplans.url system property; otherwise
        // the default address is used.
        val URL_DATA = System.getProperty("gymapp.mealplans.url", "https://api.mealplans.example/v2/meal/addDietPlan")
        val jsonObjReq =
            @Suppress("UNCHECKED_CAST")
            object : JsonObjectRequest(Request.Method.POST, URL_DATA, null,
                Response.Listener { responseJsonObj ->
                    val jsonData = JSONObject(responseJsonObj.toString())
                    // The server reports a login from another device; the stored session is
                    // cleared, and the login screen starts in a fresh task before this activity
                    // finishes.
                    if (jsonData.getString("message") == "logout") {
                        dataManager.setLoggedOut()
                        Log.v("LoggedOut","Yes")
                        HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                        val intent = Intent(LoginActivity.getStartIntent(context))
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        ContextCompat.startActivity(context, intent, null)
                        finishActivity()
                    }
                    else{
                        Log.e("responseJsonObj", responseJsonObj.toString())
                        // Resets the shared editing state so the next fetch starts with no pending
                        // food items and no unsaved-change flag.
                        onGoingSelectedDays = 0
                        onGoingDietMealCanEdit = false
                        changed = false
                        onGoingFoodEditingFoodItems = ArrayList()
                        mvpView?.showConfirmDialog("Meal Added Successfully")
                    }

                }, Response.ErrorListener {
                    // a failed save: the loader stops and Confirm can be tapped again
                    progressBar.visibility = View.GONE
                    confirmButton.isEnabled = true
                    mvpView?.showtoast("Something went wrong \n try again later")
                }){
                @Throws(AuthFailureError::class)
                override fun getBody(): ByteArray {
                    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
                    val requestBody = gson.toJson(makeDietObject)
                    return requestBody.toByteArray()
                }

                @Throws(AuthFailureError::class)
                override fun getHeaders(): Map<String, String> {

                    val params = HashMap<String, String>()
                    // The member's access token goes in a custom header; the content type comes
                    // from getBodyContentType.
                    params["membertoken"] = dataManager.getAccessToken()
                    return params
                }
                override fun getBodyContentType(): String {
                    return "application/json; charset=utf-8"
                }
            }
        // The request runs on the app-wide Volley queue, and the listeners above are called on
        // completion.
        VolleySingleton.getInstance(context).addToRequestQueue(jsonObjReq)

    }

    /**
     * Maps meals to the send format: each keeps its name, empty food names are dropped, and a
     * missing or empty time becomes "06:00". Example: "Lunch" with foods "Rice", "" and "Dal" and
     * no time gives ("Lunch", "06:00", ["Rice", "Dal"]).
     */
    fun convertMealObject(mealData : ArrayList<Meal>) : ArrayList<mealSendObject> {
        val finalMealSendObject = ArrayList<mealSendObject>()
        for (everyMeal in mealData) {
            val foodName = ArrayList<String>()
            for (everyFoodItem in everyMeal.foodItemsArray) {
                when (everyFoodItem.foodName)
                {
                    "" -> {

                    }
                    else -> {
                        foodName.add(everyFoodItem.foodName)
                    }
                }

            }
            var mealTime : String? = everyMeal.mealTime
            if (mealTime.isNullOrEmpty())
                mealTime = "06:00"
            finalMealSendObject.add(mealSendObject(everyMeal.mealName , mealTime, foodName ))
        }
        return finalMealSendObject
    }



}
