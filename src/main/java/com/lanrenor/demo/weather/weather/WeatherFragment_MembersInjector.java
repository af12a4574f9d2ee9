/*
 * Dagger members injector for WeatherFragment: injectMembers pulls a ViewModelProvider.Factory
 * from the held provider and hands it to BaseFragment_MembersInjector, which fills in the
 * view-model factory on a fragment that already exists.
 */
package com.lanrenor.demo.weather.weather;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherFragment_MembersInjector implements MembersInjector<WeatherFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WeatherFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WeatherFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WeatherFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Calls get on the provider each time, so each injected fragment receives whatever that binding
   * supplies at that moment.
   */
  @Override
  public void injectMembers(WeatherFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
