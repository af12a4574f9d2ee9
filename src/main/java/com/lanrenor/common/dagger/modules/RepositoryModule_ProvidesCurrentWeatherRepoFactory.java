/*
 * Binds WeatherRepo to WeatherRepoImpl the same way: each get resolves a WeatherRepoImpl, passes
 * it to RepositoryModule.providesCurrentWeatherRepo and returns the result under the interface
 * type. Swapping the implementation means changing the provider handed to create or the module
 * method, not this class.
 */
package com.lanrenor.common.dagger.modules;

import com.lanrenor.demo.weather.repository.weather.WeatherRepo;
import com.lanrenor.demo.weather.repository.weather.WeatherRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCurrentWeatherRepoFactory implements Factory<WeatherRepo> {
  private final RepositoryModule module;

  private final Provider<WeatherRepoImpl> weatherRepoImplProvider;

  public RepositoryModule_ProvidesCurrentWeatherRepoFactory(RepositoryModule module,
      Provider<WeatherRepoImpl> weatherRepoImplProvider) {
    this.module = module;
    this.weatherRepoImplProvider = weatherRepoImplProvider;
  }

  @Override
  public WeatherRepo get() {
    // Whether repeated calls yield the same repository depends on the scope of
    // weatherRepoImplProvider; this method adds no caching of its own.
    return providesCurrentWeatherRepo(module, weatherRepoImplProvider.get());
  }

  public static RepositoryModule_ProvidesCurrentWeatherRepoFactory create(RepositoryModule module,
      Provider<WeatherRepoImpl> weatherRepoImplProvider) {
    return new RepositoryModule_ProvidesCurrentWeatherRepoFactory(module, weatherRepoImplProvider);
  }

  public static WeatherRepo providesCurrentWeatherRepo(RepositoryModule instance,
      WeatherRepoImpl weatherRepoImpl) {
    return Preconditions.checkNotNull(instance.providesCurrentWeatherRepo(weatherRepoImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
