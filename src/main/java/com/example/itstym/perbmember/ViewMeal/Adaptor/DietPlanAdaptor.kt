/*
 * Shows one diet plan as a single diet_plan_data row bound through Item, passing the whole Diet,
 * selectedDays, the click listener and a false flag. The first view it inflates is also pushed
 * into MealPresenter's shared viewsList, gated by MealPresenter.count. onDietPlanSelection reports
 * a click with the plan, position, selection state, custom-meal flag and clicked layout.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewMeal.Presenter.MealPresenter
import com.squareup.picasso.Picasso

class DietPlanAdaptor(
    var context: Context,
    var dietPlanData: Diet, var dietPlanClickListener: onDietPlanSelection,
    var selectedDays: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.diet_plan_data, parent, false)
        // Only the first created view is recorded in the presenter
        if (MealPresenter.count == 0) {
            MealPresenter.viewsList.add(view)
            // count lives in MealPresenter, so once it is 1, later adapters record nothing until
            // it is set back to 0.
            MealPresenter.count += 1
        }

        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

        ((holder as Item).bindData(
            context, dietPlanData,
            selectedDays, dietPlanClickListener, false
        ))

    }

    /**
     * dietPlanData is a var, so callers can assign a new Diet and then call this to rebind the one
     * row.
     */
    fun updateDietPlan() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return 1

    }

    interface onDietPlanSelection {
        fun onDietPlanClicked(
            dietPlan: Diet, position: Int, selected: Boolean,
            isCustomMeal: Boolean, view: RelativeLayout
        )

    }
}

private fun loadImage(imageIcon: Int, context: Context, imageView: ImageView) {
    Picasso.with(context).load(imageIcon).into(imageView)
}
