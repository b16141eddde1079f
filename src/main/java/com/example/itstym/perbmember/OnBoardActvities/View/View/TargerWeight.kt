/*
 * Shows a BMI figure from the stored weight and height, and collects a target weight to end
 * onboarding. onCreate reads the weight and height from DataManager into the Int fields and
 * renders the BMI once. The Done button is shown only while the target field has text. Done saves
 * the target, then passes it with the stored weight, height, goal item, member ID and an empty
 * list to HelperOnBoard.sendData. The toolbar's up arrow acts as back.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.OnBoardActvities.View.HelperOnBoard
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import java.util.ArrayList

class TargerWeight : BaseActivity() {
    /**
     * weight and height hold the stored values truncated toward zero by toInt, so 72.8 becomes 72;
     * both calculateBMI and sendData get these truncated values.
     */
    var weight :Int=0
    var height :Int=0
    var weight_float :Float=0.0f

    override fun setUp() {
        setUpToolbar()
    }

    override fun setUpToolbar() {

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_targer_weight)
        setUp()
        val dataManager:DataManager = (application as PerbMemberApplication).dataManager
        val weightText = findViewById<EditText>(R.id.weight_text)
        var BMIText = findViewById<TextView>(R.id.BMIText)
        var doneButton = findViewById<Button>(R.id.Done)
        weight = dataManager.weight.toInt()
        height =  dataManager.height.toInt()

        Log.e("weightHeight",weight.toString()+" "+height.toString())
        // Computed only once here, so editing the target field never changes the BMI shown.
        BMIText.setText(calculateBMI(weight,height))
        weightText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
            override fun afterTextChanged(editable: Editable?) {
                if (weightText.text.length > 0) {
                    doneButton.visibility = View.VISIBLE
                } else {
                    doneButton.visibility = View.INVISIBLE
                }
            }
        })
        doneButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val weightWithComma = weightText.text
                // Done is visible only with non-empty text; a comma is read as the decimal point,
                // and text that is still no number saves and sends nothing.
                val weightWithWithoutComma = weightWithComma.toString().replace(',', '.').toFloatOrNull() ?: return
                dataManager.saveTargetWight(weightWithWithoutComma)
                // The target goes out as the unrounded float, while weight and height go out as
                // the truncated Int fields.
                HelperOnBoard.sendData(applicationContext,weight,height,weightWithWithoutComma,dataManager.goalItem,dataManager.memberId,ArrayList(),dataManager)
            }
        })

    }

    /**
     * All the arithmetic is Int, so every division truncates. height2 is height/10, and the result
     * is weight*100/(height2*height2), which approximates weight/(height/100)². For example,
     * weight 70 and height 175 give height2 = 17, squared 289, and 7000/289 = 24, returned as
     * "24".
     */
    private fun calculateBMI(weight: Int, height: Int): String {
        var bmi=0

        Log.e("height",weight.toString()+" "+height.toString())
        var height2 :Int= 0
        height2 = height/10

        Log.e("height2",height2.toString())
        var weight_cal  =0
        weight_cal=weight*703/height
        Log.e("weight_cal",weight_cal.toString())
        // multiply before dividing so integer division does not truncate to zero
        bmi= (weight*100/(height2*height2))
        Log.e("Bmiis",bmi.toString())
        return bmi.toString()
    }

}
