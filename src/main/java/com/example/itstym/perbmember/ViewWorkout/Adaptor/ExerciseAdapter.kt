/*
 * Shows exercises in exercise_item rows through ItemCombat, with ExerciseUpdated as the callback
 * that rows are given. The adapter reports two more rows than exerciseData holds, and those
 * trailing rows bind a fixed Exercise rather than list data.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Model.Exercise
import java.util.ArrayList

class ExerciseAdapter(var context: Context, var exerciseData:ArrayList<Exercise>,
                      var exerciseUpdated:ExerciseUpdated, var selectedDays: Int):RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun getItemCount(): Int {
        // For example, with 3 exercises the count is 5, and with an empty list it is 2.
        return exerciseData.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ItemCombat(LayoutInflater.from(context).inflate(R.layout.exercise_item,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // Positions below the list size bind real exercises along with the true size. Every later
        // position builds a new fixed Exercise and passes 100 as the size, so with 3 exercises
        // positions 3 and 4 take the else branch.
        if (position < exerciseData.size) {
            (holder as ItemCombat).
                    bindData(context, exerciseData[position],
                            exerciseData.size, exerciseUpdated, selectedDays) }
        else (holder as ItemCombat).bindData(context, Exercise(0,"djsf","dsjfhg",1,false, ArrayList()),
                100, exerciseUpdated, selectedDays)
    }

    interface ExerciseUpdated{
        fun actionOnExercise(exercise:Exercise, isSelected:Boolean)
    }
}
