/*
 * Base presenter that holds the data manager and the attached view. onAttach stores the view, and
 * subclasses then call back into it through mvpView.
 */
package com.example.itstym.perbmember.Base.Activity.Presenter

import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.DataManager

open class BasePresenter<V:MvpView>(dataManager: DataManager) : MvpPresenter<V>{

    /**
     * This is null until onAttach runs, and only this class can assign it.
     */
    var mvpView: V?=null
        private set
    var dataManager : DataManager = dataManager
        internal set

    override fun onAttach(mvpView: V) {

        this.mvpView = mvpView
    }

    override fun onDetach() {
        TODO("not implemented")
    }

    override fun setUserAsLoggedOut() {
        TODO("not implemented")
    }


}
