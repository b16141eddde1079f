/*
 * Row holder for a diet plan. bindData writes the plan's name and then picks one of three
 * backgrounds from static state in MealPresenter: the ongoing selected position and diet id,
 * selectedDietNull and the isSelected flags. It combines this with whether the plan's selectedDays
 * match selectedDays. The first background test can record the row in isSelected, which the second
 * test reads later. The click handler stores the plan's canEditMeal in MealPresenter before it
 * calls the listener.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.itstym.perbmember.Meal.Presenter.MealPresenter
import com.example.itstym.perbmember.Network.Model.Diet
import com.example.itstym.perbmember.R

class Item(itemView: View):
RecyclerView.ViewHolder(itemView){

    fun bindData(context: Context, dietPlan: Diet, selectedDays:Int,
                 dietPlanClickListener: DietPlanAdaptor.onDietPlanSelection, isCustomMeal:Boolean) {
        // The match is an exact, case-sensitive string comparison, and each bind of such a row
        // adds its view again.
        if (dietPlan.dietName == "Custom Meal"){
            MealPresenter.viewsList.add(itemView)
        }
        itemView.findViewById<TextView>(R.id.diet_plan_name).text=dietPlan.dietName
        Log.e("prevDietPosition",""+MealPresenter.onGoingSelectedDietPlanPosition)

        // The !! makes a null selectedDietNull throw here. In every path, the background chosen in
        // this block is overwritten by the block below. What lasts from this block is the
        // isSelected flag set on a day match.
        if(dietPlan.selectedDays!=null && dietPlan.selectedDays.size!=0 && MealPresenter.selectedDietNull!!){
            Log.e("dietSizeZero",""+dietPlan.dietName+" yes")
            if (MealPresenter.checkBodyPartChoosedForSelectedDay(dietPlan.selectedDays,selectedDays)){
                Log.e("SelectedMeal",dietPlan.dietName)
                MealPresenter.isSelected[adapterPosition] = true
              itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.workout_body_part_added)
            }else{
                itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.body_part_unselected)
            }
        }else{
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.body_part_unselected)
        }

        // This test has the highest priority. With an ongoing selection, the plan whose dietPlanId
        // equals onGoingDietId gets workout_selection_bk whatever its days are.
        if (MealPresenter.onGoingSelectedDietPlanPosition != null &&
                MealPresenter.onGoingDietId==dietPlan.dietPlanId){
            Log.e("DietSelected","Yes")
                itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.workout_selection_bk)
        }else{
            Log.e("ElseCase",dietPlan.dietName)
                // With no ongoing selection, the day check runs again without the selectedDietNull
                // condition, so it can mark a row as added even when the first block skipped it.
                if (dietPlan.selectedDays!=null && dietPlan.selectedDays.size!=0 && MealPresenter.onGoingSelectedDietPlanPosition==null) {
                    Log.e("dietSizeZero1",""+dietPlan.dietName+" yes")
                    if (MealPresenter.checkBodyPartChoosedForSelectedDay(dietPlan.selectedDays,selectedDays)){
                        Log.e("SelectedMeal2",dietPlan.dietName)
                        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.workout_body_part_added)
                    }else{
                        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.body_part_unselected)
                    }
            }else{
                    Log.e("ElseElse",dietPlan.dietName)
                    // With an ongoing selection on another plan, only rows flagged in isSelected
                    // can show as added. For example, a flagged plan whose days match gets
                    // workout_body_part_added, while an unflagged one stays body_part_unselected.
                    if (dietPlan.selectedDays!=null && dietPlan.selectedDays.size!=0 && MealPresenter.isSelected[adapterPosition]==true) {
                    Log.e("YesItshould",dietPlan.dietName)
                    if (MealPresenter.checkBodyPartChoosedForSelectedDay(dietPlan.selectedDays,selectedDays)){
                        Log.e("SelectedMeal3",dietPlan.dietName)
                        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.workout_body_part_added)
                    }else{
                        itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.body_part_unselected)
                    }
                }else{
                    itemView.findViewById<RelativeLayout>(R.id.relativeLayout).background = ContextCompat.getDrawable(context, R.drawable.body_part_unselected)
                }
            }
        }
        // canEditMeal is stored before the callback so the listener can read it. adapterPosition
        // is read at click time, not bind time, and the third argument is always false.
        itemView.setOnClickListener {
            MealPresenter.onGoingDietMealCanEdit = dietPlan.canEditMeal
            dietPlanClickListener.onDietPlanClicked(dietPlan,adapterPosition,false,isCustomMeal)
        }
    }
}
