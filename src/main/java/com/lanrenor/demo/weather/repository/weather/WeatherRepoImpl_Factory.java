/*
 * Dagger Factory for WeatherRepoImpl over four Providers. Each get() reads one value from every
 * provider and hands them to newInstance, which always builds a new repository. Whether the
 * database, API, session and device preferences are shared therefore depends on the providers' own
 * scoping. create wraps the given providers, while newInstance builds directly from ready values.
 */
package com.lanrenor.demo.weather.repository.weather;

import com.lanrenor.common.data.database.AppDatabase;
import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.session.DevicePreferences;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WeatherRepoImpl_Factory implements Factory<WeatherRepoImpl> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ApiInterface> apiProvider;

  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<DevicePreferences> devicePrefsProvider;

  public WeatherRepoImpl_Factory(Provider<AppDatabase> databaseProvider,
      Provider<ApiInterface> apiProvider, Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePrefsProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.devicePrefsProvider = devicePrefsProvider;
  }

  @Override
  public WeatherRepoImpl get() {
    // The providers are asked in constructor order, database first, on every call.
    return newInstance(databaseProvider.get(), apiProvider.get(), sessionProvider.get(), devicePrefsProvider.get());
  }

  public static WeatherRepoImpl_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<ApiInterface> apiProvider, Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePrefsProvider) {
    return new WeatherRepoImpl_Factory(databaseProvider, apiProvider, sessionProvider, devicePrefsProvider);
  }

  // Static, so callers that already hold the four values can build the repository without a
  // Factory.
  public static WeatherRepoImpl newInstance(AppDatabase database, ApiInterface api,
      SessionPrefImpl session, DevicePreferences devicePrefs) {
    return new WeatherRepoImpl(database, api, session, devicePrefs);
  }
}
