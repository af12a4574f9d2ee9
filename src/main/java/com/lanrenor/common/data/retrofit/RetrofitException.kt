/*
 * Single exception type for failed Retrofit calls, tagged with a Kind. HTTP failures carry the
 * url, response and Retrofit instance; NETWORK and UNEXPECTED failures carry only the cause. The
 * companion factories build each kind.
 */
package com.lanrenor.common.data.retrofit

import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

class RetrofitException(message: String, val url: String?, val response: Response<*>?,
                        private val kind: Kind, exception: Throwable?, val retrofit: Retrofit?) : RuntimeException(message, exception) {

   /**
    * True only for NETWORK, which networkError creates from an IOException.
    */
   fun processNetworkError(): Boolean{
       return kind == Kind.NETWORK
   }

    enum class Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    companion object {

        fun httpError(url: String, response: Response<*>?, retrofit: Retrofit): RetrofitException {
            // Example: a 404 gives "Code: 404 Not Found"; a null response gives "Code: null null".
            val message = "Code: ${response?.code()} ${response?.message()}"
            return RetrofitException(message, url, response, Kind.HTTP, null, retrofit)
        }

        fun networkError(exception: IOException): RetrofitException {
            return RetrofitException(exception.message ?: "", null, null, Kind.NETWORK,
                    exception, null)
        }

        fun unexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message ?: "", null, null, Kind.UNEXPECTED,
                    exception, null)
        }
    }
}
