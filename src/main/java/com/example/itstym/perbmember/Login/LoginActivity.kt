/*
 * Runs the login screen. setUp, called from onCreate, takes the DataManager from the application
 * object and builds a LoginPresenter attached to this activity. Each resume installs click
 * handlers for the login button, the support email link and the support call link. The email and
 * call requests go through the presenter, and the activity starts whatever intents it receives in
 * openGmailApp and openCallView. The login button fades in a background view, stores the device
 * ANDROID_ID and shows the full-screen AskPhoneDialog, whose dismissal fades that background out
 * again.
 */
package com.example.itstym.perbmember.Login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView

import com.example.itstym.perbmember.Base.Activity.BaseActivity
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.AskPhoneDialog.AskPhoneDialog
import com.example.itstym.perbmember.Login.Presenter.LoginPresenter
import com.example.itstym.perbmember.Login.View.LoginMvpView
import com.example.itstym.perbmember.PerbMemberApplication
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.PermissionUtils

class LoginActivity : BaseActivity(), LoginMvpView, AskPhoneDialog.askPermissionForMessage, PermissionUtils.PermissionResultCallback {
   override fun onMessageReceived() {
       Log.e("Asking message ", "ues")
    }

   override fun openGmailApp(intent: Intent) {
        startActivity(intent)
    }

   override fun openCallView(intent: Intent) {
        startActivity(intent)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.e("Back pressed ", "login")
    }

    /**
     * Assigned in setUp during onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataManager: DataManager

    override fun onResume() {
        super.onResume()
        // Listeners are set in onResume, after onCreate has inflated the layout, so the views
        // exist; setting them again on each resume replaces the earlier ones.
        findViewById<Button>(R.id.loginButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // loginBackground is looked up at click time and passed in so the dialog code can
                // animate it.
                openLoginDialog(this@LoginActivity, findViewById<View>(R.id.loginBackground))
            }
        })
        findViewById<TextView>(R.id.textView3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mLoginPresenter.openGmail("support@mail.example", "Unable to Login")
            }
        })
        findViewById<TextView>(R.id.textView4).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                permissions = ArrayList()
                permissions.add(Manifest.permission.CALL_PHONE)

                mLoginPresenter.makeACall("+91-5550000000")

            }

        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun PermissionGranted(request_code: Int) {

    }

    override fun PartialPermissionGranted(request_code: Int, granted_permissions: ArrayList<String>?) {
    }

    override fun PermissionDenied(request_code: Int) {
    }

    override fun NeverAskAgain(request_code: Int) {
    }

    @SuppressLint("ResourceType")
    override fun openLoginDialog(context: Context, loginBackground: View) {
        loginBackground.visibility = View.VISIBLE
        loginBackground.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadein))

        // The ANDROID_ID is stored before the dialog is built, and the dialog receives the same
        // DataManager.
        val android_id = Settings.Secure.getString(this.contentResolver,
                Settings.Secure.ANDROID_ID)
        dataManager.saveAndroidId(android_id)


        // Uses the platform full-screen Material light theme with no action bar.
        val dialog = AskPhoneDialog(context, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen, dataManager)
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                loginBackground.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fadeout))
                loginBackground.visibility = View.GONE
            }

        })
        // Cancelable, so Back dismisses the dialog, which runs the fade-out listener above.
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * The presenter and permission helper are set in setUp; permissions is created only when the
     * call link is tapped.
     */
    lateinit var mLoginPresenter: LoginPresenter<LoginMvpView>
    lateinit var mPermissionUtils: PermissionUtils
    lateinit var permissions: ArrayList<String>

    override fun setUpToolbar() {
    }

    /**
     * Order matters: dataManager must be set before the presenter is built from it and attached to
     * this view.
     */
    override fun setUp() {

        dataManager = (application as PerbMemberApplication).dataManager
        mLoginPresenter = LoginPresenter(dataManager)
        mLoginPresenter.onAttach(this)
        mPermissionUtils = PermissionUtils(this)

    }


    /**
     * The layout is inflated before setUp, and onResume, which looks up views, runs only after
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        setUp()
    }

    companion object {

        /**
         * FeedPresenter uses this to return to this screen on a forced logout.
         */
        fun getStartIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }
    }

}
