/*
 * Wraps Android runtime permission checks and requests around a small enum of manifest permission
 * names. A caller checks with hasPermissions, then requests from a fragment or its activity with a
 * request code. In the matching result callback it reads the answer with isGranted, and
 * showMessageDialog shows an explanation dialog with an OK button.
 */
package li.yapp.sdk.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import li.yapp.sdk.view.dialog.YLMessageDialog

object YLPermissionHelper {
    enum class Permission(val value: String) {
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
        CAMERA(Manifest.permission.CAMERA),
        ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
        ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * An empty list yields true, since all holds when there are no elements.
     */
    fun hasPermissions(context: Context, permissions: List<Permission>): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it.value) == PackageManager.PERMISSION_GRANTED }

    /** fromFragment: the fragment asks (its onRequestPermissionsResult gets the answer), else its activity. */
    fun requestPermissions(fragment: Fragment, permissions: List<Permission>, fromFragment: Boolean, requestCode: Int = 10) {
        val values = permissions.map { it.value }.toTypedArray()
        // The request code defaults to 10, and the result callback must compare against the same
        // value.
        if (fromFragment) {
            fragment.requestPermissions(values, requestCode)
        } else {
            // requireActivity throws when the fragment is detached.
            ActivityCompat.requestPermissions(fragment.requireActivity(), values, requestCode)
        }
    }

    /**
     * An empty array, as for an interrupted request, reads as denied; [GRANTED, DENIED] also gives
     * false.
     */
    fun isGranted(grantResults: IntArray): Boolean =
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }

    fun isShouldRequestPermission(activity: Activity, permissions: List<Permission>): Boolean =
            !hasPermissions(activity, permissions)

    fun showMessageDialog(activity: FragmentActivity, fragmentManager: FragmentManager, title: String?, message: String?, listener: View.OnClickListener?) {
        YLMessageDialog.newInstance(title, message, activity.getString(android.R.string.ok))
                .apply { setPositiveClickListener(listener) }
                .show(fragmentManager, "PermissionMessageDialog")
    }
}
