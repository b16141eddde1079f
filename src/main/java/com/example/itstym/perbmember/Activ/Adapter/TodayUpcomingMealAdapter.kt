/*
 * Lists meals, each row holding the meal name and time and a nested, non-scrolling list of its
 * food items. The nested list is driven by TodayUpcomingMealDetailsAdapter. The last row inflates
 * a bottom layout and every other row a middle layout. Both layouts feed the same ViewHolder, so
 * each must hold all three ids.
 */
package com.example.itstym.perbmember.Activ.Adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.example.itstym.perbmember.Network.Model.TodayMealsData
import com.example.itstym.perbmember.R

class TodayUpcomingMealAdapter(var context: Context, var list:ArrayList<TodayMealsData>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
         if(holder is ViewHolder){
              // The image view is in the layout, but meal rows never show it.
              holder.img.visibility = View.GONE
              // For example, a meal "Lunch" at "13:00" shows as "Lunch" with "13:00" on the line
              // below.
              holder.imgText.text=list.get(position).meal_name+"\n"+list.get(position).meal_time
              holder.innerrecycler.layoutManager=LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
              // A fresh inner adapter is built on every bind, so a recycled row never keeps the
              // previous meal's food items.
              holder.innerrecycler.adapter = TodayUpcomingMealDetailsAdapter(context,list.get(position).foodItemsArrayList)
            // The inner list grows to its full height and scrolls together with the outer list.
            holder.innerrecycler.isNestedScrollingEnabled=false


          }


    }

    // The last item uses the bottom layout
    override fun getItemViewType(position: Int): Int {
        // With 3 meals, position 2 is type 1 and positions 0 and 1 are type 0. A single meal is
        // bottom-only, and an empty list asks for no types.
        if (position == list.size - 1) return 1
        else return 0
    }



    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        if(viewType==1){
                val item = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.meal_exercise_bottom_layout, parent, false)
                return ViewHolder(item)
            } else {
                val item = LayoutInflater.from(parent!!.context)
                    .inflate(R.layout.meals_excersice_middle_layout, parent, false)
                return ViewHolder(item)
        }




        }

    override fun getItemCount(): Int {
        return list.size
    }


    public class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        public var imgText= v.findViewById<TextView>(R.id.myImageViewText)
        public var img = v.findViewById<ImageView>(R.id.img_workout)
        public var innerrecycler= v.findViewById<RecyclerView>(R.id.workoutdetailrecycler)

    }
}
