package com.lanrenor.common.mvvm.basemodels

/**
 * One state of a call: [data] is set only with [Status.SUCCESS], [error] only with [Status.ERROR].
 */
data class ResourceState<T>(
    val status: Status,
    val data: T? = null,
    val error: BaseError? = null
) {

    companion object {
        fun <T> loading(): ResourceState<T> = ResourceState(Status.LOADING)

        fun <T> success(data: T): ResourceState<T> = ResourceState(Status.SUCCESS, data = data)

        fun <T> error(error: BaseError): ResourceState<T> = ResourceState(Status.ERROR, error = error)
    }
}
