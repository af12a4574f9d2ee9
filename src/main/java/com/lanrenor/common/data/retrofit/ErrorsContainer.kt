/*
 * Gson wrapper that reads the "errors" JSON key into a type T chosen by the caller.
 */
package com.lanrenor.common.data.retrofit

import com.google.gson.annotations.SerializedName

class ErrorsContainer<T> {
    @SerializedName("errors")
    internal var errors: T? = null
}
