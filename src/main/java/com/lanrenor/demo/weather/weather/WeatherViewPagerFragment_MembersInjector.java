/*
 * Dagger members injector for WeatherViewPagerFragment that mirrors
 * WeatherFragment_MembersInjector. Its injectMembers takes a ViewModelProvider.Factory from the
 * stored provider and passes it to BaseFragment_MembersInjector, filling the fragment's view-model
 * factory after the fragment has been created.
 */
package com.lanrenor.demo.weather.weather;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherViewPagerFragment_MembersInjector
    implements MembersInjector<WeatherViewPagerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WeatherViewPagerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WeatherViewPagerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WeatherViewPagerFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * The instance must already exist, because nothing here constructs the fragment. The provider is
   * asked for a factory on each call.
   */
  @Override
  public void injectMembers(WeatherViewPagerFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
