/*
 * Supplies two RxJava schedulers, ui and io, so the Android and trampoline implementations can be
 * swapped behind one type.
 */
package com.lanrenor.common.scheduler

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun ui(): Scheduler

    fun io(): Scheduler
}
