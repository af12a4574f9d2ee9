package com.lanrenor.common.mvvm.basemodels

import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.data.retrofit.RetrofitException
import com.lanrenor.utils.GsonUtil

/**
 * [errorCode] is the HTTP status code when the error came from an HTTP response, else null.
 */
data class BaseError(val errorMessage: String, val errorCode: Int? = null)

/**
 * The one mapping of a failure to a [BaseError], used by BaseRepo and BaseViewModel. For an HTTP
 * failure whose body JSON carries a message (see [ApiInterface.GeneralError]) that message is used,
 * otherwise the throwable's own message.
 */
internal fun Throwable.toBaseError(): BaseError {
    val response = (this as? RetrofitException)?.response
    // An unreadable or non-JSON body falls back to the exception message.
    val bodyMessage = runCatching {
        response?.errorBody()?.string()
            ?.let { GsonUtil.defaultGson.fromJson(it, ApiInterface.GeneralError::class.java) }
            ?.message
    }.getOrNull()?.takeIf { it.isNotEmpty() }

    return BaseError(bodyMessage ?: message ?: toString(), response?.code())
}
