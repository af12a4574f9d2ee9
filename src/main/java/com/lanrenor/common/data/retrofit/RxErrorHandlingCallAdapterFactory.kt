/*
 * Retrofit call adapter factory that lets RxJava2CallAdapterFactory build the reactive return
 * type, then wraps the stream so any error it emits is replaced by a RetrofitException. get
 * obtains the stock adapter for the declared return type and wraps it. adapt tests the stream
 * against each Rx type in turn and attaches an onErrorResumeNext that maps the throwable through
 * asRetrofitException. Instances come only from create().
 */
package com.lanrenor.common.data.retrofit

import android.util.Log
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {
    /**
     * The delegate that builds the actual Rx streams; one per factory instance.
     */
    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // The stock factory picks its adapter from the method's return type; the wrapper keeps
        // that adapter's response type so body conversion is unchanged.
        return RxCallAdapterWrapper(retrofit, original.get(returnType, annotations, retrofit) as CallAdapter<out Any, *>)
    }

    private class RxCallAdapterWrapper<R>(private val retrofit: Retrofit, private val wrapped: CallAdapter<R, *>) : CallAdapter<R, Any> {
        override fun responseType(): Type {
            return wrapped.responseType()
        }

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<R>): Any {
            // The stream type returned here depends on the method's declared return type, which is
            // why the checks below test each Rx type.
            val result = wrapped.adapt(call)

            // Checked in the order Observable, Single, Maybe, Completable, Flowable; a result
            // matching none is returned unchanged at the end.
            if (result is Observable<*>) {
                return (result as Observable<Any>)
                        .onErrorResumeNext { throwable: Throwable ->
                            Observable.error<Any>(
                                    asRetrofitException(
                                            throwable,
                                            retrofit
                                    )
                            )
                        }
            }

            if (result is Single<*>) {
                return (result as Single<Any>)
                        .onErrorResumeNext { throwable: Throwable ->
                            Single.error<Any>(
                                    asRetrofitException(
                                            throwable,
                                            retrofit
                                    )
                            )
                        }
            }

            if (result is Maybe<*>) {
                return (result as Maybe<Any>)
                        .onErrorResumeNext { throwable: Throwable ->
                            Maybe.error<Any>(
                                    asRetrofitException(
                                            throwable,
                                            retrofit
                                    )
                            )
                        }
            }

            // Completable is not generic, so unlike the other branches it needs no cast.
            if (result is Completable) {
                return result
                        .onErrorResumeNext { throwable ->
                            Completable.error(
                                    asRetrofitException(
                                            throwable,
                                            retrofit
                                    )
                            )
                        }
            }


            if (result is Flowable<*>) {
                return (result as Flowable<Any>)
                        .onErrorResumeNext { throwable: Throwable ->
                            Flowable.error<Any>(
                                    asRetrofitException(
                                            throwable,
                                            retrofit
                                    )
                            )
                        }
            }
            return result
        }
    }

    companion object {

        fun create(): CallAdapter.Factory {
            return RxErrorHandlingCallAdapterFactory()
        }

        /**
         * Logs and prints the stack trace of every error, then sorts it: HttpException becomes
         * HTTP, IOException such as a timeout becomes NETWORK, and anything else, such as a body
         * parse failure, becomes UNEXPECTED.
         */
        private fun asRetrofitException(throwable: Throwable, retrofit: Retrofit): RetrofitException {
            Log.d("RxErrorHandler", throwable.message.toString())
            throwable.printStackTrace()

            if (throwable is HttpException) {
                val response = throwable.response()
                // If the response is missing, url is null and url.toString() yields the text
                // "null".
                val url = response?.raw()?.request()?.url()
                return RetrofitException.httpError(url.toString(), response, retrofit)
            }
            return if (throwable is IOException) {
                RetrofitException.networkError(throwable)
            } else RetrofitException.unexpectedError(throwable)
        }
    }
}
