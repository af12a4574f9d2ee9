/*
 * Sets the session and API interface on an already constructed WeatherViewModel, delegating both
 * writes to BaseViewModel_MembersInjector. It performs the same member step that
 * WeatherViewModel_Factory.get runs after construction, and it can complete instances made by the
 * factory's newInstance, which skips that step.
 */
package com.lanrenor.demo.weather.weather;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.mvvm.BaseViewModel_MembersInjector;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherViewModel_MembersInjector implements MembersInjector<WeatherViewModel> {
  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  public WeatherViewModel_MembersInjector(
      Provider<SessionPrefImpl> sessionProvider, Provider<ApiInterface> apiInterfaceProvider) {
    this.sessionProvider = sessionProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<WeatherViewModel> create(
      Provider<SessionPrefImpl> sessionProvider, Provider<ApiInterface> apiInterfaceProvider) {
    return new WeatherViewModel_MembersInjector(sessionProvider, apiInterfaceProvider);
  }

  /**
   * The session is injected before the API interface, and each provider is queried again on every
   * call.
   */
  @Override
  public void injectMembers(WeatherViewModel instance) {
    BaseViewModel_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseViewModel_MembersInjector.injectApiInterface(instance, apiInterfaceProvider.get());
  }
}
