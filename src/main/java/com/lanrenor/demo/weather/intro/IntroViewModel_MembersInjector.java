/*
 * Fills the session and API fields of an IntroViewModel that already exists. It reuses the
 * BaseViewModel_MembersInjector setters because those fields are reached through BaseViewModel. It
 * performs the same two steps, in the same order, that IntroViewModel_Factory.get runs after
 * construction.
 */
package com.lanrenor.demo.weather.intro;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.mvvm.BaseViewModel_MembersInjector;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntroViewModel_MembersInjector implements MembersInjector<IntroViewModel> {
  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  public IntroViewModel_MembersInjector(Provider<SessionPrefImpl> sessionProvider,
      Provider<ApiInterface> apiInterfaceProvider) {
    this.sessionProvider = sessionProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  public static MembersInjector<IntroViewModel> create(Provider<SessionPrefImpl> sessionProvider,
      Provider<ApiInterface> apiInterfaceProvider) {
    return new IntroViewModel_MembersInjector(sessionProvider, apiInterfaceProvider);
  }

  @Override
  public void injectMembers(IntroViewModel instance) {
    // Session comes before apiInterface, and each provider is called again on every injection.
    BaseViewModel_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseViewModel_MembersInjector.injectApiInterface(instance, apiInterfaceProvider.get());
  }
}
