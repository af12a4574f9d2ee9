/*
 * Sets the session and API fields on a BaseViewModel that already exists, as a Dagger members
 * injector. injectMembers reads the session provider first and the API provider second on every
 * call, then hands each value to its static setter. Other classes call these public setters
 * directly, as the view-model factory does, so changing either setter changes every subclass's
 * injection.
 */
package com.lanrenor.common.mvvm;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  public BaseViewModel_MembersInjector(Provider<SessionPrefImpl> sessionProvider,
      Provider<ApiInterface> apiInterfaceProvider) {
    this.sessionProvider = sessionProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<BaseViewModel> create(Provider<SessionPrefImpl> sessionProvider,
      Provider<ApiInterface> apiInterfaceProvider) {
    return new BaseViewModel_MembersInjector(sessionProvider, apiInterfaceProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    injectSession(instance, sessionProvider.get());
    injectApiInterface(instance, apiInterfaceProvider.get());
  }

  // Writes the field through the BaseViewModel type, so any subclass instance can be passed. Null
  // is stored unchanged.
  public static void injectSession(BaseViewModel instance, SessionPrefImpl session) {
    instance.session = session;
  }

  public static void injectApiInterface(BaseViewModel instance, ApiInterface apiInterface) {
    instance.apiInterface = apiInterface;
  }
}
