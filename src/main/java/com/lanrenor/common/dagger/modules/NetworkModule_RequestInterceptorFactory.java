/*
 * Produces the OkHttp Interceptor by resolving a SessionPrefImpl and passing it to
 * NetworkModule.requestInterceptor. The result has the type the OkHttpClient factory asks its
 * provider for. The session object is fetched again on each get, so whether the same one is reused
 * depends on how that provider is scoped.
 */
package com.lanrenor.common.dagger.modules;

import com.lanrenor.common.session.SessionPrefImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class NetworkModule_RequestInterceptorFactory implements Factory<Interceptor> {
  private final NetworkModule module;

  private final Provider<SessionPrefImpl> sessionPrefProvider;

  public NetworkModule_RequestInterceptorFactory(NetworkModule module,
      Provider<SessionPrefImpl> sessionPrefProvider) {
    this.module = module;
    this.sessionPrefProvider = sessionPrefProvider;
  }

  @Override
  public Interceptor get() {
    return requestInterceptor(module, sessionPrefProvider.get());
  }

  public static NetworkModule_RequestInterceptorFactory create(NetworkModule module,
      Provider<SessionPrefImpl> sessionPrefProvider) {
    return new NetworkModule_RequestInterceptorFactory(module, sessionPrefProvider);
  }

  public static Interceptor requestInterceptor(NetworkModule instance, SessionPrefImpl sessionPref) {
    // Null from the module method fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.requestInterceptor(sessionPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
