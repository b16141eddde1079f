/*
 * The first onboarding step: it lists four fixed goals and, when one is tapped, stores the choice
 * and opens SetWeight. The tapped position is saved in two forms. HelperOnBoard.activity_number
 * gets the zero-based position, which MedicalCondition later reads to decide whether to submit
 * early. The DataManager gets position+1 as a string, which HelperOnBoard.sendData later parses as
 * the goal id. getStartIntent lets other screens open this one.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout

import com.example.itstym.perbmember.OnBoardActvities.View.HelperOnBoard
import com.example.itstym.perbmember.OnBoardActvities.View.adapter.SetGoalAdapter
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R

/**
 * Implements SetGoalsView, with showView left as a no-op.
 */
class SetGoals : AppCompatActivity(),SetGoalsView {
    override fun showView() {

    }

    companion object {
        fun getStartIntent(context: Context): Intent {
            return Intent(context, SetGoals::class.java)
        }
    }

    lateinit var goalsview: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_goals)

        var dataManager =(application as PerbMemberApplication).dataManager

        goalsview = findViewById(R.id.set_goal_list)
        goalsview.layoutManager = LinearLayoutManager(this, LinearLayout.VERTICAL, false)

        // This order fixes each goal's position and id. For example, "Muscle Building" at position
        // 2 sets activity_number to 2 and saves goal id "3".
        val goalList = ArrayList<String>()
        goalList.add("Lose Weight")
        goalList.add("Stay Fit")
        goalList.add("Muscle Building")
        goalList.add("Stay Active")

        var adapter = SetGoalAdapter(applicationContext, goalList)
        goalsview.adapter = adapter
        adapter.setOnItemClickListener(object : SetGoalAdapter.OnItemClickListener {
            override fun onItemClick(item: SetGoalAdapter.ViewHolder, position: Int) {


                // The four branches differ only in the number they store. A position outside 0 to
                // 3 stores nothing and does not navigate.
                if (position == 0 ){
                    HelperOnBoard.activity_number = 0
                    dataManager.saveGoalItem((position+1).toString())
                    startActivity(Intent(this@SetGoals,SetWeight::class.java))
                }
                else if (position == 1) {
                    HelperOnBoard.activity_number = 1
                    dataManager.saveGoalItem((position+1).toString())
                    startActivity(Intent(this@SetGoals,SetWeight::class.java))
                }

                else if (position == 2) {
                    HelperOnBoard.activity_number = 2
                    dataManager.saveGoalItem((position+1).toString())
                    startActivity(Intent(this@SetGoals,SetWeight::class.java))}

                else if (position == 3) {
                    HelperOnBoard.activity_number = 3
                    dataManager.saveGoalItem((position+1).toString())
                    startActivity(Intent(this@SetGoals,SetWeight::class.java))

                }


            }
        }
        )
    }
}
