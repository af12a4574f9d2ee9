/*
 * Base class for the screens' activities. It injects the session and the device preferences, then
 * implements the BaseView calls with short toasts, a reusable loader dialog, info dialogs and
 * keyboard hiding. Error and info messages both end up as short toasts, and each string-resource
 * overload resolves through the same path as its String version. It also adds runtime permission
 * checks and hands logout to the session.
 */
package com.lanrenor.common.mvvm

import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.lanrenor.common.dagger.components.ActivityComponent
import com.lanrenor.common.session.DevicePreferences
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.streamlayersdk.R
import com.lanrenor.utils.DialogUtil
import javax.inject.Inject

abstract class BaseActivity : AppCompatActivity(), BaseView {

    /**
     * Set by ActivityComponent.inject in onCreate; reading either field before that throws,
     * because a lateinit property is still unset.
     */
    @Inject
    lateinit var session: SessionPrefImpl

    @Inject
    lateinit var devicePrefs: DevicePreferences

    /**
     * Built on the first showLoader(true) and reused afterwards.
     */
    private var loaderDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, so the fields are set before any restored fragment
        // reaches them.
        ActivityComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Errors are shown the same way as info, as a short toast.
     */
    override fun showError(errorMessage: String) {
        showShortInfo(errorMessage)
    }

    override fun showError(@StringRes stringResourceId: Int) {
        showShortInfo(stringResourceId)
    }

    override fun showShortInfo(info: String) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show()
    }

    override fun showShortInfo(@StringRes stringResourceId: Int) {
        Toast.makeText(this, stringResourceId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Does nothing when the current layout has no view with the id progressBar.
     */
    override fun showProgressCircle(show: Boolean) {
        findViewById<View>(R.id.progressBar)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoader(show: Boolean) {
        showLoader(show, false)
    }

    override fun showLoader(show: Boolean, cancelable: Boolean) {
        if (show) {
            // Only the first call that shows the loader builds the dialog; later calls reuse it
            // with the new cancelable flag. For example, showLoader(true) followed by
            // showLoader(true, true) leaves a single dialog, which is now cancelable.
            val dialog = loaderDialog ?: DialogUtil.buildLoaderDialog(this, null).also { loaderDialog = it }
            dialog.setCancelable(cancelable)
            dialog.show()
        } else {
            // Hiding before any show does nothing, since no dialog exists yet; a dismissed dialog
            // is kept for reuse.
            loaderDialog?.dismiss()
        }
    }

    override fun showInfoDialog(title: String?, description: String?, buttonText: String?) {
        DialogUtil.buildInfoDialog(this, title, description, buttonText).show()
    }

    override fun showInfoDialog(
        @StringRes titleResourceId: Int,
        @StringRes descriptionResourceId: Int,
        @StringRes buttonText: Int
    ) {
        // Resolves the three string resources and goes through the String overload, so both paths
        // build the same dialog.
        showInfoDialog(getString(titleResourceId), getString(descriptionResourceId), getString(buttonText))
    }

    override fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard for the window that holds the given view, passing no extra
        // flags.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onLogout() {
        // Only clears the session; no screen change happens here.
        session.logout()
    }

    fun checkPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun checkPermissionsGranted(vararg permissions: String): Boolean {
        // Returns true for an empty argument list, since all holds over nothing; otherwise it
        // stops at the first permission that is not granted.
        return permissions.all { checkPermissionGranted(it) }
    }

    /**
     * True when the permission is not granted, was asked before and the system no longer shows
     * the rationale, i.e. the user chose not to be asked again.
     */
    fun checkPermissionDeniedForGood(permission: String): Boolean {
        // Short-circuits in order: a granted permission never reaches the session check or the
        // rationale check, and the result is true only when the session reports the permission as
        // asked before.
        return !checkPermissionGranted(permission) &&
                session.checkPermissionAsked(permission) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
    }
}
