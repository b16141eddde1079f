/*
 * Binds an editable food-name row whose edits go into the shared
 * MealPresenter.onGoingFoodEditingFoodItems list. bindData fills the EditText and shows or hides a
 * no_food_layout as the user types; that layout lives in an outer view passed in by the adapter.
 * When the field loses focus, the list entry at this row's position is replaced with a new
 * FoodItem. Every row gets the same outer view, so editing any row drives that one layout.
 */
package com.example.itstym.perbmember.Meal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.example.itstym.perbmember.Meal.Presenter.MealPresenter
import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.R

class ItemCombata(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(context: Context, foodDetails: FoodItem, view: View) {
        itemView.findViewById<EditText>(R.id.foodName).setText(foodDetails.foodName)
        Log.e("FoodNameItem", foodDetails.foodName)

        itemView.findViewById<EditText>(R.id.foodName).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, after: Int, count: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that is blank after trimming hides no_food_layout, and any other text shows
                // it: "  " hides it, while " a" shows it. INVISIBLE keeps the layout's space in
                // place.
                if (charSequence.toString().trim().length == 0) {
                    view.findViewById<LinearLayout>(R.id.no_food_layout).visibility = View.INVISIBLE
                } else {
                    view.findViewById<LinearLayout>(R.id.no_food_layout).visibility = View.VISIBLE
                }
            }
        })


        itemView.findViewById<EditText>(R.id.foodName).setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(focusedView: View?, hasFocus: Boolean) {

                Log.e("itemviewis", itemView.findViewById<EditText>(R.id.foodName).text.toString() + "boolean " + hasFocus)
                // Work is done only when focus leaves the field; blank text is skipped, so the
                // list entry already at this position stays as it was.
                if (!hasFocus) {
                    if (itemView.findViewById<EditText>(R.id.foodName).text.toString().trim().length == 0) {
                        Log.e("PleaseEnterItem", "yesOkayBoy")
                    } else {
                        // The new item is built from the typed text, with -1 as its second
                        // argument.
                        val foodItem: FoodItem = FoodItem(itemView.findViewById<EditText>(R.id.foodName).text.toString(), -1)
                        Log.e("FoodItemAdded", "YesItis")
                        // The entry at the row's shown position is replaced in place, so rows and
                        // list stay in step (the position is known even while the list is redrawn).
                        MealPresenter.onGoingFoodEditingFoodItems.removeAt(layoutPosition)
                        MealPresenter.onGoingFoodEditingFoodItems.add(layoutPosition, foodItem)
                    }
                }
            }
        })
    }


}
