/*
 * Field-injects Android services from a Dagger graph that depends on StreamLayerComponent.
 */
package com.lanrenor.common.dagger.components

import android.app.Service
import com.lanrenor.common.dagger.scopes.ActivityScope
import com.lanrenor.streamlayersdk.StreamLayer
import dagger.Component

@ActivityScope
@Component (dependencies = [StreamLayerComponent::class])
interface ServiceComponent {

    fun inject(service: Service)

    companion object {
        // Builds a new component on each call, so StreamLayer.component must already be set.
        internal fun inject(service: Service) {
            DaggerServiceComponent
                .builder()
                .streamLayerComponent(StreamLayer.component)
                .build()
                .inject(service)
        }
    }

}
