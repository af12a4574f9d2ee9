/*
 * Builds DevicePreferences from an Android Context for Dagger. The context provider is stored once
 * in the factory, and newInstance lets callers build one without a provider.
 */
package com.lanrenor.common.session;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DevicePreferences_Factory implements Factory<DevicePreferences> {
  private final Provider<Context> contextProvider;

  public DevicePreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicePreferences get() {
    // The context is fetched on every call, and nothing is cached here. Two get calls therefore
    // give two distinct DevicePreferences objects.
    return newInstance(contextProvider.get());
  }

  public static DevicePreferences_Factory create(Provider<Context> contextProvider) {
    return new DevicePreferences_Factory(contextProvider);
  }

  public static DevicePreferences newInstance(Context context) {
    return new DevicePreferences(context);
  }
}
