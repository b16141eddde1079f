/*
 * One row per Meal in mealItemArrayList, each inflated from food_item and filled by ItemCombat
 * with the meal, the edit-mode flag and the listener. The add, rename, append, remove and restore
 * methods all edit that list in place by index and then redraw. As a result, row positions always
 * match list indices.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.R

class FoodItemAdaptor(
        var context: Context,
        var mealItemArrayList: ArrayList<Meal>,
        var isEditMode: Boolean,
        var onMealItemListenerObject: onMealItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * The adapter never calls these methods itself; it only hands the listener to each ItemCombat
     * during binding.
     */
    interface onMealItemListener{
        fun showmealdialog(mealItem:Meal,position:Int,edit:String)
        fun onFoodItemsAddListener(mealItem: Meal,position:Int)
    }

    override fun getItemCount(): Int {
        return mealItemArrayList.size
    }


    /**
     * viewType is ignored, so every row uses the same layout. Passing parent with attachToRoot
     * false gives the view the parent's layout params and leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        var view=LayoutInflater.from(context).inflate(R.layout.food_item,parent,false)
        return ItemCombat(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns ItemCombat.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        Log.e("mealItemArrayList",mealItemArrayList.toString())
        (holder as ItemCombat).bindData(context,mealItemArrayList[position],isEditMode,onMealItemListenerObject)
    }

    /**
     * Pending food items stay in MealPresenter.onGoingFoodEditingFoodItems, where a meal's DONE
     * takes them; the rows are redrawn so the meal being edited can show them again.
     */
    fun addFoodItems(foodItems: ArrayList<FoodItem>) = notifyDataSetChanged()

    fun addMealItem(mealItem: Meal){
        mealItemArrayList.add(mealItem)
        notifyDataSetChanged()
    }

    /**
     * Only the name and time are copied into the existing entry, so its food items stay as they
     * are. The position must be within 0 until size, or the list access throws
     * IndexOutOfBoundsException.
     */
    fun updateMealItemnameandTime(meal: Meal,position: Int){
        mealItemArrayList[position].mealName=meal.mealName
        Log.e("Updation",meal.mealName)
        mealItemArrayList[position].mealTime=meal.mealTime
        notifyDataSetChanged()
    }

    fun updateMealItem(mealItem: Meal,position: Int){
        Log.e("MealItem",mealItem.foodItemsArray.toString())
          // The incoming items are appended, not substituted, and nothing is de-duplicated: a meal
          // holding 2 items that receives 3 ends with 5.
          mealItemArrayList[position].foodItemsArray.addAll(mealItem.foodItemsArray)
        Log.e("mealItemList",mealItemArrayList[position].toString())
        notifyDataSetChanged()
    }

    /**
     * Removing an item shifts every later meal down one index. Any position the caller keeps for
     * those meals then points one row earlier.
     */
    fun removeItem(position: Int) {
        mealItemArrayList.removeAt(position)

        // notify the item removed by position
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    /**
     * The position may range from 0 to size inclusive. Restoring with the index that removeItem
     * used puts the meal back in its old slot.
     */
    fun restoreItem(mealItem: Meal, position: Int) {
        mealItemArrayList.add(position, mealItem)
        // notify item added by position
        notifyItemInserted(position)
        notifyDataSetChanged()
    }


}
