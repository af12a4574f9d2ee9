/*
 * Contributes view models into a Dagger map multibinding keyed by the class given to ViewModelKey.
 * A view model class with no entry here is absent from that map.
 */
package com.lanrenor.common.dagger.modules

import androidx.lifecycle.ViewModel
import com.lanrenor.common.dagger.qualifiers.ViewModelKey
import com.lanrenor.demo.weather.intro.IntroViewModel
import com.lanrenor.demo.weather.weather.WeatherViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class ViewModelModule {

    /**
     * Dagger must be able to construct each view model bound here. Two entries with the same key
     * fail at compile time.
     */
    @Binds
    @IntoMap
    @ViewModelKey(IntroViewModel::class)
    abstract fun bindIntroViewModel(introViewModel: IntroViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(WeatherViewModel::class)
    abstract fun bindCurrentWeatherViewModel(weatherViewModel: WeatherViewModel): ViewModel


}
