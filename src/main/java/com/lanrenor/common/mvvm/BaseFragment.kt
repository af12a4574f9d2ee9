/*
 * Gives fragments a shared BaseView implementation that forwards every error, info, dialog,
 * loader, keyboard and logout call to the host BaseActivity. Each call goes through the nullable
 * baseActivity. When the host is not a BaseActivity, the UI calls do nothing and the permission
 * checks answer false. Injection is requested in onAttach, which is where the ViewModel factory
 * field gets its value.
 */
package com.lanrenor.common.mvvm

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanrenor.common.dagger.components.FragmentComponent
import javax.inject.Inject

abstract class BaseFragment() : Fragment(),
    BaseView {

    /**
     * Lateinit, so reading it before injection in onAttach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Host activity, or null when the fragment is not hosted by a BaseActivity
    // lazy computes this once, so a first read before attach keeps null for the fragment's
    // lifetime.
    val baseActivity: BaseActivity? by lazy { activity as? BaseActivity }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        // Injection is requested before super.onAttach, so injected fields are in place before the
        // superclass's attach work and before every later lifecycle callback.
        FragmentComponent.inject(fragment = this)
        super.onAttach(context)
    }

    override fun showError(errorMessage: String) {
        baseActivity?.showShortInfo(errorMessage)
    }

    override fun showError(@StringRes stringResourceId: Int) {
        baseActivity?.showError(stringResourceId)
    }

    override fun showShortInfo(info: String) {
        baseActivity?.showShortInfo(info)
    }

    override fun showShortInfo(@StringRes stringResourceId: Int) {
        baseActivity?.showShortInfo(stringResourceId)
    }

    override fun showProgressCircle(show: Boolean) {
        baseActivity?.showProgressCircle(show)
    }

    override fun showLoader(show: Boolean) {
        baseActivity?.showLoader(show)
    }

    override fun showLoader(show: Boolean, cancelable: Boolean) {
        baseActivity?.showLoader(show, cancelable)
    }

    override fun showInfoDialog(title: String?, description: String?, buttonText: String?) {
        baseActivity?.showInfoDialog(title, description, buttonText)
    }

    override fun showInfoDialog(
        @StringRes titleResourceId: Int,
        @StringRes descriptionResourceId: Int,
        @StringRes buttonText: Int
    ) {
        baseActivity?.showInfoDialog(titleResourceId, descriptionResourceId, buttonText)
    }

    override fun hideKeyboard(view: View) {
        baseActivity?.hideKeyboard(view)
    }

    override fun onLogout() {
        baseActivity?.onLogout()
    }

    /**
     * Answers false when there is no BaseActivity host, so a caller cannot tell "not granted"
     * apart from "no host".
     */
    protected fun checkPermissionGranted(permission: String): Boolean {
        return baseActivity?.checkPermissionGranted(permission) ?: false
    }

    /**
     * Also false without a host, whatever permissions are passed.
     */
    protected fun checkPermissionsGranted(vararg permissions: String): Boolean {
        return baseActivity?.checkPermissionsGranted(*permissions) ?: false
    }

    /**
     * Without a host this answers false, which reads as "not permanently denied".
     */
    protected fun checkPermissionDeniedForGood(permission: String): Boolean {
        return baseActivity?.checkPermissionDeniedForGood(permission) ?: false
    }
}
