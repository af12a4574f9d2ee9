/*
 * SchedulerProvider whose ui() is the Android main-thread scheduler and io() is RxJava's I/O
 * scheduler; the empty @Inject constructor lets it be injected.
 */
package com.lanrenor.common.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AndroidSchedulerProvider @Inject constructor() : SchedulerProvider {
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun io(): Scheduler = Schedulers.io()
}
