/*
 * Binds one diet plan row: it shows the plan name and forwards taps to a
 * DietPlanAdaptor.onDietPlanSelection listener. Each tap passes the plan, the holder's position at
 * tap time, isCustomMeal and the row's RelativeLayout, so the listener can restyle that row.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewMeal.Presenter.MealPresenter

class Item(itemView: View): RecyclerView.ViewHolder(itemView)
{
    fun bindData(context: Context, dietPlan: Diet, selectedDays: Int, dietPlanClickListener: DietPlanAdaptor.onDietPlanSelection, isCustomMeal: Boolean)
    {
        itemView.findViewById<TextView>(R.id.diet_plan_name).text = dietPlan.dietName

        Log.e("prevDietPosition", "" + MealPresenter.onGoingSelectedDietPlanPosition)

        // Every bind resets the row to the unselected drawable, because a recycled holder can keep
        // a background set for the row it showed before.
        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.body_part_unselected)

        itemView.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?)
            {
                // This flag is set before the callback, so the listener already sees this plan's
                // edit flag in MealPresenter.
                MealPresenter.onGoingDietMealCanEdit = dietPlan.canEditMeal
                dietPlanClickListener.onDietPlanClicked(dietPlan, adapterPosition, false, isCustomMeal, itemView.findViewById<RelativeLayout>(R.id.relativeLayout))

            }
        })
    }
}
