/*
 * Handles the server's diet-plan answer for one day and builds the meal screen's plan picker from
 * it. On a successful response with a true status, it keeps the two recycler views on the
 * presenter and appends each plan's name and a false flag to MealPresenter's static lists. It then
 * fills a horizontal DietPlanAdaptor whose click listener does the rest of the work. A click first
 * checks MealPresenter.changed and shows a warning dialog if it is set. Otherwise it records the
 * chosen plan and then opens the custom meal dialog, or builds a FoodItemAdaptor on the editable
 * list (with swipe-to-remove and undo) or on the read-only list. A "logout" message clears the
 * login state and restarts at the login screen.
 */
package com.example.itstym.perbmember.Meal.Presenter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.util.Log
import android.view.View
import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Meal.Adaptor.DietPlanAdaptor
import com.example.itstym.perbmember.Meal.Adaptor.FoodItemAdaptor
import com.example.itstym.perbmember.Meal.Recyclerviewlistener.RecyclerItemTouchHelper
import com.example.itstym.perbmember.Meal.View.MealView
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.Network.Model.MealResponse
import com.example.itstym.perbmember.Utils.HelperUtils
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback built for one request; selectedDay is the day being edited, and prevDietPlan
 * is a holder the caller shares, into which every accepted plan click writes the clicked plan so
 * the caller can read the latest choice.
 */
class DietPlanCallback<V : MealView>(private val presenter: MealPresenter<V>, private val selectedDay: Int, private val dietPlanRecyclerView: RecyclerView, private val foodItemsRecyclerView: RecyclerView, private val context: Context, private val prevDietPlan: Ref.ObjectRef<Diet>?, private val notEditableRecyclerView: RecyclerView) : Callback<MealResponse>
{

    override fun onResponse(call: Call<MealResponse>?, response: Response<MealResponse>?)
    {

        // A "logout" answer (sent with HTTP 200) goes to the logout check below; on a
        // non-successful response the body is usually null, so that check reads it with a safe call.
        if (response!!.isSuccessful && response.body()?.message != "logout")
        {
            // When status is false, only the HTTP message is logged, so setLoader(false) and every
            // view change below are skipped.
            if (response.body()!!.status)
            {
                presenter.mvpView!!.submitButtonVisiblity(true)
                // Clears any plan name shown from an earlier load; a click fills it again through
                // setSelectedDietName.
                presenter.mvpView!!.setSelectedDietNameTextView("")

                Log.e("GymId", presenter.dataManager.memberGymId.toString() + " " + presenter.dataManager.memberId + " " + selectedDay)
                Log.e("responseisDiet", response.body().toString())


                // Kept on the presenter so its other methods can reach the same lists after this
                // callback returns.
                presenter.dietPlanGlobalRecyclerView = dietPlanRecyclerView
                presenter.mealDataGlobalRecyclerView = foodItemsRecyclerView


                dietPlanRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                // Stores whatever the presenter's getSelectedDaysDietPlan returns for the full
                // plan list and the current day.
                presenter.allDietPlanArrayObject = presenter.getSelectedDaysDietPlan(response.body()!!.dietPlanArrayList, selectedDay)

                presenter.mvpView!!.setLoader(false)

                for (diet in response.body()!!.dietPlanArrayList)
                {

                    // Names and flags are appended in pairs and never cleared here, so the two
                    // static lists grow by the same count on each response.
                    MealPresenter.DietList.add(diet.dietName)
                    MealPresenter.isSelected.add(false)
                }
                Log.v("DietList", MealPresenter.DietList.toString())
                val dietPlanData = response.body()!!.dietPlanArrayList
                // The adapter gets the full plan list and the day; every plan click runs through
                // the listener below.
                presenter.dietNameAdaperGlobal = DietPlanAdaptor(context, dietPlanData, object : DietPlanAdaptor.onDietPlanSelection
                {
                    @SuppressLint("ClickableViewAccessibility")
                    override fun onDietPlanClicked(dietPlan: Diet, position: Int, selected: Boolean, isCustomMeal: Boolean)
                    {

                        // MealPresenter.changed is set by adding a food item or swiping a meal
                        // away; while it is true, a click only shows the warning dialog, so the
                        // plan, views and adapters stay as they are.
                        if (!MealPresenter.changed)
                        {

                            presenter.mvpView!!.setSelectedDietName(dietPlan.dietName)


                            Log.e("DietClicked", dietPlan.dietName)

                            // Position and id are stored statically as the plan now being edited,
                            // before any branch below runs.
                            MealPresenter.onGoingSelectedDietPlanPosition = position
                            MealPresenter.onGoingDietId = dietPlan.dietPlanId


                            // canEditMeal drives both this visibility call and, further down,
                            // which of the two meal lists is used.
                            if (!dietPlan.canEditMeal)
                            {

                                presenter.mvpView!!.setUpFoodAdapterVisibility(false)

                            } else
                            {
                                presenter.mvpView!!.setUpFoodAdapterVisibility(true)
                            }




                            // The custom plan is recognised only by its exact name; for it no meal
                            // list is built here, and the meals are handled only through the
                            // custom meal dialog.
                            if (dietPlan.dietName == "Custom Meal")
                            {

                                // A plan with no days from the server gets a new list holding just
                                // the current day, e.g. selectedDay 3 gives [3]; the
                                // selectedDietNull flag is set to false at the same time.
                                if (dietPlan.selectedDays == null)
                                {
                                    Log.e("DietPlanNull", "Null")
                                    MealPresenter.selectedDietNull = false

                                    //IF ANY PREVIOUS DATA IS NULL FROM SERVER
                                    dietPlan.selectedDays = ArrayList<Int>()
                                    dietPlan.selectedDays.add(selectedDay)
                                }

                                presenter.tempCustomDietOngoing = dietPlan
                                // The !! throws if the caller passed no holder; otherwise the
                                // caller's holder and the presenter's tempCustomDietOngoing both
                                // point at this same plan object.
                                prevDietPlan!!.element = dietPlan


                                Log.e("DietPlan", dietPlan.toString())


                                // Without the custom-meal flag, a click on the custom plan does
                                // nothing more than record it.
                                if (isCustomMeal)
                                {
                                    presenter.showAddCustomMealDialog(context)
                                }

                            } else
                            {

                                // Only the non-custom path asks the plan adapter to refresh before
                                // the meals are shown.
                                presenter.dietNameAdaperGlobal.updateDietPlan()


                                // Same default as in the custom branch: a missing day list becomes
                                // a list of the current day only.
                                if (dietPlan.selectedDays == null)
                                {

                                    MealPresenter.selectedDietNull = false
                                    Log.e("DietPlanNull", "Null")
                                    dietPlan.selectedDays = ArrayList<Int>()
                                    dietPlan.selectedDays.add(selectedDay)
                                }

                                presenter.tempCustomDietOngoing = dietPlan
                                prevDietPlan!!.element = dietPlan


                                Log.e("DietPlan", dietPlan.toString())

                                if (isCustomMeal)
                                {
                                    presenter.showAddCustomMealDialog(context)
                                } else
                                {

                                    // Editable plans go to foodItemsRecyclerView with editing and
                                    // swipe support; others go to notEditableRecyclerView with no
                                    // add handling.
                                    if (dietPlan.canEditMeal)
                                    {

                                        // Shows the editable list and switches the view to it
                                        // before its adapter is set.
                                        presenter.mvpView!!.showMealRecyclerView(true)
                                        presenter.mvpView!!.switchRecyclerView(true)


                                        foodItemsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                                        // The static meal list points at this plan's own meal_data
                                        // list.
                                        MealPresenter.allMealOfDietPlanArrayObject = dietPlan.meal_data

                                        if (dietPlan.canEditMeal)
                                        {
                                            Log.e("DietPlanData", dietPlan.meal_data.toString())

                                            presenter.sortMealTime(dietPlan.meal_data)
                                        }

                                        Log.e("allMealofDiet", MealPresenter.allMealOfDietPlanArrayObject.toString())
                                        Log.e("allMealofDiet", MealPresenter.allMealOfDietPlanArrayObject.toString())

                                        // A new adapter replaces presenter.mealTypeAdaptorGlobal
                                        // on every click, so the swipe and undo code below always
                                        // acts on the adapter of the plan clicked last.
                                        presenter.mealTypeAdaptorGlobal = FoodItemAdaptor(context, dietPlan.meal_data, false, object : FoodItemAdaptor.onMealItemListener
                                        {
                                            override fun showmealdialog(meal: Meal, position: Int, edit: String)
                                            {
                                                Log.e("MealItemClickedEDit", meal.mealName)

                                                // Editing a meal goes through the view's update
                                                // dialog with the meal, its position and the edit
                                                // text from the adapter.
                                                presenter.mvpView!!.showUpdateMealDataDialog(meal, position, edit)
                                            }


                                            override fun onFoodItemsAddListener(mealItem: Meal, position: Int)
                                            {

                                                // The adapter updates the meal at that position, and
                                                // the changed flag then blocks plan switching until
                                                // it is cleared elsewhere.
                                                presenter.mealTypeAdaptorGlobal.updateMealItem(mealItem, position)

                                                MealPresenter.changed = true

                                            }// override method for adding item for a meal

                                        })

                                        foodItemsRecyclerView.setAdapter(presenter.mealTypeAdaptorGlobal)


                                        // swipe left removes a meal, with undo from the snackbar
                                        val itemCallback = RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, true, object : RecyclerItemTouchHelper.RecycleItemTouchHelperListener {
                                            override fun OnSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int)
                                            {

                                                // The adapter position is read before removal; it
                                                // picks the removed meal and is where undo puts it
                                                // back.
                                                val adapterPositon = viewHolder!!.adapterPosition


                                                // The meal comes from the current meal adapter's
                                                // list, the one removeItem changes (a helper left
                                                // from an earlier plan acts on it too).
                                                val removedMeal = presenter.mealTypeAdaptorGlobal.mealItemArrayList[adapterPositon]

                                                // removeItem gets the position reported by the touch
                                                // helper, not adapterPositon.
                                                presenter.mealTypeAdaptorGlobal.removeItem(position)

                                                // Undo puts the meal back but does not reset this
                                                // flag, so plan clicks keep showing the warning.
                                                MealPresenter.changed = true



                                                // The snackbar is anchored to the food list and
                                                // stays for LENGTH_LONG; its action restores the
                                                // saved meal object at the saved position.
                                                val snackbar = Snackbar.make(foodItemsRecyclerView, "Removed From Diet", Snackbar.LENGTH_LONG)
                                                snackbar.setAction("Undo", object : View.OnClickListener {
                                                    override fun onClick(v: View) {
                                                        presenter.mealTypeAdaptorGlobal.restoreItem(removedMeal, adapterPositon)
                                                    }
                                                })
                                                snackbar.setActionTextColor(Color.RED)
                                                snackbar.show()
                                            }

                                            override val isItemViewSwipeEnabled: Boolean get() {

                                                return true
                                            }
                                        })


                                        ItemTouchHelper(itemCallback).attachToRecyclerView(foodItemsRecyclerView)

                                    } else
                                    {

                                        // Read-only plans show the other list and switch the view
                                        // away from the editable one.
                                        presenter.mvpView!!.showNotEditableMealRecyclerView(true)


                                        presenter.mvpView!!.switchRecyclerView(false)



                                        notEditableRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


                                        MealPresenter.allMealOfDietPlanArrayObject = dietPlan.meal_data

                                        if (dietPlan.canEditMeal)
                                        {
                                            Log.e("DietPlanData", dietPlan.meal_data.toString())

                                            presenter.sortMealTime(dietPlan.meal_data)
                                        }

                                        Log.e("allMealofDiet", MealPresenter.allMealOfDietPlanArrayObject.toString())
                                        Log.e("allMealofDiet", MealPresenter.allMealOfDietPlanArrayObject.toString())

                                        presenter.mealTypeAdaptorGlobal = FoodItemAdaptor(context, dietPlan.meal_data, false, object : FoodItemAdaptor.onMealItemListener
                                        {
                                            // Left empty, so food items added on a read-only plan
                                            // neither change the adapter nor set the changed flag.
                                            override fun onFoodItemsAddListener(mealItem: Meal, position: Int)
                                            {

                                            }

                                            override fun showmealdialog(meal: Meal, position: Int, edit: String)
                                            {
                                                Log.e("MealItemClickedEDit", meal.mealName)

                                                // Meals of a read-only plan still open the update
                                                // dialog when the adapter asks.
                                                presenter.mvpView!!.showUpdateMealDataDialog(meal, position, edit)
                                            }
                                        })

                                        notEditableRecyclerView.setAdapter(presenter.mealTypeAdaptorGlobal)

                                    }

                                }
                            }
                        } else
                        {
                            // unsaved changes: warn before switching the diet plan
                            presenter.showWarningDialog(context)
                        }

                    }

                }, selectedDay)
                // The plan list is attached only after its layout manager was set and the listener
                // built, and is then made visible.
                dietPlanRecyclerView.adapter = presenter.dietNameAdaperGlobal

                presenter.mvpView!!.showDieatPlanRecycler(true)


            } else
            {

                Log.e("Issue ", response.message())

            }
        } else
        {
            // Reached both for non-successful responses and for a "logout" message; a
            // non-successful response with no body does nothing here.
            if (response.body()?.message == "logout")
            {

                // The stored login state is cleared before the snackbar and the jump to the login
                // screen.
                presenter.dataManager.setLoggedOut()

                Log.v("LoggedOut", "Yes")

                // The context is cast to Activity here, so a non-Activity context makes this
                // throw.
                HelperUtils.showSnackBar("This account has been logged in with another device", context as Activity)
                val intent = LoginActivity.getStartIntent(context)

                val finalIntent = Intent(intent)
                // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the existing
                // activities, so Back cannot return to this screen.
                finalIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                ContextCompat.startActivity(context, finalIntent, null)
                // The presenter then finishes the current activity as well.
                presenter.finishActivity()

            }// if logged out

        }// else is not successful

    }

    override fun onFailure(call: Call<MealResponse>?, t: Throwable?)
    {
        // Network failures are only logged; the loader and the views stay as they were.
        Log.e("Issue ", t?.message)
    }
}
