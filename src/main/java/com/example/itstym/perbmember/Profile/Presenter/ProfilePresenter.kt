/*
 * Presenter for the profile screen that adds no behaviour of its own and passes the DataManager
 * straight to BasePresenter.
 */
package com.example.itstym.perbmember.Profile.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.BasePresenter
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Profile.View.ProfileView

class ProfilePresenter<V: ProfileView> constructor(dataManager: DataManager) :
        BasePresenter<V>(dataManager),
        ProfileMvpPresenter<V>{


}
