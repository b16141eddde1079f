/*
 * Lets the member pick a weight on a RulerView and then either submit it or skip ahead. The
 * ruler's listener copies every value into the selectedWeight text view, and the submit button
 * reads that text back, so the chosen value lives only in the view's text between the two steps.
 * Submitting stores the weight in both HelperOnBoard and DataManager and opens SetHeight. The
 * close icon jumps to SetGoals and finishes this screen.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.example.itstym.perbmember.Dashboard.Presenter.DashboardPresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.OnBoardActvities.View.HelperOnBoard
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.qindachang.widget.RulerView

class SetWeight : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_weight)
        val dataManager:DataManager = (application as PerbMemberApplication).dataManager
        val selectedWeight = findViewById<TextView>(com.flipaxiom.spartan.members.R.id.selectedWeight)
        val weightSubmit = findViewById<Button>(com.flipaxiom.spartan.members.R.id.weightSubmit)
        val weightRuler = findViewById<RulerView>(com.flipaxiom.spartan.members.R.id.weightRular)
        val closeButton = findViewById<ImageView>(com.flipaxiom.spartan.members.R.id.closeActivity)
        // The ruler tour is shown once, because the flag is saved as true right after it is shown,
        // so later launches skip it.
        if (!dataManager.isShowWeightTourStatus){
            DashboardPresenter.showTour(this,"Add Button","Set Your Weight by sliding it",weightRuler)
            dataManager.saveWeightTourStatus(true)
        }
        weightSubmit.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {

                var weightAsString = selectedWeight.text.toString()
                 // If the ruler has not moved yet, this is the layout's initial text, which must
                 // still parse as a float.
                 var weightAsFloat: Float = weightAsString.toFloat()
                HelperOnBoard.weight = weightAsFloat
                 dataManager.saveWeight(weightAsFloat)
                val intent = Intent(this@SetWeight, SetHeight::class.java)
                startActivity(intent)
            }
        })
        closeButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {

                val intent = Intent(this@SetWeight, SetGoals::class.java)
                startActivity(intent)
                // Finishing removes this screen from the back stack, unlike the submit path, which
                // leaves it open under SetHeight.
                finish()
            }
        })
        weightRuler.setOnValueChangeListener(object : RulerView.OnValueChangeListener {
            override fun onValueChange(value: Float) {
                Log.e("Selectedweight ",value.toString())
                selectedWeight.setText(value.toString())

            }
        })
    }

}
