/*
 * Placeholder adapter that draws one exerciseshimmer row per entry in exerciseData. ItemCombatShim
 * binds each row with the exercise and the list size, and no callback is involved.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Model.Exercise
import java.util.ArrayList

class ExerciseAdapterShimmer(
        var context: Context,
        var exerciseData: ArrayList<Exercise>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {

        return exerciseData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {


        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.exerciseshimmer, parent, false)

        return ItemCombatShim(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {


        // This relies on RecyclerView asking only for positions below getItemCount, which returns
        // the current list size.
        val item: ItemCombatShim = holder as ItemCombatShim
        item.bindData(context, exerciseData.get(position), exerciseData.size)
    }

}
