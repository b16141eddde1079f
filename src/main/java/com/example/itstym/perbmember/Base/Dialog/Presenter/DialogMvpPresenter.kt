/*
 * Declares the attach step that binds a dialog presenter to its view.
 */
package com.example.itstym.perbmember.Base.Dialog.Presenter

import com.example.itstym.perbmember.Base.Dialog.View.DialogView

interface DialogMvpPresenter<V:DialogView> {
    fun onAttach(mvpView: V)
}
