/*
 * Shows placeholder rows, one dietplanshimmer layout per Int in dietPlanData, each bound through
 * ItemShimmerDiet. The row count equals the list size, so an empty list shows nothing.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Meal.Adaptor.ItemShimmerDiet
import com.example.itstym.perbmember.R

import java.util.ArrayList

class DietPlanShimmer(
    var context: Context,
    var dietPlanData: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {



    override fun getItemCount(): Int {
        return dietPlanData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.dietplanshimmer, parent, false)
        return ItemShimmerDiet(view)
    }

    /**
     * Each row gets the Int at its own position; the cast holds because only ItemShimmerDiet
     * holders are created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        ((holder as ItemShimmerDiet).bindData(
            context, dietPlanData[position]
        ))
    }
}
