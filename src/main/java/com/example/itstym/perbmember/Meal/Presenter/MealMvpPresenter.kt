/*
 * Declares what a meal screen presenter offers to a view of type V bounded by MealView: loading
 * diet plans for a chosen day, building diet and meal-type objects, updating a meal, confirming
 * and submitting to a server, and finishing the screen. Several methods take a Context and
 * concrete Android widgets as arguments instead of reaching them through the view interface.
 */
package com.example.itstym.perbmember.Meal.Presenter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Meal.View.MealView
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.Network.Model.Meal
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

interface MealMvpPresenter<V : MealView> : MvpPresenter<V> {
    /**
     * The caller hands over the three recycler views, the error text view and the day index rather
     * than the presenter reading them from the view.
     */
    fun getAllDietPlan(
        context: Context,
        dietPlanRecyclerView: RecyclerView,
        foodItemsRecyclerView: RecyclerView,
        notEditableFoodItem: RecyclerView,
        errorEmpty: TextView,
        selectedDay: Int
    )

    fun addNewMealType()

    fun setTodayDay(selectedDay: Int)

    fun createDietPlanObject(
        context: Context,
        customDietName: String,
        view: RecyclerView
    )

    /**
     * The progress bar, confirm button and bottom sheet dialog arrive as arguments together with
     * the Diet being confirmed.
     */
    fun onConfirmButtonClicked(
        context: Context,
        dietObject: Diet,
        progressBar: MaterialProgressBar,
        confirmButton: ConstraintLayout,
        mBottomSheetDialog: BottomSheetDialog
    )

    fun updatemeal(meal: Meal, mealName: String, mealTime: String, position: Int)

    fun submitMealInfoToServer(context: Context)

    fun createMealTypeObject(
        customDietObject: Diet,
        mealName: String,
        mealTime: String
    )

    fun finishActivity()
}
