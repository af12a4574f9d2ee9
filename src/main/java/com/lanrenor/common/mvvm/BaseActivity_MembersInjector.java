/*
 * Sets the session and device-preference fields on a BaseActivity that already exists, as a Dagger
 * members injector. Both providers are stored when the injector is built. Each injectMembers call
 * then asks each provider for a fresh value, session first and device preferences second, and
 * passes them to the two static setters. Those setters are public, so other injectors can reuse
 * them to fill the same two fields.
 */
package com.lanrenor.common.mvvm;

import com.lanrenor.common.session.DevicePreferences;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<DevicePreferences> devicePrefsProvider;

  public BaseActivity_MembersInjector(Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePrefsProvider) {
    this.sessionProvider = sessionProvider;
    this.devicePrefsProvider = devicePrefsProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePrefsProvider) {
    return new BaseActivity_MembersInjector(sessionProvider, devicePrefsProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectSession(instance, sessionProvider.get());
    injectDevicePrefs(instance, devicePrefsProvider.get());
  }

  // Assigns the field directly, so BaseActivity must expose session to this package. A null
  // argument is stored as it is, and any earlier value is overwritten.
  public static void injectSession(BaseActivity instance, SessionPrefImpl session) {
    instance.session = session;
  }

  public static void injectDevicePrefs(BaseActivity instance, DevicePreferences devicePrefs) {
    instance.devicePrefs = devicePrefs;
  }
}
