/*
 * Injects IntroFragment through BaseFragment_MembersInjector.injectViewModelFactory. That setter
 * accepts the fragment directly, so the view-model factory is its only dependency here.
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
public final class IntroFragment_MembersInjector implements MembersInjector<IntroFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IntroFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IntroFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new IntroFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IntroFragment instance) {
    // A fresh value is requested from the provider on every injection, and the setter declared for
    // the base type receives the fragment.
    BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
