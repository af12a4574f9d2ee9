/*
 * Observer that discards results, only logging a debug line for each item or error; completion
 * does nothing.
 */
package com.lanrenor.common.data.retrofit

import android.util.Log
import io.reactivex.observers.DefaultObserver

class EmptyObserver<T> : DefaultObserver<T>() {

    override fun onNext(t: T) {
        Log.d(TAG, "Success")
    }

    override fun onError(e: Throwable) {
        Log.d(TAG, "onError: " + e.localizedMessage)
    }

    override fun onComplete() {

    }

    companion object {
        private val TAG = "EmptyObserver"
    }
}
