package com.lanrenor.common.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.common.mvvm.basemodels.Status
import com.lanrenor.common.mvvm.basemodels.toBaseError
import com.lanrenor.common.scheduler.SchedulerProvider
import com.lanrenor.common.session.SessionPrefImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

abstract class BaseViewModel(private val schedulers: SchedulerProvider) : ViewModel() {

    @Inject
    lateinit var session: SessionPrefImpl

    @Inject
    lateinit var apiInterface: ApiInterface

    /**
     * Holds every running call, so all of them end with the view model.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    /**
     * Posts a loading state, then each state the call emits; a failure of the stream is posted as
     * one error state.
     */
    protected fun <T> observableCall(
        liveData: MutableLiveData<ResourceState<T>>,
        call: () -> Observable<ResourceState<T>>
    ) {
        liveData.postValue(ResourceState.loading())
        compositeDisposable.add(
            call()
                .onErrorReturn { ResourceState.error<T>(it.toBaseError()) }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe { liveData.value = it }
        )
    }

    /**
     * Runs the action on the io scheduler; only a failure is posted to the live data.
     */
    protected fun <T> completableCallFromAction(
        liveData: MutableLiveData<ResourceState<T>>,
        action: () -> Unit
    ) {
        compositeDisposable.add(
            Completable.fromAction { action() }
                .subscribeOn(schedulers.io())
                .subscribe({}, { liveData.postValue(ResourceState.error(it.toBaseError())) })
        )
    }

    /**
     * Keeps only the items matching the predicate in each success state's list; other states pass
     * unchanged.
     */
    protected fun <T> Observable<ResourceState<List<T>>>.filterData(
        predicate: (T) -> Boolean
    ): Observable<ResourceState<List<T>>> {
        return map { state ->
            val data = state.data
            if (state.status == Status.SUCCESS && data != null) {
                ResourceState.success(data.filter(predicate))
            } else {
                state
            }
        }
    }
}
