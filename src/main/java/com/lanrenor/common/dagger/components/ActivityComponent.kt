/*
 * Field-injects activities from an activity-scoped Dagger graph whose only source of bindings is
 * the singleton StreamLayerComponent it depends on.
 */
package com.lanrenor.common.dagger.components

import com.lanrenor.common.dagger.scopes.ActivityScope
import com.lanrenor.common.mvvm.BaseActivity
import com.lanrenor.streamlayersdk.StreamLayer
import com.lanrenor.streamlayersdk.main.StreamLayerActivity
import dagger.Component

@ActivityScope
@Component (dependencies = [StreamLayerComponent::class])
interface ActivityComponent {

    fun inject(baseActivity: BaseActivity)

    fun inject(streamLayerActivity: StreamLayerActivity)

    companion object {
        // Builds a new component on every call, so StreamLayer.component must be ready first. This
        // resolves to the BaseActivity overload, and Dagger injects by declared type, so only
        // BaseActivity's own fields get filled.
        internal fun inject(activity: BaseActivity) {
            DaggerActivityComponent
                .builder()
                .streamLayerComponent(StreamLayer.component)
                .build()
                .inject(activity)
        }
    }

}
