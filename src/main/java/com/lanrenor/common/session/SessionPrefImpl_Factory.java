/*
 * Builds SessionPrefImpl objects for Dagger from a Context and a DevicePreferences. get pulls both
 * from the stored providers and forwards them to newInstance, which callers can also use directly
 * with values they already hold.
 */
package com.lanrenor.common.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionPrefImpl_Factory implements Factory<SessionPrefImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  public SessionPrefImpl_Factory(Provider<Context> contextProvider,
      Provider<DevicePreferences> devicePreferencesProvider) {
    this.contextProvider = contextProvider;
    this.devicePreferencesProvider = devicePreferencesProvider;
  }

  @Override
  public SessionPrefImpl get() {
    // The context provider is read before the device-preferences provider, matching the
    // constructor's argument order. Each call creates a new SessionPrefImpl, because this factory
    // keeps no instance of its own.
    return newInstance(contextProvider.get(), devicePreferencesProvider.get());
  }

  public static SessionPrefImpl_Factory create(Provider<Context> contextProvider,
      Provider<DevicePreferences> devicePreferencesProvider) {
    return new SessionPrefImpl_Factory(contextProvider, devicePreferencesProvider);
  }

  public static SessionPrefImpl newInstance(Context context,
      DevicePreferences devicePreferences) {
    return new SessionPrefImpl(context, devicePreferences);
  }
}
