/*
 * A contract with one callback, showView, which SetGoals implements as a no-op.
 */
package com.example.itstym.perbmember.OnBoardActvities.View.View

interface SetGoalsView {
    fun showView()
}
