/*
 * Creates MockRepo instances for Dagger from database, API and session providers. get() resolves
 * all three on each call and passes them through newInstance, which invokes the constructor
 * directly.
 */
package com.lanrenor.demo.weather.repository.mock;

import com.lanrenor.common.data.database.AppDatabase;
import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MockRepo_Factory implements Factory<MockRepo> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ApiInterface> apiProvider;

  private final Provider<SessionPrefImpl> sessionProvider;

  public MockRepo_Factory(Provider<AppDatabase> databaseProvider, Provider<ApiInterface> apiProvider,
      Provider<SessionPrefImpl> sessionProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public MockRepo get() {
    // Each call builds a new MockRepo. The providers are asked for values every time.
    return newInstance(databaseProvider.get(), apiProvider.get(), sessionProvider.get());
  }

  public static MockRepo_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<ApiInterface> apiProvider, Provider<SessionPrefImpl> sessionProvider) {
    return new MockRepo_Factory(databaseProvider, apiProvider, sessionProvider);
  }

  // This is the only place the constructor is called, so a change to its parameters must be
  // matched here.
  public static MockRepo newInstance(AppDatabase database, ApiInterface api, SessionPrefImpl session) {
    return new MockRepo(database, api, session);
  }
}
