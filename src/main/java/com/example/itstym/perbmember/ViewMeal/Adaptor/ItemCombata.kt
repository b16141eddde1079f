/*
 * Binds one FoodItem to an editable row. While the user types, it shows or hides the no-food
 * layout found in the view passed in. When the field loses focus with non-blank text, it writes
 * that text into the shared MealPresenter.onGoingFoodEditingFoodItems list at the row's layout
 * position. The list must already hold an entry at that position.
 */
package com.example.itstym.perbmember.ViewMeal.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

import com.example.itstym.perbmember.Network.Model.FoodItem
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.ViewMeal.Presenter.MealPresenter

class ItemCombata(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindData(
        context: Context,
        foodDetails: FoodItem,
        view: View
    ) {

        itemView.findViewById<EditText>(R.id.foodName).setText(foodDetails.foodName)
        Log.e("FoodNameItem",foodDetails.foodName)
        itemView.findViewById<EditText>(R.id.foodName).addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Text that is empty after trimming hides the layout, and any other text shows it.
                // INVISIBLE keeps the layout's space, so the views around it don't move.
                if(p0.toString().trim().length==0) {
                    view.findViewById<LinearLayout>(R.id.no_food_layout).visibility = View.INVISIBLE
                }else{
                    view.findViewById<LinearLayout>(R.id.no_food_layout).visibility = View.VISIBLE
                }
            }

        })
        itemView.findViewById<EditText>(R.id.foodName).setOnFocusChangeListener(object :View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {

                var itemViewer = itemView.findViewById<EditText>(R.id.foodName)
                Log.e("itemviewis", itemViewer.text.toString()+ "boolean "+ hasFocus)
                // Text is saved only when focus is lost, and blank text is only logged, so an
                // empty entry stays in the list unchanged.
                if(!hasFocus ) {
                    if (itemViewer.text.toString().trim().length == 0) {
                        Log.e("PleaseEnterItem", "yesOkayBoy")
                    } else {
                        Log.e("FoodItemAdded", "YesItis")

                        // The entry at the row's shown position is replaced in place, so the item
                        // keeps its position in the list.
                        MealPresenter.onGoingFoodEditingFoodItems.removeAt(layoutPosition)
                        // For example, with the list ["Rice", ""], the row at position 1 losing
                        // focus with "Dal" leaves ["Rice", "Dal"]. removeAt throws if the list has
                        // no entry at layoutPosition.
                        MealPresenter.onGoingFoodEditingFoodItems.add(layoutPosition, FoodItem((itemViewer.text.toString()),-1))

                    }
                }
            }

        })
    }


}
