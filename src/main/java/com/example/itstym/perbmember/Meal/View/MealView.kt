/*
 * Lists the callbacks a meal screen offers its presenter: showing or hiding loaders, recycler
 * views, buttons and text, opening dialogs and toasts, setting titles, names and error messages,
 * highlighting the current day, and recreating or finishing the activity. Most visibility methods
 * take a Boolean that chooses shown or hidden.
 */
package com.example.itstym.perbmember.Meal.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.Network.Model.Meal

interface MealView : MvpView {
    fun setUpFoodAdapterVisibility(isCustomMealSelected: Boolean)
    fun setLoader(isVisible: Boolean)
    fun showConfirmDialog(message : String)
    fun recreateActivity()
    fun setToolbarTitle(title: String)
    fun highLightTodayDay(todayDays : Int)
    fun switchRecyclerView(visibility: Boolean)
    fun setSelectedDietNameTextView(dietName: String)
    fun setSelectedDietName(dietName: String)

    fun showDaySelectionBottomDialog(dietObject: Diet)
    fun showMealRecyclerView(mealTypeNeedToVisibile: Boolean)

    fun showNotEditableMealRecyclerView(mealTypeNeedToVisibile: Boolean)
    fun showDieatPlanRecycler(isVisible: Boolean)
    fun showAddCustomDietPlanNameDialog()
    /**
     * The add dialog receives the whole Diet, while the update dialog gets a single Meal with its
     * list position and an edit string.
     */
    fun showAddMealDataDialog(dietObject: Diet)
    fun showUpdateMealDataDialog(meal: Meal, position: Int, edit: String)
    fun showtoast(charseq : String)

    fun clickMealButtonVisiblity()
    fun addSubmitButtonClicked()
    fun submitButtonVisiblity(status: Boolean)
    fun finishActivity()
    fun setUpCreateDietPlanButtonVisiblity(isVisible: Boolean)
    fun createMealButtonVisiblity(isVisible: Boolean)
    fun setTextViewVisible(isVisible: Boolean)
    fun setErrorMessage(message: String)
    fun setUpAddMealVisibility(isVisible: Boolean)
    fun clearRunnable()
}
