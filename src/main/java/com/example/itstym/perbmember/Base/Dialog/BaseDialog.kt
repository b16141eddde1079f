/*
 * Base for dialogs that act as views. The three-argument constructor stores the context and data
 * manager, and setup sizes the window and sets its keyboard behaviour.
 */
package com.example.itstym.perbmember.Base.Dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import com.example.itstym.perbmember.Base.Dialog.View.DialogView
import com.example.itstym.perbmember.DataManager

abstract class BaseDialog : Dialog, DialogView{

    /**
     * Both lateinit fields are assigned only by the three-argument constructor.
     */
    lateinit var mContext : Context
    lateinit var mDataManager : DataManager
    constructor(context: Context) : super(context)

    constructor(context:Context , themeResId :Int,dataManager: DataManager): super(context, themeResId){
        this.mContext = context
        this.mDataManager = dataManager
    }

    /**
     * Makes the dialog full screen width with a height that fits its content. It also resizes the
     * dialog when the soft keyboard opens, so inputs stay in view.
     */
    override fun setup(){
        window.setLayout(MATCH_PARENT, WRAP_CONTENT)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
