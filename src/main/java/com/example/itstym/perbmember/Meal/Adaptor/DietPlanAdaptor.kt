/*
 * Feeds diet plans to a RecyclerView and adds one extra row for a custom meal after them. Item
 * binds every row with the selected day count and the click callback. addDietPlan grows the list
 * and reports the new plan through that same callback. Shared state in MealPresenter records the
 * first inflated row view and whether the latest plan can be edited.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.example.itstym.perbmember.Meal.Presenter.MealPresenter
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.R
import com.squareup.picasso.Picasso

import java.util.ArrayList

class DietPlanAdaptor(
    var context: Context,
    var dietPlanData: ArrayList<Diet>,
    var dietPlanClickListener: onDietPlanSelection,
    var selectedDays: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * One more than the plan count: with 3 plans, positions 0 to 2 are plans and position 3 is the
     * custom row.
     */
    override fun getItemCount(): Int = dietPlanData.size + 1

    interface onDietPlanSelection {
        fun onDietPlanClicked(
            dietPlan: Diet,
            position: Int,
            selected: Boolean,
            isCustomMeal: Boolean
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.diet_plan_data, parent, false)
        // A view is stored only while MealPresenter.count is 0, and the increment keeps later rows
        // out of the list.
        if (MealPresenter.count == 0) {
            MealPresenter.viewsList.add(view)
            MealPresenter.count++;
        }
        return Item(view)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // The trailing position has no backing entry, so a placeholder Diet with id 0 and empty
        // lists is built for it.
        if (position == dietPlanData.size) {
            val diet = Diet(0, "Custom Meal", true, ArrayList(), ArrayList())
            holder as Item
            holder.bindData(context, diet, selectedDays, dietPlanClickListener, true);
        } else {
            holder as Item
            val data = dietPlanData[position]
            holder.bindData(context, data, selectedDays, dietPlanClickListener, false);
        }
    }

    fun addDietPlan(dietPlan: Diet, position: Int) {
        dietPlanData.add(dietPlan)
        notifyDataSetChanged()

        MealPresenter.onGoingDietMealCanEdit = dietPlan.canEditMeal

        // Reports the new plan's index, the last in the list, e.g. 2 after adding a third plan.
        dietPlanClickListener.onDietPlanClicked(
            dietPlan,
            dietPlanData.size - 1, false, false
        )
    }

    /**
     * Refreshes every row after dietPlanData has been changed directly.
     */
    fun updateDietPlan() {
        notifyDataSetChanged()
    }


}

private fun loadImage(imageIcon: Int, context: Context, image_view: ImageView)  {
    Picasso.with(context).load(imageIcon).into(image_view)
}
