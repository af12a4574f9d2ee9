/*
 * Produces the OkHttpClient binding: get resolves one Interceptor from its provider and hands it
 * to NetworkModule.okHttpClient, which builds the client. Its result has the type the Retrofit
 * factory asks its client provider for, so it can sit in that chain.
 */
package com.lanrenor.common.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Interceptor> requestInterceptorProvider;

  public NetworkModule_OkHttpClientFactory(NetworkModule module,
      Provider<Interceptor> requestInterceptorProvider) {
    this.module = module;
    this.requestInterceptorProvider = requestInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient(module, requestInterceptorProvider.get());
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module,
      Provider<Interceptor> requestInterceptorProvider) {
    return new NetworkModule_OkHttpClientFactory(module, requestInterceptorProvider);
  }

  public static OkHttpClient okHttpClient(NetworkModule instance, Interceptor requestInterceptor) {
    // A null client is turned into a NullPointerException at this point, so dependants never
    // receive null.
    return Preconditions.checkNotNull(instance.okHttpClient(requestInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
