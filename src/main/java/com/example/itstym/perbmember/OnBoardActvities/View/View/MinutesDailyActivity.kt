/*
 * The last onboarding screen. Its Ready button opens the dashboard through
 * DashboardActivity.getStartIntent.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button

import com.example.itstym.perbmember.Dashboard.DashboardActivity
import com.example.itstym.perbmember.R

class MinutesDailyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_minutes_daily)

        findViewById<Button>(R.id.ready_Button).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(DashboardActivity.getStartIntent(this@MinutesDailyActivity))
                // Finishing removes this screen from the back stack, so Back on the dashboard does
                // not return here.
                finish()
            }
        })
    }
}
