/*
 * Bottom-anchored dialog that lists four tracking actions and opens the matching screen when one
 * is tapped. onCreate sets the layout and then calls setUp, which wires the window, the adapter
 * and the done button. The row order built by getBottomSheetitem has to match the position switch
 * in the click listener. Each open method starts its activity through mContext and then dismisses
 * the dialog.
 */
package com.example.itstym.perbmember.DashboardBottomDialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.Gravity

import com.example.itstym.perbmember.Dashboard.Adaptor.BottomSheetDialogAdaptor
import com.example.itstym.perbmember.Meal.MealActivity
import com.example.itstym.perbmember.Network.Model.BottomSheetModel
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Water.WaterActivity
import com.example.itstym.perbmember.Weight.WeightActivity
import com.example.itstym.perbmember.Workout.WorkoutActivity
import com.google.android.gms.analytics.Tracker
import kotlinx.android.synthetic.main.dashboard_bottom_sheet_dialog.*

import java.util.ArrayList

class DashboardDialog : Dialog {
    /**
     * This is set by every constructor, so the non-null assertions further down rely on that.
     */
    var mContext: Context? = null
    lateinit var t:Tracker
    var isCustomText = false
    var message: String? = null

    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, themeResId: Int) : super(
            context, themeResId) {
        mContext = context
    }

    /**
     * Same as the themed constructor, but also records the isCustomText flag.
     */
    constructor(context: Context, themeResId: Int, isCustomText: Boolean) : super(
            context, themeResId) {
        mContext = context
        this.isCustomText = isCustomText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These calls ask the VM to run pending finalizers and a garbage collection before the
        // dialog is built. The VM is free to ignore them.
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dashboard_bottom_sheet_dialog)
        // setUp has to come after setContentView, because itemRecyclerView and fabDone are
        // synthetic lookups into this layout.
        setUp()
    }

    private fun setUp() {
        // A transparent background plus bottom gravity makes the content sit at the screen's lower
        // edge without the default dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        window.attributes = wlp
        window.setWindowAnimations(R.style.dialog_animation_fade)
        itemRecyclerView.layoutManager = LinearLayoutManager(mContext)
        itemRecyclerView.adapter = BottomSheetDialogAdaptor(context!!, getBottomSheetitem(), object : BottomSheetDialogAdaptor.BottomSheetListener {
            override fun onBottomItemClick(position: Int) {
                Log.e("Item clicked ", position.toString())
                // The positions follow getBottomSheetitem's order. For example, tapping the third
                // row gives position 2, which opens the water screen. Any position outside 0 to 3
                // does nothing.
                when (position) {
                    0 -> {
                        openWorkOutActivity()
                    }
                    1 -> {
                        openMealActivity()
                    }

                    2 -> {
                        openTrackWaterActivity()
                    }

                    3 -> {
                        openWeightActivity()
                    }
                }
            }
        })

        // The done button only closes the dialog and starts nothing.
        fabDone.setOnClickListener { dismiss() }
    }

    private fun openWeightActivity() {
        Log.e("Weight", "Opened")
        mContext!!.startActivity(WeightActivity.getStartIntent(context!!))
        dismiss()
    }

    private fun openTrackWaterActivity() {
        Log.e("Water", "Opened")
        mContext!!.startActivity(WaterActivity.getStartIntent(context!!))
        dismiss()
    }

    private fun openMealActivity() {
        Log.e("Meal", "Opened")
        mContext!!.startActivity(MealActivity.getStartIntent(context!!))
        dismiss()
    }

    private fun openWorkOutActivity() {
        Log.e("Workout", "Opened")
        mContext!!.startActivity(WorkoutActivity.getStartIntent(context!!))
        dismiss()
    }

    /**
     * Each model pairs an icon code from 1 to 4 with a label. Item maps these codes to drawables,
     * and the list index is the position the click switch expects.
     */
    private fun getBottomSheetitem(): java.util.ArrayList<BottomSheetModel> {
        val bottomSheetModels = java.util.ArrayList<BottomSheetModel>()
        bottomSheetModels.add(BottomSheetModel(1, "Add/Edit Workout"))
        bottomSheetModels.add(BottomSheetModel(2, "Add/Edit Meal"))
        bottomSheetModels.add(BottomSheetModel(3, "Track Water"))
        bottomSheetModels.add(BottomSheetModel(4, "Track Weight"))
        return bottomSheetModels
    }

    /**
     * The same finalization and collection request is repeated when the dialog leaves the window.
     */
    override fun onDetachedFromWindow() {
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
        super.onDetachedFromWindow()
    }
}
