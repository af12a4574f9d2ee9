/*
 * Dagger members injector for StreamLayerActivity. Its injectMembers fetches a SessionPrefImpl and
 * a DevicePreferences from the two providers stored at construction and writes them into the
 * activity through BaseActivity_MembersInjector. This class never constructs the activity, so
 * those members stay unset until injectMembers runs on it.
 */
package com.lanrenor.streamlayersdk.main;

import com.lanrenor.common.mvvm.BaseActivity_MembersInjector;
import com.lanrenor.common.session.DevicePreferences;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StreamLayerActivity_MembersInjector implements MembersInjector<StreamLayerActivity> {
  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<DevicePreferences> devicePrefsProvider;

  public StreamLayerActivity_MembersInjector(Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePrefsProvider) {
    this.sessionProvider = sessionProvider;
    this.devicePrefsProvider = devicePrefsProvider;
  }

  public static MembersInjector<StreamLayerActivity> create(
      Provider<SessionPrefImpl> sessionProvider, Provider<DevicePreferences> devicePrefsProvider) {
    return new StreamLayerActivity_MembersInjector(sessionProvider, devicePrefsProvider);
  }

  /**
   * The session is written before the device preferences, and both providers are asked again on
   * every call.
   */
  @Override
  public void injectMembers(StreamLayerActivity instance) {
    BaseActivity_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseActivity_MembersInjector.injectDevicePrefs(instance, devicePrefsProvider.get());
  }
}
