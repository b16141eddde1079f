/*
 * Builds the member's settings screen, in which each tappable row opens a profile page, an in-app
 * web page, an email draft or the dialer, shows a toast, or logs the member out. setup() finds the
 * row views and attaches a click listener to each one. Most of these listeners first send an
 * analytics event through the tracker `t`. Clicks can only happen after onCreateView has returned
 * the view and assigned `t`, so the listeners can rely on it. Logout calls the server first and
 * clears local login state only after a successful answer.
 */
package com.example.itstym.perbmember.Profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.FragmentManager
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.example.itstym.perbmember.Base.Fragment.BaseFragment
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.LoginActivity
import com.example.itstym.perbmember.Network.Model.DeviceToken
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiService
import com.example.itstym.perbmember.Network.RetrofitHelper.ApiUtils
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.Profile.View.SettingView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Settings.SettingOptionsWebview
import com.example.itstym.perbmember.SharedPrefsHelper
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingFragment : BaseFragment(), SettingView {
    override fun pushNotification() {
        TODO("not implemented")
    }

    override fun openAboutUs() {
        TODO("not implemented")
    }

    override fun feedback() {
        TODO("not implemented")
    }

    override fun termsOfService() {
        TODO("not implemented")
    }

    override fun tprivacyPolicy() {
        TODO("not implemented")
    }

    override fun callUS() {
        TODO("not implemented")
    }

    override fun logout() {
        TODO("not implemented")
    }

    interface SettingFragmentListener {
        fun onPersonalDetailsActivity()

        fun onTransactionHistoryActivity()
    }

    companion object {

        val TAG = "settingFragment"

        /**
         * Attaches an empty Bundle as the arguments, so the fragment is created with no
         * parameters.
         */
        fun newInstance(): SettingFragment {
            val args = Bundle()
            val fragment = SettingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var mSettingFragment: SettingFragment

    override fun onResume() {
        super.onResume()
    }

    lateinit var aboutUs: LinearLayout
    lateinit var feedBack: LinearLayout
    lateinit var termsOfService: LinearLayout
    lateinit var privacyPolicy: LinearLayout
    lateinit var Callus: LinearLayout
    lateinit var profile: LinearLayout
    lateinit var pushNotificaton: LinearLayout
    lateinit var Logout: LinearLayout
    lateinit var appVersion: TextView
    lateinit var t: Tracker


    /**
     * setup() runs before `t` is assigned. This order works because `t` is only read inside click
     * handlers, and those cannot fire until the returned view is on screen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.settings, container, false)
        setup(rootView)
        // Casts the host's Application to PerbMemberApplication to reach its shared tracker; a
        // different Application class would throw ClassCastException here.
        t = (((activity as Activity).getApplication()) as PerbMemberApplication).getTracker()
        return rootView
    }

    /**
     * Requires a non-null view and an attached fragment: `view!!`, `context!!` and `activity!!`
     * throw if any is missing. The DataManager built here is captured by the logout callback below
     * to supply the member id.
     */
    override fun setup(view: View?) {
        Log.e(TAG, "setup")
        val dataManager: DataManager
        dataManager = DataManager(SharedPrefsHelper(context!!))
        mSettingFragment=SettingFragment()
        mSettingFragment.onAttach(context!!)
        aboutUs = view?.findViewById<View>(R.id.aboutUsSetting) as LinearLayout
        profile = view!!.findViewById<View>(R.id.profile) as LinearLayout
        feedBack = view!!.findViewById<View>(R.id.feedBackSetting) as LinearLayout
        termsOfService = view!!.findViewById<View>(R.id.termsOfServiceSetting) as LinearLayout
        privacyPolicy = view!!.findViewById<View>(R.id.policySetting) as LinearLayout
        Callus = view!!.findViewById<View>(R.id.callUsSetting) as LinearLayout
        pushNotificaton = view!!.findViewById<View>(R.id.notificationSetting) as LinearLayout
        Logout = view!!.findViewById<View>(R.id.logoutSetting) as LinearLayout
        appVersion=view.findViewById<View>(R.id.appVersion) as TextView
        // The toolbar is looked up in the host activity's layout rather than in this fragment's
        // view, so the host must contain R.id.toolbar or the cast fails.
        var mToolbar:Toolbar= activity!!.findViewById<View>(R.id.toolbar) as Toolbar
        mToolbar.setTitle("Settings")
        profile.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var fm:FragmentManager?=fragmentManager
                t.send(HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Button")
                        .setLabel("ProfileClicked")
                        .build())
                    // The custom animations are set before replace() so that they apply to it. The
                    // transaction swaps the container's content for ProfileFragment, and the
                    // back-stack entry makes Back return to this screen. If fragmentManager is
                    // null, the safe-call chain does nothing.
                    fm?.beginTransaction()?.setCustomAnimations(R.anim.slide_left,
                        R.anim.slide_right)
                        ?.replace(R.id.layout_child_activity, ProfileFragment.newInstance(), ProfileFragment.TAG)
                        ?.addToBackStack("ProfileFragment")
                        ?.commit();

            }

        })
        aboutUs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Log.e(TAG, "setup")
                t.send(HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Button")
                        .setLabel("AboutUs")
                        .build())

                // SettingOptionsWebview receives the page address under the "url" extra and the
                // screen title under the "title" extra.
                val intent = Intent(context, SettingOptionsWebview::class.java)
                intent.putExtra("url","http://company.example/about-us/")
                intent.putExtra("title","About Us")
                startActivity(intent)
            }

        })
        feedBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dataManager: DataManager
                dataManager = DataManager(SharedPrefsHelper(context!!))
                t.send(HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Button")
                        .setLabel("Feedback")
                        .build())
                // ACTION_VIEW on a mailto: URI asks an email app to open a draft to that address,
                // with the subject prefilled from EXTRA_SUBJECT.
                val emailIntent = Intent(Intent.ACTION_VIEW, Uri.parse("mailto:info@company.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for App")
                startActivity(emailIntent)
            }

        })

        termsOfService.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dataManager: DataManager
                dataManager = DataManager(SharedPrefsHelper(context!!))
                t.send(HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Button")
                        .setLabel("TermOfService")
                        .build())
                val intent = Intent(context, SettingOptionsWebview::class.java)
                intent.putExtra("url","http://company.example/privacy-policy/")
                intent.putExtra("title","Terms Of Use")
                startActivity(intent)
            }

        })

        privacyPolicy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val dataManager: DataManager
                dataManager = DataManager(SharedPrefsHelper(context!!))
                t.send(HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Button")
                        .setLabel("Privacy")
                        .build())
                // Same extras as the other web-page rows; only the title text differs from the
                // terms row.
                val intent = Intent(context, SettingOptionsWebview::class.java)
                intent.putExtra("url","http://company.example/privacy-policy/")
                intent.putExtra("title","Privacy Policy")
                startActivity(intent)
            }

        })

        Callus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no calling permission is needed.
                val i = Intent(Intent.ACTION_DIAL);
                i.data = Uri.parse("tel:+10000000000");
                startActivity(i);
            }

        })

        pushNotificaton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only shows a long toast; this handler changes no stored setting.
                Toast.makeText(context, "Notification Enabled", Toast.LENGTH_LONG).show()
            }

        })

        // Unregisters this device on the server, then clears the login and returns to the login screen
        Logout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var service: ApiService = ApiUtils.getAPIService()
                // The hosting activity, which the answer still reaches after the member has left
                // this tab.
                val host = activity!!
                t.send(HitBuilders.EventBuilder()
                        .setCategory("Action")
                        .setAction("Button")
                        .setLabel("Logout")
                        .build())
                // The device is identified by its ANDROID_ID string and the member by the id
                // stored in preferences. enqueue() sends the request asynchronously, and Retrofit
                // on Android delivers the callbacks on the main thread.
                service.logoutDeviceToken(Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID).toString(), 1,dataManager.getMemberId()).enqueue(object : retrofit2.Callback<DeviceToken> {
                    override fun onResponse(call: Call<DeviceToken>?, response: Response<DeviceToken>?) {
                        // Only a successful HTTP status clears the stored login. Any other status
                        // does nothing, so the member stays logged in with no message.
                        if (response!!.isSuccessful) {
                           Log.v("DeviceAPI","Logged Out")
                            dataManager.setLoggedOut()
                            Log.v("LoggedOut","Yes")
                            // The login screen is started from the captured host activity, and the
                            // host is then finished so that Back cannot return to the logged-in
                            // screens.
                            host.startActivity(Intent(LoginActivity.getStartIntent(host)))
                            host.finish()
                        }
                    }

                    // Inside this method the parameter `t` shadows the tracker field. A network or
                    // conversion failure is only logged, and the member stays logged in.
                    override fun onFailure(call: Call<DeviceToken>?, t: Throwable?) {
                        Log.e("DeviceId Sending", "Device Id was not sent")
                    }

                })
            }

        })
        // The version label is set from a fixed string rather than read from the package
        // information.
        appVersion.setText("1.0.40")
    }


}
