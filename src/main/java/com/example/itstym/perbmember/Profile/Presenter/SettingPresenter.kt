/*
 * Presenter for the settings screen that adds no behaviour of its own and hands the DataManager to
 * BasePresenter.
 */
package com.example.itstym.perbmember.Profile.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Profile.View.SettingView

class SettingPresenter<V: SettingView> constructor(dataManager: DataManager) :
        BasePresenter<V>(dataManager),
        SettingMvpPresenter<V>{
}
