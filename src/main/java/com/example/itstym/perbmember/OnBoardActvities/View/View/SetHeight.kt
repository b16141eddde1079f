/*
 * Collects the member's height during onboarding and routes to the next screen. The Next button is
 * visible only while the height field has text. Tapping it clears HelperOnBoard.servicelist,
 * stores the parsed height through the application's DataManager, and opens the screen chosen by
 * the shared HelperOnBoard.activity_number. The toolbar's up arrow behaves like the back button.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.OnBoardActvities.View.HelperOnBoard
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R

class SetHeight : BaseActivity() {

    /**
     * Called from onCreate after setContentView, because setUpToolbar looks up R.id.toolbar in the
     * inflated layout.
     */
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
            // Maps the toolbar's up arrow to a plain back press; returning true marks the event
            // consumed, while other items fall through to the superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_height)
        setUp()

        val heightEditView = findViewById<EditText>(R.id.height_text)
        // The cast requires the application object to be a PerbMemberApplication, otherwise it
        // throws ClassCastException.
        val dataManager:DataManager = (application as PerbMemberApplication).dataManager
        var nextButton = findViewById<Button>(R.id.Next)
        heightEditView.addTextChangedListener(object : TextWatcher {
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
            // Runs after every edit, so clearing the field hides Next again; INVISIBLE keeps the
            // button's layout space.
            override fun afterTextChanged(editable: Editable?) {
                if (heightEditView.text.length > 0) {
                    nextButton.visibility = View.VISIBLE
                } else {
                    nextButton.visibility = View.INVISIBLE
                }
            }
        })
        nextButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // servicelist lives in shared HelperOnBoard state, so this clear is seen by every
                // later screen that reads it.
                HelperOnBoard.servicelist.clear()
                val heightWithComma = heightEditView.text
                // Next is only visible with non-empty text; a comma is read as the decimal point,
                // and text that is still no number saves and opens nothing.
                dataManager.saveHeight(heightWithComma.toString().replace(',', '.').toFloatOrNull() ?: return)
                // 0 opens TargerWeight, 1 and 2 both open MedicalCondition, and 3 opens
                // dailyPhysicalActivity; any other value saves the height and stays here. This
                // activity is not finished, so back returns to it.
                if (HelperOnBoard.activity_number == 0) {
                    val intent =
                        Intent(this@SetHeight, TargerWeight::class.java)
                    startActivity(intent)
                }
                if (HelperOnBoard.activity_number == 1) {
                    val intent =
                        Intent(this@SetHeight, MedicalCondition::class.java)
                    startActivity(intent)
                }
                if (HelperOnBoard.activity_number == 2) {
                    val intent =
                        Intent(this@SetHeight, MedicalCondition::class.java)
                    startActivity(intent)
                }
                if (HelperOnBoard.activity_number == 3) {
                    val intent =
                        Intent(this@SetHeight, dailyPhysicalActivity::class.java)
                    startActivity(intent)
                }
            }
        })
    }
}
