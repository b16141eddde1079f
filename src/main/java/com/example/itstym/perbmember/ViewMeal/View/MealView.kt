/*
 * Lists the callbacks a presenter uses to drive the meal screen. They cover loader and no-diet
 * states, dialogs for naming a custom diet and choosing days, and which meal list is visible. They
 * also set the toolbar title, highlight today's day, show toasts, and finish or recreate the
 * activity.
 */
package com.example.itstym.perbmember.ViewMeal.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.Network.Model.Diet

// View side of the view meal screen
interface MealView :MvpView


{
    fun noDiet(bool : Boolean)

    fun setLoader(isVisible: Boolean)

    fun showAddCustomDietPlanNameDialog()
    fun setSelectedDietName(dietName: String)
    fun showDaySelectionBottomDialog(dietObject: Diet)
    fun setToolbarTitle(title: String)
    fun switchRecyclerView(t: Boolean)
    fun finishActivity()
    fun setUpFoodAdapterVisibility(isCustomMealSelected: Boolean)
    fun highLightTodayDay(todayDays: Int)
    fun recreateActivity()
    fun showDieatPlanRecycler(isVisible: Boolean)
    fun showMealRecyclerView(mealTypeNeedToVisibile: Boolean)
    fun showNotEditableMealRecyclerView(mealTypeNeedToVisibile: Boolean)
    fun setSelectedDietNameTextView(dietName : String)
    fun showtoast(charseq : String)


}
