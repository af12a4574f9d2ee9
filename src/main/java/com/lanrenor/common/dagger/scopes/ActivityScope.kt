/*
 * Dagger scope: a marked binding is created once per scoped component.
 */
package com.lanrenor.common.dagger.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
