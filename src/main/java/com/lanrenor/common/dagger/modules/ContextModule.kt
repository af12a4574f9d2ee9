/*
 * Supplies the Context passed to its constructor as a singleton to any graph that includes this
 * module.
 */
package com.lanrenor.common.dagger.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class ContextModule(private val context: Context) {

    @Provides
    @Singleton
    fun context(): Context {
        return context
    }
}
