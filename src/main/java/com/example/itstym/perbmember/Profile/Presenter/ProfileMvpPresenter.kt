/*
 * Declares the presenter contract for the profile screen, bound to a ProfileView.
 */
package com.example.itstym.perbmember.Profile.Presenter

import com.example.itstym.perbmember.Base.Activity.Presenter.MvpPresenter
import com.example.itstym.perbmember.Profile.View.ProfileView

interface ProfileMvpPresenter<V: ProfileView> : MvpPresenter<V> {


}
