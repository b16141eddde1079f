/*
 * Stores the attached dialog view, which stays null until onAttach runs, so subclasses can call
 * back into it.
 */
package com.example.itstym.perbmember.Base.Dialog.Presenter

import com.example.itstym.perbmember.Base.Dialog.View.DialogView

open class DialogPresenter<V:DialogView>: DialogMvpPresenter<V>{

    var mvpView :V?=null
    private set

    override fun onAttach(mvpView: V) {
        this.mvpView = mvpView
    }

}
