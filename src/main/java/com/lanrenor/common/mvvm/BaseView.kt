package com.lanrenor.common.mvvm

import android.view.View
import androidx.annotation.StringRes

/**
 * UI calls a screen offers to its observers; BaseActivity implements them and BaseFragment forwards
 * them to its host activity.
 */
interface BaseView {

    fun showError(errorMessage: String)

    fun showError(@StringRes stringResourceId: Int)

    fun showShortInfo(info: String)

    fun showShortInfo(@StringRes stringResourceId: Int)

    fun showProgressCircle(show: Boolean)

    fun showLoader(show: Boolean)

    fun showLoader(show: Boolean, cancelable: Boolean)

    fun showInfoDialog(title: String?, description: String?, buttonText: String?)

    fun showInfoDialog(
        @StringRes titleResourceId: Int,
        @StringRes descriptionResourceId: Int,
        @StringRes buttonText: Int
    )

    fun hideKeyboard(view: View)

    fun onLogout()
}
