/*
 * Asks for runtime permissions on behalf of an activity and reports the outcome to that activity,
 * which must implement PermissionResultCallback. check_permission reports PermissionGranted at once
 * when everything is already granted; otherwise it shows the rationale text first when Android
 * says one is due, then requests the missing permissions. The activity hands the answer from its
 * own onRequestPermissionsResult to onRequestPermissionsResult here.
 */
package com.example.itstym.perbmember.Utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat

class PermissionUtils(context: Context) {

    private val currentActivity = context as Activity
    private val permissionResultCallback = context as PermissionResultCallback

    interface PermissionResultCallback {
        fun PermissionGranted(request_code: Int)
        fun PartialPermissionGranted(request_code: Int, granted_permissions: ArrayList<String>?)
        fun PermissionDenied(request_code: Int)
        fun NeverAskAgain(request_code: Int)
    }

    fun check_permission(permissions: ArrayList<String>, dialog_content: String, request_code: Int) {
        val needed = permissions.filter {
            ContextCompat.checkSelfPermission(currentActivity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (needed.isEmpty()) {
            permissionResultCallback.PermissionGranted(request_code)
        } else if (needed.any { ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, it) }) {
            AlertDialog.Builder(currentActivity)
                    .setMessage(dialog_content)
                    .setPositiveButton("OK") { _, _ ->
                        ActivityCompat.requestPermissions(currentActivity, needed.toTypedArray(), request_code)
                    }
                    .setNegativeButton("Cancel") { _, _ -> permissionResultCallback.PermissionDenied(request_code) }
                    .create()
                    .show()
        } else {
            ActivityCompat.requestPermissions(currentActivity, needed.toTypedArray(), request_code)
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // An empty result means the request was interrupted: nothing was decided.
        if (grantResults.isEmpty()) return
        val granted = ArrayList<String>()
        val refused = ArrayList<String>()
        for (i in permissions.indices) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(permissions[i]) else refused.add(permissions[i])
        }
        when {
            refused.isEmpty() -> permissionResultCallback.PermissionGranted(requestCode)
            granted.isNotEmpty() -> permissionResultCallback.PartialPermissionGranted(requestCode, granted)
            // A refusal with no rationale due means "don't ask again" was chosen.
            refused.none { ActivityCompat.shouldShowRequestPermissionRationale(currentActivity, it) } ->
                permissionResultCallback.NeverAskAgain(requestCode)
            else -> permissionResultCallback.PermissionDenied(requestCode)
        }
    }
}
