/*
 * Base activity for the app's screens. It joins the view marker with the fragment callbacks, and
 * each subclass must supply setUp and setUpToolbar.
 */
package com.example.itstym.perbmember.Base.Activity

import android.support.v7.app.AppCompatActivity
import com.example.itstym.perbmember.Base.Activity.View.MvpView
import com.example.itstym.perbmember.Base.Fragment.BaseFragment

abstract class BaseActivity:AppCompatActivity() , MvpView,BaseFragment.Callback{

    protected abstract fun setUp()
    protected abstract fun setUpToolbar()

    /**
     * Fragment attach and detach notices are accepted and ignored here, so a subclass overrides
     * these to react.
     */
    override fun onFragmentAttached() {

    }

    override fun onFragmentDetached(tag: String) {

    }
}
