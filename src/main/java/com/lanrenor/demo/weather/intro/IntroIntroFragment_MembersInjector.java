/*
 * Injects IntroIntroFragment with a ViewModelProvider.Factory. It holds one provider and passes
 * the factory it returns, together with the fragment, to the static
 * BaseFragment_MembersInjector.injectViewModelFactory setter.
 */
package com.lanrenor.demo.weather.intro;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntroIntroFragment_MembersInjector implements MembersInjector<IntroIntroFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IntroIntroFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IntroIntroFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IntroIntroFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IntroIntroFragment instance) {
    // The provider is read anew on each call, so a later injectMembers can hand a different
    // factory object if the provider is not scoped.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
