/*
 * Marks the water screen's view contract, adding nothing to the base view.
 */
package com.example.itstym.perbmember.Water.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface WaterView : MvpView {



}
