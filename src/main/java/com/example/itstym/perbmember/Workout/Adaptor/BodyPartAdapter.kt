/*
 * Lists body parts in a RecyclerView, with one body_part_item row per entry, and Item binds each
 * row. Clicks and deletions flow back to the host through BodyPartSelection, and each deletion
 * carries the selected day. The first view this adapter creates is also added to
 * WorkoutPresenter's shared viewsList, guarded by that class's static count.
 */
package com.example.itstym.perbmember.Workout.Adaptor

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Workout.Model.BodyPart
import com.example.itstym.perbmember.Workout.Presenter.WorkoutPresenter
import java.util.ArrayList

class BodyPartAdapter(
        var context: Context,
        var bodyPartData: ArrayList<BodyPart>,


        var IbodyPartSelection: BodyPartSelection,
        var currentlySelectedBodyPart: BodyPart?,

        var selectedDay: Int,
        var deleteView: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface BodyPartSelection {
        fun onbodyPartClicked(bodyPart: BodyPart)
        fun onBodyPartDeleted(bodyPart: BodyPart, selectedDay: Int)


    }

    override fun getItemCount(): Int {

        return bodyPartData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.body_part_item, parent, false)
        // Only the first created view is registered with the presenter
        if (WorkoutPresenter.count == 0) {
            WorkoutPresenter.viewsList.add(view)
            // Because count is now non-zero, later calls skip the add, so viewsList gets at most
            // one view while count stays above zero.
            WorkoutPresenter.count += +1
        }
        return Item(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {


        val item: Item = holder as Item
        // Item receives the whole list as well as the row's own part, plus the day and whether
        // delete mode is on.
        item.bindData(context, bodyPartData.get(position), IbodyPartSelection, selectedDay, deleteView, bodyPartData)
    }

    /**
     * This only redraws every row, so callers must change bodyPartData in place before calling it.
     */
    fun updateDietPlan() {

        notifyDataSetChanged()
    }

}
