package com.lanrenor.common.mvvm

import androidx.lifecycle.Observer
import com.lanrenor.common.mvvm.basemodels.BaseError
import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.common.mvvm.basemodels.ResponseCodes
import com.lanrenor.common.mvvm.basemodels.Status

/**
 * Wrapper class for observing different States of the [ResourceState] object
 * @param T must match the T in [ResourceState] that is observed
 * @param onLoading lambda triggered on every new emission, telling whether [ResourceState.status] = [Status.LOADING]
 * @param onSuccess lambda triggered every time when there is new emission of [ResourceState.status] = [Status.SUCCESS] and expose [ResourceState.data] that is of type T
 *
 * @property view a simple reference to a view from caller which enables calling of methods for showing and hiding the progress circle on default behaviour, [showError] method on default
 */
class ResourceStateObserver<T>(
    private val view: BaseView,
    private val onSuccess: (T) -> Unit,
    private val onLoading: (Boolean) -> Unit = EMPTY_LOADING_LAMBDA,
    private val onError: (BaseError) -> Unit = EMPTY_ERROR_LAMBDA
) : Observer<ResourceState<T>> {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        /**
         * Kept as one shared instance so the checks below can spot the default by reference
         * equality. A caller's own no-op lambda is a different instance and still replaces the
         * progress circle.
         */
        private val EMPTY_LOADING_LAMBDA = { _: Boolean -> /* empty lambda for loading */ }

        /**
         * Same identity rule as the loading default: any lambda the caller passes, even an empty
         * one, suppresses view.showError.
         */
        private val EMPTY_ERROR_LAMBDA = { _: BaseError -> /* empty lambda for error, compareTo to this in [onErrorLambdaCheck] */ }
    }

    override fun onChanged(t: ResourceState<T>?) {
        // Runs on every emission, so any status other than LOADING (including a null state) hides
        // the progress.
        onLoadingLambdaCheck(onLoading, t?.status == Status.LOADING)

        if (t?.status == Status.ERROR) {
            // A null error still reaches the handler, with a generic message.
            onErrorLambdaCheck(onError, t.error ?: BaseError("Some error occurred.\nPlease try later."))
            // Logout runs after the error handler and only when an error object carries the
            // unauthorized code.
            if (t.error?.errorCode == ResponseCodes.UNAUTHORIZED.code) {
                view.onLogout()
            }
        } else if (t?.status == Status.SUCCESS) {
            // Erasure leaves this cast unchecked, so T must match the observed ResourceState.
            @Suppress("UNCHECKED_CAST")
            onSuccess(t.data as T)
        }
    }

    /**
     * Extracted code with the logic of onLoading lambda setup
     */
    private fun onLoadingLambdaCheck(
        onLoadingLambda: (Boolean) -> Unit = EMPTY_LOADING_LAMBDA,
        isLoading: Boolean
    ) {
        if (onLoadingLambda == EMPTY_LOADING_LAMBDA) { // If the caller did not pass something, main default behaviour of showing ProgressCircle is applied
            view.showProgressCircle(isLoading)
        } else {
            onLoading(isLoading)
        }
    }

    /**
     * Extracted code with the logic of onError lambda setup
     */
    private fun onErrorLambdaCheck(
        onErrorLambda: (BaseError) -> Unit = EMPTY_ERROR_LAMBDA,
        baseError: BaseError
    ) {
        if (onErrorLambda == EMPTY_ERROR_LAMBDA) { // If the caller did not pass something, main default behaviour of showing error is applied
            view.showError(baseError.errorMessage)
        } else {
            onError(baseError)
        }
    }
}
