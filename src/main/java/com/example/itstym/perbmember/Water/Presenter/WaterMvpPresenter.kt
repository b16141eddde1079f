/*
 * Declares the presenter contract for the water screen, adding nothing beyond the base presenter.
 */
package com.example.itstym.perbmember.Water.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Water.View.WaterView

interface WaterMvpPresenter<V : WaterView> : MvpPresenter<V>{

}
