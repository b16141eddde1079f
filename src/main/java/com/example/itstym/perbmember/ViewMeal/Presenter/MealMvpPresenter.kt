/*
 * Declares what the meal screen's presenter must do. It is typed to a MealView so an
 * implementation can call back into that screen. It also receives the list widgets and the error
 * text directly as arguments.
 */
package com.example.itstym.perbmember.ViewMeal.Presenter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.ViewMeal.View.MealView

interface MealMvpPresenter<V : MealView> : MvpPresenter<V> {


    fun setTodayDay(selectedDay: Int)

    /**
     * The three RecyclerViews and the empty-state TextView are passed in as arguments. An
     * implementation fills these widgets itself instead of going through a MealView method.
     */
    fun getAllDietPlan(
        context: Context, dietPlanRecyclerView: RecyclerView,
        foodItemsRecyclerView: RecyclerView,
        notEditableFoodItem: RecyclerView,
        errorEmpty: TextView,
        selectedDay :Int
    )

    fun updatemeal(meal: Meal, mealName : String, mealTime: String, position: Int)

    fun finishActivity()
}
