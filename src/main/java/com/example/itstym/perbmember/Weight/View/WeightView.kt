/*
 * View contract for a weight screen: finishing it and showing an integer weight.
 */
package com.example.itstym.perbmember.Weight.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface WeightView: MvpView {

    fun finishActivity()
    fun weightShown(weight: Int)
}
