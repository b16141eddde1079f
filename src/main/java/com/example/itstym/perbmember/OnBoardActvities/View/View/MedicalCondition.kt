/*
 * An onboarding screen that shows a BMI computed from the stored weight and height, above a fixed
 * list of medical conditions. Pressing Ready branches on HelperOnBoard.activity_number. Goals 1
 * and 2 submit onboarding at once through HelperOnBoard.sendData with HelperOnBoard.servicelist.
 * Any other value opens dailyPhysicalActivity. The toolbar's up arrow acts as Back.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.OnBoardActvities.View.HelperOnBoard
import com.example.itstym.perbmember.OnBoardActvities.View.adapter.MedicalCondtionAdapter
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R

class MedicalCondition : BaseActivity() {
    /**
     * Assigned in onCreate after setContentView, so it must not be read before then.
     */
    lateinit var medicalview: RecyclerView

    override fun setUp() {
        setUpToolbar()
    }

    override fun setUpToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeButtonEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item?.itemId) {
            // The up arrow enabled in setUpToolbar arrives with this id and is handled as a normal
            // Back press.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medical_condition)
        // setUp looks up R.id.toolbar, so it has to run after setContentView has inflated the
        // layout.
        setUp()
        medicalview = findViewById<View>(R.id.medical_recyclerview) as RecyclerView
        val BMI=findViewById<TextView>(R.id.BMIText)
        val ready=findViewById<Button>(R.id.ready)

        val dataManager=(application as PerbMemberApplication).dataManager

        val weight =  dataManager.weight
        val height = dataManager.height

        Log.e("weightHeight",weight.toString()+" "+height.toString())
        // The BMI is shown as the raw Float text, with no rounding.
        BMI.text= "Your BMI is: "+ calculateBMI(weight,height)

        medicalview.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(medicalview.context, DividerItemDecoration.VERTICAL)
        medicalview.addItemDecoration(dividerItemDecoration)

        // The order of this list fixes the adapter positions of the conditions.
        val conditionList = ArrayList<String>()
        conditionList.add("Diabetes")
        conditionList.add("Thyroid")
        conditionList.add("PCOS")
        conditionList.add("Stay Active")
        conditionList.add("Cholestrol")
        conditionList.add("Physical injury")
        conditionList.add("None")
        var adapter = MedicalCondtionAdapter(applicationContext, conditionList)
        medicalview.adapter = adapter

        ready.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view : View?){

                // For these two goals the daily-activity step is skipped. Weight and height are
                // cut to Int, and weight_float is sent as 0f.
                if(HelperOnBoard.activity_number == 1 || HelperOnBoard.activity_number == 2)
                    HelperOnBoard.sendData(
                            applicationContext,
                            dataManager.weight.toInt(),
                            dataManager.height.toInt(),
                            0f,
                            dataManager.goalItem,
                            dataManager.memberId,
                            HelperOnBoard.servicelist,
                            dataManager)
                else {
                    startActivity(Intent(this@MedicalCondition, dailyPhysicalActivity::class.java))
                }
            }

        })
    }

    /**
     * Treats height as centimetres and returns weight / (height/10)² × 100, which equals weight /
     * (height/100)². For example, weight 70 and height 170 give 70 / 17² ≈ 0.2422, × 100 ≈ 24.22.
     * A height of 0 gives Infinity, or NaN when weight is also 0, rather than an exception.
     */
    private fun calculateBMI(weight:Float,height:Float): String {
        val height2 =height/10
        Log.e("height2",height2.toString())
        val weight_cal= (703 * weight/height)
        Log.e("weight_cal",weight_cal.toString())
        val value = (weight)/(height2*height2)
        val value3=value*100

        Log.e("Bmiis",value3.toString())
        return value3.toString()
    }

}
