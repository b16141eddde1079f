package com.example.itstym.perbmember.Base.Fragment

import android.content.Context
import android.support.v4.app.Fragment
import android.view.View

/**
 * Base of the app's fragments: each subclass sets its views up in setup, and the hosting
 * activity, when it is a Callback, hears of attach and detach.
 */
abstract class BaseFragment : Fragment() {

    abstract fun setup(view: View?)

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        (context as? Callback)?.onFragmentAttached()
    }

    override fun onDetach() {
        (activity as? Callback)?.onFragmentDetached(tag ?: javaClass.simpleName)
        super.onDetach()
    }

    interface Callback {
        fun onFragmentAttached()
        fun onFragmentDetached(tag: String)
    }
}
