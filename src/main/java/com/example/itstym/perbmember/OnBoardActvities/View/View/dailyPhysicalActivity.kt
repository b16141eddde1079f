/*
 * Shows the member's BMI, computed from the weight and height held by the application's data
 * manager, and lets them pick a daily activity level from a bottom sheet before finishing
 * onboarding. onCreate inflates the layout, runs setUp for the toolbar, reads the data manager and
 * wires two buttons. The sheet button opens a BottomSheetDialog listing the levels through
 * sheetAdapter. Picking a row copies its text onto the sheet button and reveals the done button.
 * The done button passes the stored weight, height, goal and member id, together with
 * HelperOnBoard.servicelist, to HelperOnBoard.sendData.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.OnBoardActvities.View.HelperOnBoard
import com.example.itstym.perbmember.OnBoardActvities.View.adapter.sheetAdapter
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R

class dailyPhysicalActivity : BaseActivity() {
    override fun setUp() {
        setUpToolbar()
    }
    override fun setUpToolbar() {
        val toolbar=findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and is handled as a back press; every
     * other item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Holds the sheet most recently built by createDialog, so a second tap on the sheet button can
     * close it instead of stacking a new one.
     */
    private  var dialog: BottomSheetDialog?=null
    lateinit var button: Button
    lateinit var done:Button
    lateinit var textView: TextView

    /**
     * setContentView must run before setUp and the findViewById calls, because the toolbar and
     * both buttons are looked up in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_physical)

        setUp()

        button=findViewById(R.id.bottomsheetbutton)
        done=findViewById(R.id.button3)

        textView=findViewById(R.id.textView23)
        val application=getApplication() as PerbMemberApplication
        val dataManager=application.dataManager

        textView.text="Your BMI is : "+calculateBmi(dataManager.weight,dataManager.height).toString()

        button.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                createDialog()
            }
        })

        done.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                // toInt truncates weight and height, so 72.9 becomes 72; the fourth argument is
                // always 0f.
                HelperOnBoard.sendData(applicationContext,
                        dataManager.weight.toInt(),
                        dataManager.height.toInt(),
                        0f,dataManager.goalItem,
                        dataManager.memberId,
                        HelperOnBoard.servicelist,
                        dataManager)
            }
        })

    }
    // height is in centimetres: weight / (height/10)^2 * 100 == weight / (height/100)^2
    private fun calculateBmi(weight:Float,height:Float):String{
        // Worked example: weight 70 and height 175 give height2m 17.5, whose square is 306.25.
        // Then 70 / 306.25 ≈ 0.2286, and times 100 ≈ 22.86, returned with all of the Float's
        // digits. A height of 0 yields Infinity or NaN rather than throwing.
        Log.e("height",weight.toString()+" "+height.toString())
        val height2m:Float = (height / 10)
        Log.e("height2",height2m.toString())
        var weight_cal = (703 * weight) / (height)
        Log.e("weight_cal",weight_cal.toString())
        var bmi = (weight / ((height2m * height2m)))*100
        Log.e("Bmiis",bmi.toString())
        return bmi.toString()

    }


    /**
     * Returns true only when a sheet exists, was showing and has just been dismissed. It returns
     * false when none was created yet or the sheet is already hidden.
     */
    private fun dismissDialog(): Boolean {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
                return true
            }
            return false
        }
        return false
    }
    /**
     * Acts as a toggle: a tap while the sheet is open only closes it. Otherwise a fresh view,
     * adapter and dialog are built on every call, replacing the previous dialog reference.
     */
    private fun createDialog() {
        if (dismissDialog()) {
            return
        }
        val view = layoutInflater.inflate(R.layout.medical_sheet, null)
        val recyclerView = view.findViewById<View>(R.id.medicalsheetview) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL))
        // These four labels are the selectable activity levels; the click handler copies the
        // chosen one verbatim onto the sheet button.
        var listitems = arrayListOf<String>()
        listitems.add("Less Than 30 Minutes")
        listitems.add("At least 30 Minutes")
        listitems.add("An hour a day")
        listitems.add("2 Hours or more")

        var itemAdapter = sheetAdapter(
                context = applicationContext,
                list = listitems
        )

        recyclerView.adapter = itemAdapter

        dialog = BottomSheetDialog(this)
        dialog!!.setContentView(view)
        dialog!!.show()

        // The listener is attached after show, which still works because the adapter looks the
        // listener up only when a row is tapped.
        itemAdapter.setOnItemClickListener(object:sheetAdapter.OnItemClickListener{
            override fun onItemClick(item: sheetAdapter.ViewHolder, position: Int) {
                // position indexes the same listitems the adapter displays, so the button text
                // matches the tapped row.
                button.setText(listitems[position])
                done.visibility=View.VISIBLE
                dialog!!.dismiss()
            }

        })
    }
}
