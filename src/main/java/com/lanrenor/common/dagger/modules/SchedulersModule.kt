/*
 * Makes SchedulerProvider injectable as AndroidSchedulerProvider; the @Binds adds no scope, so
 * instance sharing follows the implementation class.
 */
package com.lanrenor.common.dagger.modules

import com.lanrenor.common.scheduler.AndroidSchedulerProvider
import com.lanrenor.common.scheduler.SchedulerProvider
import dagger.Binds
import dagger.Module

@Module
abstract class SchedulersModule {

    @Binds
    abstract fun bindSchedulerProvider(androidSchedulerProvider: AndroidSchedulerProvider): SchedulerProvider

}
