/*
 * Declares the presenter lifecycle: attach a view, detach it, and mark the user as logged out.
 */
package com.example.itstym.perbmember.Base.Activity.Presenter

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface MvpPresenter<in V:MvpView>{
    fun onAttach(mvpView: V)
    fun onDetach()
    fun setUserAsLoggedOut()
}
