package com.lanrenor.common.mvvm

import com.lanrenor.common.data.database.AppDatabase
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.common.mvvm.basemodels.toBaseError
import com.lanrenor.common.session.DevicePreferences
import com.lanrenor.common.session.SessionPrefImpl
import io.reactivex.Observable

abstract class BaseRepo(
    database: AppDatabase,
    apiInterface: ApiInterface,
    session: SessionPrefImpl,
    devicePreferences: DevicePreferences
) {

    /**
     * With a remote and a local source, the remote items are stored and then the local source's
     * emissions are returned; with a remote source only, its items (each stored when
     * [storeRemoteData] is given); with a local source only, its emissions. Each emission is
     * wrapped as a success state, and a failure ends the stream with one error state.
     */
    fun <T : Any> oneSideCall(
        sourceRemote: (() -> Observable<T>)? = null,
        storeRemoteData: ((T) -> Unit)? = null,
        sourceLocal: (() -> Observable<T>)? = null
    ): Observable<ResourceState<T>> {
        val remote = sourceRemote?.invoke()?.let { source ->
            if (storeRemoteData != null) source.doOnNext { storeRemoteData(it) } else source
        }
        val local = sourceLocal?.invoke()

        val data: Observable<T> = when {
            remote != null && local != null -> remote.ignoreElements().andThen(local)
            remote != null -> remote
            local != null -> local
            else -> Observable.empty()
        }

        return data
            .map { ResourceState.success(it) }
            .onErrorReturn { ResourceState.error<T>(it.toBaseError()) }
    }
}
