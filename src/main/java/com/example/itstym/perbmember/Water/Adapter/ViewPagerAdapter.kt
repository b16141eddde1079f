/*
 * Gives the water screen's pager two tabs: position 0 is a WaterLogFragment titled "Logs" and
 * position 1 is a WaterAnalysisFragment titled "Analysis".
 */
package com.example.itstym.perbmember.Water.Adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.Log

import com.example.itstym.perbmember.Water.WaterAnalysis.WaterAnalysisFragment
import com.example.itstym.perbmember.Water.WaterLog.WaterLogFragment

class ViewPagerAdapter (fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    override fun getPageTitle(position: Int): CharSequence? {
        super.getPageTitle(position)
        return when (position) {
            0 -> {
                "Logs"
            }
            1 -> {
                "Analysis"
            }
            else -> {
                "Logs"
            }
        }
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager does not already hold a
     * fragment for the position, so each call builds a fresh instance.
     */
    override fun getItem(position: Int): Fragment {
        Log.e("position", position.toString())
        return when (position) {
            0 -> {
                WaterLogFragment.newInstance()
            }
            1 -> {
                WaterAnalysisFragment.newInstance()
            }
            else -> {
                // getCount returns 2, so this branch is reached only by positions other than 0 and
                // 1, and those also get the log page.
                WaterLogFragment.newInstance()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
