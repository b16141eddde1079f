/*
 * Shows a member's activity cards in a shimmer list. setup builds a DataManager from shared
 * preferences, wires swipe-to-refresh, attaches the presenter, shows shimmer placeholders and asks
 * the presenter to load data for the stored member id. The presenter answers through
 * showNextPayment, which puts an ActivAdapter over the loaded list. onDestroyView cancels that
 * adapter's timers when the view is torn down.
 */
package com.example.itstym.perbmember.Activ

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.example.itstym.perbmember.Activ.Adapter.ActivAdapter
import com.example.itstym.perbmember.Activ.Presenter.ActivPresenter
import com.example.itstym.perbmember.Activ.View.ActivView
import com.example.itstym.perbmember.Base.Fragment.BaseFragment
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper

class ActivFragment : BaseFragment(), ActivView {
    /**
     * Created in setup, so reading it before onCreateView has run throws.
     */
    lateinit var activPresenter: ActivPresenter<ActivView>

    override fun showNextPayment(str: String, list: ArrayList<Any>) {
        Log.v("ListSize", list.size.toString()+"")
        Log.v("List", list.toString()+"")

        // Called after the presenter's data load; a fragment whose view is gone by then (the
        // member left the tab) has nothing to show it in.
        val recycler = view?.findViewById<ShimmerRecyclerView>(R.id.activRecycler) ?: return
        // A new adapter takes the place of the shimmer placeholders shown in setup.
        recycler.layoutManager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
        recycler.adapter = ActivAdapter(context!!, list)

    }

    override fun onDestroyView() {
        // The cards' countdowns end with the view they write to.
        (view?.findViewById<ShimmerRecyclerView>(R.id.activRecycler)?.adapter as? ActivAdapter)?.cancelTimers()
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.activity_acitv, container, false)
        // setup runs before the view is returned, so the fragment's own view property is still
        // null here; that is why setup works on the view it is passed.
        setup(view)
        return view
    }

    override fun setup(view: View?) {
        var dataManager = DataManager(SharedPrefsHelper(context!!))

        val swipe = view!!.findViewById<SwipeRefreshLayout>(R.id.swiper)
        // Refresh by detaching and re-attaching this fragment
        swipe.setOnRefreshListener {
            // Found only if the fragment was added under TAG. Detach and attach rebuild the view,
            // so onCreateView and setup run again: the shimmer shows and the data loads afresh.
            val activeFragment = fragmentManager?.findFragmentByTag(TAG)
            fragmentManager?.beginTransaction()?.detach(activeFragment)?.attach(activeFragment)?.commit()
        }

        activPresenter = ActivPresenter(dataManager)
        activPresenter.onAttach(this)
        view.findViewById<ShimmerRecyclerView>(com.flipaxiom.spartan.members.R.id.activRecycler).showShimmerAdapter()
        // The result comes back through showNextPayment.
        activPresenter.getactivdata(context!!, dataManager.memberId)


    }

    companion object {
        val TAGSHIMMER = "shimmerFragment"
        val TAG = "activeFragment"
        /**
         * The type goes in the arguments under "layout", which are kept when the system recreates
         * the fragment.
         */
        fun newInstance(type: String): ActivFragment {
            val bundle = Bundle()
            bundle.putString("layout", type)
            val activFragment = ActivFragment()
            activFragment.arguments = bundle
            return activFragment

        }
    }


}
