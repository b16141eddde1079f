/*
 * Shows a timed welcome screen built from the member's name and gym name held by DataManager, then
 * moves on to SetGoals. Two independent Handler posts drive it. At 1.5 seconds, a third text view
 * that starts hidden appears. At 4 seconds, SetGoals starts and this activity finishes, so back
 * does not return here.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R

class ShowName : AppCompatActivity() {

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, ShowName::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_name)

        var nameTextId = findViewById<TextView>(R.id.name_id)

        val dataManager:DataManager = (application as PerbMemberApplication).dataManager
        val memberName = dataManager.memberName
        nameTextId.setText("Hi, "+memberName)
        val welcomTextId = findViewById<TextView>(R.id.textView16)
        val memberGymName = dataManager.memberGymName
        welcomTextId.setText(memberGymName+" Welcome you!")
        val customTextId = findViewById<TextView>(R.id.textView17)
       customTextId.visibility=View.INVISIBLE
        // Both delays count from onCreate, not from each other, so the gap between the reveal and
        // the navigation is 2.5 seconds.
        Handler().postDelayed(object : Runnable {
            override fun run() {

                customTextId.visibility=View.VISIBLE
            }
        }, 1500)
        Handler().postDelayed(object : Runnable {
            override fun run() {

                val intent = Intent(this@ShowName, SetGoals::class.java)
                startActivity(intent)
                finish()
            }
        }, 4000)

    }

}
