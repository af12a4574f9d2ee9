/*
 * Exposes ViewModelFactory as the androidx ViewModelProvider.Factory type: get resolves a
 * ViewModelFactory, and ViewModelFactoryModule.provideViewModelFactory returns it under the
 * framework interface. Code that asks for ViewModelProvider.Factory therefore depends on this
 * factory and its provider, not on ViewModelFactory directly.
 */
package com.lanrenor.common.dagger.modules;

import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.mvvm.ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ViewModelFactoryModule module;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ViewModelFactoryModule_ProvideViewModelFactoryFactory(ViewModelFactoryModule module,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.module = module;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, viewModelFactoryProvider.get());
  }

  public static ViewModelFactoryModule_ProvideViewModelFactoryFactory create(
      ViewModelFactoryModule module, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ViewModelFactoryModule_ProvideViewModelFactoryFactory(module, viewModelFactoryProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(ViewModelFactoryModule instance,
      ViewModelFactory viewModelFactory) {
    // If the module method returns null, a NullPointerException is thrown with this message, so no
    // injected ViewModelProvider.Factory is null.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
