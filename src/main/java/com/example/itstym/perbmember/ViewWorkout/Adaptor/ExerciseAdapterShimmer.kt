/*
 * Shows exercises in exerciseshimmer rows through ItemCombatShim, passing each Exercise and the
 * list size. Unlike ExerciseAdapter, it has no callback and no extra rows, so the row count is
 * exactly exerciseData.size.
 */
package com.example.itstym.perbmember.ViewWorkout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewWorkout.Model.Exercise
import java.util.ArrayList

class ExerciseAdapterShimmer(var context: Context, var exerciseData:ArrayList<Exercise>):RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    override fun getItemCount(): Int {
        return exerciseData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return ItemCombatShim(LayoutInflater.from(context).inflate(R.layout.exerciseshimmer,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as ItemCombatShim).bindData(context, exerciseData[position],exerciseData.size)
    }
}
