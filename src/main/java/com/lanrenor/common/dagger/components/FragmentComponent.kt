/*
 * Field-injects fragments from a fragment-scoped Dagger graph backed by StreamLayerComponent.
 * Dagger injects members by the declared parameter type, so each concrete fragment with its own
 * @Inject fields needs a typed inject overload here.
 */
package com.lanrenor.common.dagger.components

import com.lanrenor.common.dagger.scopes.FragmentScope
import com.lanrenor.common.mvvm.BaseFragment
import com.lanrenor.demo.weather.intro.IntroFragment
import com.lanrenor.demo.weather.intro.IntroIntroFragment
import com.lanrenor.demo.weather.weather.WeatherFragment
import com.lanrenor.demo.weather.weather.WeatherViewPagerFragment
import com.lanrenor.streamlayersdk.StreamLayer
import dagger.Component

@FragmentScope
@Component (dependencies = [StreamLayerComponent::class])
interface FragmentComponent {

    fun inject(fragment: BaseFragment)

    fun inject(fragment: IntroIntroFragment)

    fun inject(fragment: IntroFragment)

    fun inject(fragment: WeatherFragment)

    fun inject(fragment: WeatherViewPagerFragment)

    companion object {
        // Builds a fresh component per call and resolves to the BaseFragment overload, so only
        // members declared on BaseFragment and its supertypes are injected. Concrete fragments'
        // own fields need the typed overloads.
        internal fun inject(fragment: BaseFragment) {
            DaggerFragmentComponent
                .builder()
                .streamLayerComponent(StreamLayer.component)
                .build()
                .inject(fragment)
        }
        
    }

}
