/*
 * Dialog views share the view marker and must provide a setup step.
 */
package com.example.itstym.perbmember.Base.Dialog.View

import com.example.itstym.perbmember.Base.Activity.View.MvpView

interface DialogView : MvpView {
    fun setup()
}
