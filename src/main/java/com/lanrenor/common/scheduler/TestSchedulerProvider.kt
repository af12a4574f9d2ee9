/*
 * SchedulerProvider whose ui() and io() both return the trampoline scheduler, so subscribeOn and
 * observeOn move no work to other threads.
 */
package com.lanrenor.common.scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Runs everything on the calling thread.
 */
class TestSchedulerProvider @Inject constructor() : SchedulerProvider {
    override fun ui(): Scheduler = Schedulers.trampoline()

    override fun io(): Scheduler = Schedulers.trampoline()
}
