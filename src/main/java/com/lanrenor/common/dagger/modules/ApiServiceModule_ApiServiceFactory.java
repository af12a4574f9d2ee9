/*
 * Supplies the ApiInterface binding: each get pulls a Retrofit from its provider and hands it to
 * ApiServiceModule.apiService, then rejects a null result. The static apiService method holds the
 * null check, so it can be called without building a factory instance.
 */
package com.lanrenor.common.dagger.modules;

import com.lanrenor.common.data.retrofit.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceModule_ApiServiceFactory implements Factory<ApiInterface> {
  private final ApiServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceModule_ApiServiceFactory(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    return apiService(module, retrofitProvider.get());
  }

  public static ApiServiceModule_ApiServiceFactory create(ApiServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiServiceModule_ApiServiceFactory(module, retrofitProvider);
  }

  public static ApiInterface apiService(ApiServiceModule instance, Retrofit retrofit) {
    // A null from the module method throws NullPointerException here, so injected fields never
    // receive null.
    return Preconditions.checkNotNull(instance.apiService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
