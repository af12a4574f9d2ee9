/*
 * Supplies SearchSuggestionRepoImpl instances to Dagger from database, API, session and
 * device-preference providers. The constructor and create only keep the providers. get() resolves
 * all four per call and forwards them positionally to newInstance, which constructs the
 * repository.
 */
package com.lanrenor.demo.weather.repository.searchsuggestion;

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
public final class SearchSuggestionRepoImpl_Factory implements Factory<SearchSuggestionRepoImpl> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ApiInterface> apiProvider;

  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<DevicePreferences> devicePrefsProvider;

  public SearchSuggestionRepoImpl_Factory(Provider<AppDatabase> databaseProvider,
      Provider<ApiInterface> apiProvider, Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePrefsProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.devicePrefsProvider = devicePrefsProvider;
  }

  @Override
  public SearchSuggestionRepoImpl get() {
    // Each call gives a new repository. The four dependencies are requested again from their
    // providers.
    return newInstance(databaseProvider.get(), apiProvider.get(), sessionProvider.get(), devicePrefsProvider.get());
  }

  public static SearchSuggestionRepoImpl_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<ApiInterface> apiProvider, Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePrefsProvider) {
    return new SearchSuggestionRepoImpl_Factory(databaseProvider, apiProvider, sessionProvider, devicePrefsProvider);
  }

  // The parameter order here must match the SearchSuggestionRepoImpl constructor.
  public static SearchSuggestionRepoImpl newInstance(AppDatabase database, ApiInterface api,
      SessionPrefImpl session, DevicePreferences devicePrefs) {
    return new SearchSuggestionRepoImpl(database, api, session, devicePrefs);
  }
}
