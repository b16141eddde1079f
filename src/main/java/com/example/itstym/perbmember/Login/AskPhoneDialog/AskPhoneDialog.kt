/*
 * Collects the member's phone number in a dialog and hands it to AskPhoneDialogPresenter for
 * validation and the member lookup. onCreate sets the layout and then calls setup, which creates
 * and attaches the presenter before wiring the text watcher and the continue button. The watcher
 * pins the "+91 " prefix. Once a full number is typed, it asks for SMS permissions and submits on
 * its own. Permission results arriving in onRequestPermissionsResult are forwarded to the
 * PermissionUtils instance the watcher created.
 */
package com.example.itstym.perbmember.Login.AskPhoneDialog

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.v4.app.ActivityCompat
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import com.example.itstym.perbmember.Base.Dialog.BaseDialog
import com.example.itstym.perbmember.DataManager
import com.example.itstym.perbmember.Login.AskPhoneDialog.Presenter.AskPhoneDialogPresenter
import com.example.itstym.perbmember.Login.AskPhoneDialog.View.AskPhoneView
import com.example.itstym.perbmember.R
import com.example.itstym.perbmember.Utils.PermissionUtils

import java.util.ArrayList

class AskPhoneDialog : BaseDialog, AskPhoneView,
        ActivityCompat.OnRequestPermissionsResultCallback,
        PermissionUtils.PermissionResultCallback {
    override fun NeverAskAgain(request_code: Int) {
        Log.e("Permission Granted", "Permission")
    }

    override fun PermissionGranted(request_code: Int) {
        Log.e("Permission Granted", "Permission")
    }

    override fun PartialPermissionGranted(request_code: Int, granted_permissions: ArrayList<String>?) {
        Log.e("Permission Granted", "Permission")
    }

    override fun PermissionDenied(request_code: Int) {
        Log.e("Permission Granted", "Permission")
    }

    override fun permissionCallback(granted: Boolean) {
        TODO("not implemented")
    }

    /**
     * Created in setup and attached to this dialog, so it can only be used after onCreate has run.
     */
    lateinit var mAskPhoneDialogPresenter: AskPhoneDialogPresenter<AskPhoneDialog>
    /**
     * Assigned only when the typed number reaches full length. onRequestPermissionsResult reads
     * it, and a lateinit read before assignment throws.
     */
    lateinit var mPermissionUtils: PermissionUtils
    /**
     * The SMS permissions to request, rebuilt each time the number reaches full length.
     */
    lateinit var permissions: ArrayList<String>

    /**
     * The presenter is attached before the listeners are set, since both listeners call into it.
     */
    override fun setup() {
        super.setup()

        mAskPhoneDialogPresenter = AskPhoneDialogPresenter<AskPhoneDialog>()
        mAskPhoneDialogPresenter.onAttach(this)

        // Puts the cursor after any text already in the field, such as a prefilled prefix.
        findViewById<TextInputEditText>(R.id.userPhone).setSelection(
                findViewById<TextInputEditText>(R.id.userPhone).getText().length)
        findViewById<TextInputEditText>(R.id.userPhone).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Keep the country code prefix in place
                if (s.toString().length < 4) {
                    findViewById<TextInputEditText>(R.id.userPhone).setText("+91 ")
                    findViewById<TextInputEditText>(R.id.userPhone).setSelection(4)
                }
                // Fourteen characters is the four-character prefix plus ten digits, the only
                // length attemptLogin accepts. A complete number is therefore submitted without
                // pressing continue.
                if (findViewById<TextInputEditText>(R.id.userPhone).getText().length == 14) {
                    mPermissionUtils = PermissionUtils(mContext)
                    permissions = ArrayList<String>()
                    permissions.add(Manifest.permission.READ_SMS)
                    permissions.add(Manifest.permission.RECEIVE_SMS)
                    // The rationale text and request code 1 travel with both SMS permissions in a
                    // single request.
                    mPermissionUtils.check_permission(
                            permissions,
                            "Need Permission for getting otp sms",
                            1
                    )
                    Log.e("Permission", "${Unit.toString()}")
                    hideKeyboard()
                    mAskPhoneDialogPresenter.attemptLogin(findViewById(R.id.userPhone),
                            mContext,
                            findViewById(R.id.progressBarLogin),
                            this@AskPhoneDialog)
                }

            }

        })

        // Submits whatever is in the field. attemptLogin reports empty or wrong-length input as an
        // error on the field itself.
        findViewById<Button>(R.id.continueButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mAskPhoneDialogPresenter.attemptLogin(findViewById(R.id.userPhone),
                        mContext,
                        findViewById(R.id.progressBarLogin),
                        this@AskPhoneDialog)
            }

        })

    }


    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int, dataManager: DataManager) : super(context,
            themeResId, dataManager)


    /**
     * The layout must be set before setup, because setup finds its views with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mobile_dialog_layout)
        Log.e("AskPhoneDialog", "yes")
        setup()
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private fun hideKeyboard() {
        // Check if no view has focus:
        val view = currentFocus
        if (view != null) {
            val inputManager = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(view.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    interface askPermissionForMessage {
        fun onMessageReceived()
    }

    /**
     * Passes the result unchanged to the PermissionUtils instance created in the text watcher.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        Log.e("Permission Granted", "Permission")
        mPermissionUtils.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults)
    }

}
