/*
 * Holds an editable list of meals and shows each as a food_item row. Each row is bound through
 * ItemCombat with the edit-mode flag and the shared listener. The add, update, remove and restore
 * methods each change mealItemArrayList in place and then refresh all rows.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.R

import java.util.ArrayList

class FoodItemAdaptor(
    var context: Context,
    var mealItemArrayList: ArrayList<Meal>,
    var isEditMode: Boolean,
    var onMealItemListenerObject: onMealItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return mealItemArrayList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.food_item, parent, false)
        return ItemCombat(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        Log.e("mealItemArrayList", mealItemArrayList.toString())

        (holder as ItemCombat).bindData(
            context, mealItemArrayList[position],
            isEditMode, onMealItemListenerObject

        )
    }

    fun addMealItem(mealItem: Meal) {
        mealItemArrayList.add(mealItem)
        notifyDataSetChanged()
    }

    /**
     * Copies only the name and time onto the existing Meal at position. Its food items stay, and
     * the passed meal itself is not stored.
     */
    fun updateMealItemnameandTime(meal: Meal, position: Int) {
        mealItemArrayList[position].mealName = meal.mealName
        Log.e("Updation", meal.mealName)
        mealItemArrayList[position].mealTime = meal.mealTime
        notifyDataSetChanged()

    }

    /**
     * Appends rather than replaces: an entry holding [x] merged with [y, z] ends up as [x, y, z],
     * with no duplicate check.
     */
    fun updateMealItem(mealItem: Meal, position: Int) {
        Log.e("MealItem", mealItem.foodItemsArray.toString())

        mealItemArrayList[position].foodItemsArray.addAll(mealItem.foodItemsArray)
        Log.e("mealItemList", mealItemArrayList[position].toString())

        notifyDataSetChanged()
    }

    /**
     * position must be in 0 until size. Calling restoreItem with the same Meal and position puts
     * it back where it was.
     */
    fun removeItem(position: Int) {
        mealItemArrayList.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    /**
     * position may range from 0 to size, and size appends at the end.
     */
    fun restoreItem(mealItem: Meal, position: Int) {
        mealItemArrayList.add(position, mealItem)
        notifyItemInserted(position)
        notifyDataSetChanged()

    }

    interface onMealItemListener {
        fun onFoodItemsAddListener(mealItem: Meal, position: Int)
        fun showmealdialog(meal: Meal, position: Int, edit: String)

    }

}
