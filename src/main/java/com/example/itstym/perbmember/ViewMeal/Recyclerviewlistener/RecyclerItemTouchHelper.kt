/*
 * Handles swipe and drag on RecyclerView rows but moves only the child view with id
 * food_items_view, so the rest of the row stays still while that foreground slides. Whether
 * swiping is allowed, and what happens after a swipe, are both left to the listener. Every
 * selection, drawing and clearing callback looks up the same foreground view and passes it to
 * ItemTouchHelper's default UI util instead of the whole item view.
 */
package com.example.itstym.perbmember.ViewMeal.Recyclerviewlistener

import android.graphics.Canvas
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import com.example.itstym.perbmember.R

/*
class extends ItemTouchHelper  Simple Callback and invokes required class  methods ...

 */


open class RecyclerItemTouchHelper(dragDirs: Int, swipeDirs: Int, var isEnabled :Boolean, var listener: RecycleItemTouchHelperListener) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {


    /**
     * The listener is asked on each check, not once at construction, so its answer can change
     * while the callback is attached.
     */
    override fun isItemViewSwipeEnabled(): Boolean {
        return listener.isItemViewSwipeEnabled
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // ItemTouchHelper passes a null viewHolder when the gesture returns to the idle state, so
        // the null check skips that call.
        var itemView = viewHolder?.itemView
        if (itemView != null) {
            val foreground = itemView.findViewById<ConstraintLayout>(R.id.food_items_view)
            getDefaultUIUtil().onSelected(foreground)
        }

    }

    override fun onMove(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?): Boolean {
        // Returning true reports every drag as a completed move. No reordering of adapter data
        // happens here.
        return true
    }

    override fun onChildDrawOver(c: Canvas?, recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?,
                                 dX: Float,
                                 dY: Float,
                                 actionState: Int,
                                 isCurrentlyActive: Boolean) {
        // The !! assumes a holder is always given while drawing; a null here would throw.
        val itemView = viewHolder!!.itemView
        val foreground = itemView.findViewById<ConstraintLayout>(R.id.food_items_view)
        getDefaultUIUtil().onDrawOver(c, recyclerView, foreground, dX, dY,
            actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?) {
        // This resets the foreground's translation and elevation once the gesture ends or is
        // cancelled, so a recycled row does not keep the offset.
        val itemView = viewHolder!!.itemView
        val foreground = itemView.findViewById<ConstraintLayout>(R.id.food_items_view)
        getDefaultUIUtil().clearView(foreground)
    }

    override fun onChildDraw(c: Canvas?, recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder!!.itemView
        val foreground = itemView.findViewById<ConstraintLayout>(R.id.food_items_view)
        getDefaultUIUtil().onDraw(c, recyclerView, foreground, dX, dY,
            actionState, isCurrentlyActive)
    }


    override fun onSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int) {
        // adapterPosition is read at swipe time and is RecyclerView.NO_POSITION (-1) if the holder
        // is no longer bound to an adapter position.
        listener.OnSwiped(viewHolder, direction, viewHolder!!.adapterPosition)
    }



    /**
     * The owning screen implements this to turn swiping on or off and to receive each swipe with
     * its direction and position.
     */
    interface RecycleItemTouchHelperListener {
        fun OnSwiped(viewHolder: RecyclerView.ViewHolder?, direction: Int, position: Int)
        val isItemViewSwipeEnabled: Boolean
    }
}
