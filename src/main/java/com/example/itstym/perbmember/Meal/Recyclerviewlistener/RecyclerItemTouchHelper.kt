/*
 * Adapts ItemTouchHelper callbacks for rows that contain a ConstraintLayout with id
 * food_items_view. Selection, drawing and clearing are applied only to that child through the
 * default UI util, so that child moves while the row's other views stay in place. Whether swiping
 * is allowed and what a swipe does are both handed to a RecycleItemTouchHelperListener.
 */
package com.example.itstym.perbmember.Meal.Recyclerviewlistener

import android.graphics.Canvas
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import com.example.itstym.perbmember.R

open class RecyclerItemTouchHelper(
    dragDirs: Int,
    swipeDirs: Int,
    var isEnabled: Boolean,
    var listener: RecycleItemTouchHelperListener
) : ItemTouchHelper.SimpleCallback(
    dragDirs,
    swipeDirs
) {

    override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
        // Returns true for any pair of holders without changing adapter data here.
        return true
    }


    /**
     * If an item is selected, hands its foreground view to the default UI util
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes null when the selection ends, so nothing is marked in that case.
        if (viewHolder!=null) {
            val foregroundView = viewHolder.itemView.findViewById(R.id.food_items_view) as ConstraintLayout
            getDefaultUIUtil().onSelected(foregroundView)
        }
    }

    /**
     * Draws the item's foreground view over the other items
     */
    override fun onChildDrawOver(c: Canvas?, recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        // The cast throws if a row lacks a ConstraintLayout with this id, so every row layout used
        // with this callback must provide one.
        val foregroundView = viewHolder!!.itemView.findViewById(R.id.food_items_view) as ConstraintLayout
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Clears view
     */
    override fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?) {
        val foregroundView = viewHolder!!.itemView.findViewById(R.id.food_items_view) as ConstraintLayout
        getDefaultUIUtil().clearView(foregroundView)
    }

    /**
     * Draws the item's foreground view while it is moved
     */
    override fun onChildDraw(c: Canvas?, recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val foregroundView = viewHolder!!.itemView.findViewById(R.id.food_items_view) as ConstraintLayout
        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        // Read on each query, so the listener can turn swiping on or off while the list is shown.
        return listener.isItemViewSwipeEnabled
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        // The adapter position is taken when the swipe completes and passed along with the holder
        // and direction.
        listener.OnSwiped(viewHolder!!,direction,viewHolder.adapterPosition)
    }

    interface RecycleItemTouchHelperListener  {
        /**
         * Consulted through isItemViewSwipeEnabled each time ItemTouchHelper asks whether swiping
         * is allowed.
         */
        val isItemViewSwipeEnabled: Boolean
        fun OnSwiped(viewHolder: RecyclerView.ViewHolder?,direction: Int,position: Int)
    }
}
