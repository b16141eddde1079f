/*
 * Binds one Meal to a recycled list row and switches that row between a read-only summary and an
 * edit mode, using the edit_Meal TextView's tag as the mode flag. In view mode the row shows the
 * meal name, the time and a comma-joined line of food names. Entering edit mode shows the edit
 * icons and a nested FoodItemNestedAdapter list whose deletes change the meal's own food list.
 * Taps on no_food_layout append blank entries to the shared
 * MealPresenter.onGoingFoodEditingFoodItems list, shown through one actualFoodItemAdapter per
 * holder. Pressing DONE builds a new Meal and hands it to the listener.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Meal.Presenter.MealPresenter
import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.R
import com.squareup.picasso.Picasso

import java.util.ArrayList

import smartdevelop.ir.eram.showcaseviewlib.GuideView

class ItemCombat(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Created on the first tap on no_food_layout and then reused by this holder on later taps and
     * binds; the isInitialized checks guard every read of it.
     */
    lateinit var actualFoodAdaperGlobalObject: actualFoodItemAdapter
    /**
     * Every call resets visibility, texts, the tag and all click listeners, because a recycled
     * holder still carries the previous row's state.
     */
    fun bindData(
        context: Context,
        mealItem: Meal,
        isEditModeEnalbled: Boolean,
        onMealItemListenerObject: FoodItemAdaptor.onMealItemListener
    ) {
        // Setting createMeal back to 0 right after showing the guide means only the first row
        // bound after the flag was set gets the swipe hint.
        if (MealPresenter.createMeal==1)
       {
           GuideView.Builder(context)
               .setContentText("Swipe Left To Remove Meal")
               .setGravity(GuideView.Gravity.center)
               .setDismissType(GuideView.DismissType.anywhere)
               .setTargetView(itemView)
               .build()
               .show()
           MealPresenter.createMeal=0

       }
        // Resets the row to view mode: edit icons and nested list hidden, text summary shown, and
        // the tag set to "EDIT" for the click handler to read.
        itemView.findViewById<ImageView>(R.id.img_mealtypeedit).visibility=View.GONE
        itemView.findViewById<ImageView>(R.id.img_mealtimeedit).visibility=View.GONE
        itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility=View.GONE
        itemView.findViewById<TextView>(R.id.foodItems).visibility=View.VISIBLE
        itemView.findViewById<TextView>(R.id.edit_Meal).text="EDIT"
        itemView.findViewById<TextView>(R.id.edit_Meal).tag="EDIT"

        itemView.findViewById<TextView>(R.id.mealType).text = mealItem.mealName
        itemView.findViewById<TextView>(R.id.mealTime).text = mealItem.mealTime
        // convertArrayToString may remove the first blank-named food from mealItem itself; e.g.
        // names ["Rice", "", "Egg"] give "Rice", and the list becomes ["Rice", "Egg"].
        var foodNameArrayInString:String? = null
        foodNameArrayInString = mealItem.foodItemsArray.convertArrayToString(
                foodNameArrayInString, context
            )
        // The no-food layout is hidden when there are foods and shown for an empty list.
        if (mealItem.foodItemsArray.size == 0) {
            itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility=View.GONE
            itemView.findViewById<LinearLayout>(R.id.no_food_layout).visibility = View.VISIBLE
        } else {
            itemView.findViewById<LinearLayout>(R.id.no_food_layout).visibility = View.GONE
            itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility=View.VISIBLE
        }
        itemView.findViewById<TextView>(R.id.foodItems).text = foodNameArrayInString
        // The tag, not the visible text, holds the mode, and both here and in the click handler it
        // is compared against the R.string.edit resource.
        if (itemView.findViewById<TextView>(R.id.edit_Meal).tag.equals(context.resources.getString(R.string.edit))) {
            itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility=View.GONE

        }
        // A tag that matches the edit string enters edit mode; any other tag is treated as DONE
        // and commits the row.
        itemView.findViewById<TextView>(R.id.edit_Meal).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.e("selected data ", context.resources.getString(R.string.edit))
                if (itemView.findViewById<TextView>(R.id.edit_Meal).tag.equals(context.resources.getString(R.string.edit)))
                {
                    itemView.findViewById<ImageView>(R.id.img_mealtypeedit).visibility=View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.img_mealtimeedit).visibility=View.VISIBLE
                    itemView.findViewById<TextView>(R.id.edit_Meal).tag="DONE"
                    itemView.findViewById<TextView>(R.id.edit_Meal).text="DONE"
                    Log.e("data is ", "djsfk")
                    itemView.findViewById<TextView>(R.id.foodItems).visibility=View.GONE
                     val myrecycleview=itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle)
                    myrecycleview.visibility=View.VISIBLE
                    myrecycleview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    // Only names of length 0 are dropped here, so whitespace-only names stay; the
                    // same list instance then goes to the nested adapter, so its deletes change
                    // mealItem directly.
                    mealItem.foodItemsArray.removeAll { it.foodName.length==0 }
                    val selection = object : FoodItemNestedAdapter.FoodSelection {
                       // Removes by equality from the meal's list and refreshes the whole nested
                       // list; the position argument is only logged.
                       override fun onFoodDelete(foodItem: FoodItem, position: Int) {
                            Log.e("CrossClicked","Yes it is "+"$foodItem $position")
                            mealItem.foodItemsArray.remove(foodItem)
                            itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).adapter!!.notifyDataSetChanged()
                        }

                    }
                  itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).adapter = FoodItemNestedAdapter(context,selection,mealItem.foodItemsArray)
                   // Showing no_food_layout in edit mode is what lets the user tap to add foods.
                   itemView.findViewById<LinearLayout>(R.id.no_food_layout).visibility=View.VISIBLE
                }
                else
                {   var Editedmealtime=itemView.findViewById<TextView>(R.id.mealType).text.toString()
                    itemView.findViewById<TextView>(R.id.foodItems).visibility=View.VISIBLE
                    itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility=View.GONE
                    Log.e("tag is ",itemView.findViewById<TextView>(R.id.edit_Meal).tag.toString())
                    itemView.findViewById<TextView>(R.id.edit_Meal).tag=context.resources.getString(R.string.edit)
                    itemView.findViewById<TextView>(R.id.edit_Meal).text=context.resources.getString(R.string.edit)
                    itemView.findViewById<ImageView>(R.id.img_mealtimeedit).visibility=View.GONE
                    itemView.findViewById<ImageView>(R.id.img_mealtypeedit).visibility=View.GONE
                    // This is the second list, filled from the shared pending foods, and it is
                    // separate from foodItemsRecycle, which holds the meal's existing foods.
                    itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).visibility=View.GONE
                    itemView.findViewById<LinearLayout>(R.id.no_food_layout).visibility=View.GONE
                    Log.e("FoodItems", MealPresenter.onGoingFoodEditingFoodItems.toString())
                    // The id -1 and the food list come from the shared presenter state, not from
                    // mealItem; the pending foods go only to the row whose food list shows them.
                    // The listener receives the names as they are now shown in the two TextViews.
                    val own = this@ItemCombat::actualFoodAdaperGlobalObject.isInitialized && actualFoodAdaperGlobalObject.foodItemArrayList === MealPresenter.onGoingFoodEditingFoodItems
                    val meal= Meal(-1, itemView.findViewById<TextView>(R.id.mealType).text.toString(),itemView.findViewById<TextView>(R.id.mealTime).text.toString(),if (own) MealPresenter.onGoingFoodEditingFoodItems else ArrayList())
                    // adapterPosition is read at click time, so it reflects the row's current
                    // place in the outer list.
                    onMealItemListenerObject.onFoodItemsAddListener(meal,adapterPosition)
                    // Rebuilds the summary from mealItem's list, which can again drop its first
                    // blank-named food.
                    itemView.findViewById<TextView>(R.id.foodItems).text = mealItem.foodItemsArray.convertArrayToString(
                        null, context)
                    // Replacing the shared list after the hand-off leaves the sent Meal holding
                    // the old list, so the next additions start from an empty list; non-owner rows
                    // leave it as it is.
                    if (own) MealPresenter.onGoingFoodEditingFoodItems = ArrayList()

                }
            }

        })
        // Each tap appends one blank FoodItem("", -1) to the shared pending list, which every row
        // reads and writes.
        itemView.findViewById<LinearLayout>(R.id.no_food_layout).setOnClickListener{

            Log.e("ItemNoLoayout", "clicked "+MealPresenter.onGoingFoodEditingFoodItems)
            itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).visibility=View.VISIBLE
            val myReceviewObject=itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView)
            myReceviewObject.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
            Log.e("adapter position",adapterPosition.toString())
            // The adapter is built once per holder around the meal bound at that moment; later
            // binds of this holder to other meals keep that first adapter.
            if (!::actualFoodAdaperGlobalObject.isInitialized){
                actualFoodAdaperGlobalObject= actualFoodItemAdapter(context, mealItem.foodItemsArray,itemView)
                itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).adapter = actualFoodAdaperGlobalObject
            }
            Log.e("visibility ",itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).visibility.toString())
            val item  = FoodItem("",-1)
            MealPresenter.onGoingFoodEditingFoodItems.add(item)
            // Passes the whole shared list on every tap, not just the new blank item.
            actualFoodAdaperGlobalObject.addFoodItems(MealPresenter.onGoingFoodEditingFoodItems)
            // Scrolls to the index equal to the meal's food count, that is, just past its existing
            // foods.
            itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).scrollToPosition(mealItem.foodItemsArray.size)
            Log.v("onGoingListSise",MealPresenter.onGoingFoodEditingFoodItems.size.toString())
            Log.v("actualGoingListSize",mealItem.foodItemsArray.size.toString())
        }
        // The presenter flag decides on every bind whether the row offers editing at all.
        if (MealPresenter.onGoingDietMealCanEdit)
                itemView.findViewById<TextView>(R.id.edit_Meal).visibility=View.VISIBLE
            else
                itemView.findViewById<TextView>(R.id.edit_Meal).visibility=View.GONE
        // Both edit icons open the same dialog with the same meal, position and "Edit " label.
        itemView.findViewById<ImageView>(R.id.img_mealtypeedit).setOnClickListener{

            onMealItemListenerObject.showmealdialog(mealItem,adapterPosition,"Edit ")

        }

        itemView.findViewById<ImageView>(R.id.img_mealtimeedit).setOnClickListener{

            onMealItemListenerObject.showmealdialog(mealItem,adapterPosition,"Edit ")
        }

    }

    // Joins the food names with ", "; on the first blank name it removes that item,
    // shows a toast and returns what was joined so far.
    private fun ArrayList<FoodItem>.convertArrayToString(
        foodNameInString: String?,
        context: Context
    ): String? {
        var foodNameInString1 = foodNameInString
        Log.e("FoodItemArray", this.toString())
        for (item in this) {
            if (item.foodName.trim().length==0){
                Log.e("ThisisEmpty","Asshole")
                Toast.makeText(context,"Please Enter Food",Toast.LENGTH_SHORT).show()
                this.remove(item)
                return foodNameInString1
            }
            if (foodNameInString1.isNullOrEmpty()) {
                foodNameInString1 = item.foodName
            } else {
                foodNameInString1 = foodNameInString1 + ", " + item.foodName
            }
        }
        return foodNameInString1
    }

    /**
     * Loads a drawable resource id into the given ImageView through Picasso.
     */
    private fun loadImage(imageIcon: Int, context: Context,view:ImageView) {
        Picasso
            .with(context)
            .load(imageIcon)
            .into(view)
    }

}
