/*
 * Shows exercises as exercise_item rows, and ItemCombat binds each one with the exercise, the
 * total count, the selected day and the ExerciseUpdated callback. Through that callback a row
 * reports an exercise, whether it is now selected and whether the user has just added it.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Model.Exercise
import java.util.ArrayList

class ExerciseAdapter(
        var context: Context,
        var exerciseData: ArrayList<Exercise>,
        var exerciseUpdated: ExerciseUpdated,
        var selectedDays: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ExerciseUpdated {
        fun actionOnExercise(exercise: Exercise, isSelected: Boolean, isAddedByUserNow: Boolean)
    }

    override fun getItemCount(): Int {

        return exerciseData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        Log.e("InsideOnCreateExcersice", "yes")

        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.exercise_item, parent, false)

        return ItemCombat(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // If exerciseData shrank without a notify, a position can fall past the end. Such a row is
        // left unbound and keeps whatever it showed before.
        if (position < exerciseData.size) {


            val item: ItemCombat = holder as ItemCombat
            // exerciseData.size is passed so each row knows how many exercises there are in total.
            item.bindData(context, exerciseData.get(position), exerciseData.size, exerciseUpdated, selectedDays)
        }
    }

}
