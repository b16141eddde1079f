/*
 * Shows the signed-in member's contacts. On creation it binds the list, the empty-state view and
 * the shimmer, then fills the list with placeholder rows while the shimmer runs. It then sends an
 * asynchronous request for the contacts of the stored member id. The callback replaces the
 * placeholders with the real contacts when the body's status is true. It sends the user to the
 * login screen when the message is "logout", and shows the empty-state view on an HTTP error, a
 * null response or a network failure.
 */
package com.example.itstym.perbmember.ChatOld

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.widget.LinearLayout

import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.Contact
import com.example.itstym.perbmember.Network.Model.ContactList
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.SharedPrefsHelper
import com.facebook.shimmer.ShimmerFrameLayout

import retrofit2.Call
import retrofit2.Response

class ContactListActivity : AppCompatActivity() {
    lateinit var recyclerView: RecyclerView
    lateinit var shimmerFrameLayout: ShimmerFrameLayout
    lateinit var noDataImageView: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_list)
        recyclerView = findViewById(R.id.contactRecyclerView)
        noDataImageView = findViewById(R.id.noDataImageViewContacts)
        shimmerFrameLayout = findViewById(R.id.shimmerContact)
        // setUp must run after the three views are assigned above, because both setUpRecycler and
        // the callback read those lateinit fields and would throw if they were still unset.
        setUp()
    }

    fun setUpRecycler() {
        recyclerView.layoutManager = (LinearLayoutManager(this))
        // Placeholder rows shown while the shimmer loads
        var list = arrayListOf<Contact>()
        // Adds nine Contact objects built from empty strings, so the list has rows under the
        // shimmer before any data arrives; the adapter gets 1 as its third argument here and 2
        // once real contacts are bound.
        for (x in 0 until 9) list.add(Contact("", "", ""))
        var adapterr = ChatFragmentAdapter(this, list, 1)
        recyclerView.adapter = adapterr
    }

    fun setUp() {
        setUpRecycler()
        shimmerFrameLayout.startShimmerAnimation()
        val mAPIService = ApiUtils.getAPIService()
        val dataManager = DataManager(SharedPrefsHelper(this))
        // The member id is read from shared preferences through DataManager; this only builds the
        // call, which is sent by enqueue below.
        var dataResponse = mAPIService.getContactsList(dataManager.memberId)
        recyclerView.layoutManager = (LinearLayoutManager(this))
        dataResponse.enqueue(object : retrofit2.Callback<ContactList> {
            override fun onResponse(call: Call<ContactList>?, response: Response<ContactList>?) {
                if (response != null) {
                    if (response.isSuccessful) {
                        // A true status replaces the placeholder adapter with a new one holding
                        // the returned members, and makes the list visible instead of the
                        // empty-state view.
                        if (response.body()!!.status) {
                            shimmerFrameLayout.stopShimmerAnimation()
                            recyclerView.visibility = LinearLayout.VISIBLE
                            noDataImageView.visibility = LinearLayout.GONE
                            var adapterr = ChatFragmentAdapter(this@ContactListActivity, response.body()!!.member as ArrayList<Contact>, 2)
                            recyclerView.adapter = adapterr
                        } else {
                            // The server signals an ended session with the message "logout": the
                            // stored login state is cleared, the login screen is started from the
                            // application context, and this screen is finished.
                            if (response.body()!!.message == "logout") {
                                dataManager.setLoggedOut()
                                Log.v("LoggedOut", "Yes")
                                ContextCompat.startActivity(applicationContext, Intent(LoginActivity.getStartIntent(applicationContext)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
                                this@ContactListActivity.finish()
                            } else {
                                // Any other refusal shows the empty-state view, as an HTTP error does.
                                shimmerFrameLayout.stopShimmerAnimation()
                                recyclerView.visibility = LinearLayout.GONE
                                noDataImageView.visibility = LinearLayout.VISIBLE
                            }
                        }
                    } else {
                        // A non-2xx HTTP response is handled like a failure: the shimmer stops,
                        // the list is hidden and the empty-state view is shown.
                        shimmerFrameLayout.stopShimmerAnimation()
                        recyclerView.visibility = LinearLayout.GONE
                        noDataImageView.visibility = LinearLayout.VISIBLE
                    }
                } else {
                    shimmerFrameLayout.stopShimmerAnimation()
                    recyclerView.visibility = LinearLayout.GONE
                    noDataImageView.visibility = LinearLayout.VISIBLE
                }
            }

            // Called on network errors or when the body cannot be converted; it applies the same
            // empty-state display as an unsuccessful response.
            override fun onFailure(call: Call<ContactList>?, t: Throwable?) {
                shimmerFrameLayout.stopShimmerAnimation()
                recyclerView.visibility = LinearLayout.GONE
                noDataImageView.visibility = LinearLayout.VISIBLE
            }

        })
    }
}
