/*
 * Declares the presenter contract for the settings screen, bound to a SettingView.
 */
package com.example.itstym.perbmember.Profile.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Profile.View.SettingView

interface SettingMvpPresenter<V: SettingView> : MvpPresenter<V>{
}
