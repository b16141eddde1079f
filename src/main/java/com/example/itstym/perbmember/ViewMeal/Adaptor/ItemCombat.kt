/*
 * Binds one Meal to a row: it shows the meal's name and time, joins its food names into one text
 * line, and picks the no-food layout or the food list by the item count. Tapping the no-food
 * layout sets up an inner list with an actualFoodItemAdapter, which is created once per holder.
 * Each tap then adds a blank FoodItem to the shared MealPresenter.onGoingFoodEditingFoodItems list
 * and hands that whole list to the adapter. Both edit icons pass the meal and row position to the
 * listener's showmealdialog.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.Network.Model.Meal
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewMeal.Presenter.MealPresenter
import com.squareup.picasso.Picasso

import java.util.ArrayList

class ItemCombat(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(
        context: Context,
        mealItem: Meal,
        isEditModeEnalbled: Boolean,
        onMealItemListenerObject: FoodItemAdaptor.onMealItemListener
    ) {
        itemView.findViewById<ImageView>(R.id.img_mealtypeedit).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.img_mealtimeedit).visibility = View.GONE
        itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.foodItems).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.edit_Meal).text = "EDIT"
        itemView.findViewById<TextView>(R.id.edit_Meal).tag = "EDIT"
        itemView.findViewById<TextView>(R.id.mealType).text = mealItem.mealName
        itemView.findViewById<TextView>(R.id.mealTime).text = mealItem.mealTime
        // The conversion can remove the first blank food item from the meal's own list before the
        // size check below, so the check sees the shortened list. For example, ["Rice", " ",
        // "Dal"] gives "Rice" and leaves ["Rice", "Dal"], with a size of 2.
        val foodNameArrayInString = convertArrayToString(mealItem.foodItemsArray, null, context)
        // With no food items the no-food layout is shown, so the user can tap it to add the first
        // item.
        if (mealItem.foodItemsArray.size == 0) {
            itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.no_food_layout).visibility = View.VISIBLE

        } else {
            itemView.findViewById<LinearLayout>(R.id.no_food_layout).visibility = View.GONE
            itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility = View.VISIBLE
        }
        //set the correct format of food items to the Textview
        itemView.findViewById<TextView>(R.id.foodItems).text = foodNameArrayInString
        // The tag is always "EDIT" from the assignment above, so this branch depends only on the
        // value of the edit string resource.
        if (itemView.findViewById<TextView>(R.id.edit_Meal).tag == context.resources.getString(R.string.edit)) {
            //if layout is not in edit mode then simply turn of visibility of recycler view
            itemView.findViewById<RecyclerView>(R.id.foodItemsRecycle).visibility = View.GONE
        }

        itemView.findViewById<LinearLayout>(R.id.no_food_layout).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Log.e("ItemNoLoayout","clicked " + MealPresenter.onGoingFoodEditingFoodItems.toString())
                itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).visibility = View.VISIBLE
                itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,false)
                Log.e("adapter position", adapterPosition.toString())
                // The holder keeps the first adapter it builds, and that adapter holds the
                // foodItemsArray of the meal bound at that moment. Later taps, even after the
                // holder is rebound to another meal, reuse that same adapter.
                if(!this@ItemCombat::actualFoodAdaperGlobalObject.isInitialized) {
                    actualFoodAdaperGlobalObject = actualFoodItemAdapter(
                        context,
                        mealItem.foodItemsArray,
                        this@ItemCombat.itemView
                    )
                    itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).adapter = actualFoodAdaperGlobalObject
                }
                Log.e("visibility ", itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).visibility.toString())
                // append an empty entry for the user to fill in
                MealPresenter.onGoingFoodEditingFoodItems.add(FoodItem("", -1))
                actualFoodAdaperGlobalObject.addFoodItems(MealPresenter.onGoingFoodEditingFoodItems)
                // The scroll target is this meal's food count, so a meal with 2 items scrolls to
                // index 2.
                itemView.findViewById<RecyclerView>(R.id.foodItemsRecyclerView).scrollToPosition(mealItem.foodItemsArray.size)
                Log.v("onGoingListSise", MealPresenter.onGoingFoodEditingFoodItems.size.toString())
                Log.v("actualGoingListSize", mealItem.foodItemsArray.size.toString())


            }


        })

        itemView.findViewById<ImageView>(R.id.img_mealtypeedit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                // Both icons make the same call with the mode text "Edit ", which includes its
                // trailing space. adapterPosition is read when the icon is clicked, not when the
                // row is bound.
                onMealItemListenerObject.showmealdialog(mealItem, adapterPosition, "Edit ")
            }

        })

        itemView.findViewById<ImageView>(R.id.img_mealtimeedit).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                onMealItemListenerObject.showmealdialog(mealItem, adapterPosition, "Edit ")
            }


        })


    }

    /**
     * The field is assigned only inside the no-food click handler. Reading it before the first tap
     * throws UninitializedPropertyAccessException.
     */
    lateinit var actualFoodAdaperGlobalObject: actualFoodItemAdapter

    /**
     * Joins food names with ", " starting from foodNameInString. On the first blank name it removes that
     * entry, shows a toast and returns the text built so far, so later names are left out.
     */
    private fun convertArrayToString(
        foodItemsArray: ArrayList<FoodItem>,
        foodNameInString: String?,
        context: Context
    ): String? {
        // A null or empty start takes the first name as it is, and each later name gets ", " in
        // front. For example, null with "Egg" and "Toast" gives "Egg, Toast".
        var displayString = foodNameInString
        Log.e("FoodItemArray", foodItemsArray.toString())
        for (foodItem in foodItemsArray) {
            if (foodItem.foodName.trim().length == 0) {
                Log.e("ThisisEmpty", "Asshole")
                Toast.makeText(context, "Please Enter Food", Toast.LENGTH_SHORT).show()
                // The loop returns right after this removal, so the for-each iterator never moves
                // on over the changed list.
                foodItemsArray.remove(foodItem)
                return displayString
            }
            if (displayString.isNullOrEmpty()) {
                displayString = foodItem.foodName
            } else {
                displayString += ", ${foodItem.foodName}"
            }
        }
        return displayString
    }

    /**
     * Loads a drawable resource id into the given ImageView through Picasso.
     */
    private fun loadImage(image_icon: Int, context: Context, imageview: ImageView) {
        Picasso.with(context).load(image_icon).into(imageview)
    }

}
