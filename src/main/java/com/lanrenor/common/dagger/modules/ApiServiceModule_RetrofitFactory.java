/*
 * Builds the Retrofit binding. Each get asks the client provider for an OkHttpClient and the
 * session provider for a SessionPrefImpl, in that order, then passes both to
 * ApiServiceModule.retrofit. The module method decides how the two are combined; this factory only
 * resolves the inputs and refuses a null result.
 */
package com.lanrenor.common.dagger.modules;

import com.lanrenor.common.session.SessionPrefImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApiServiceModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<SessionPrefImpl> sessionPrefProvider;

  public ApiServiceModule_RetrofitFactory(ApiServiceModule module,
      Provider<OkHttpClient> clientProvider, Provider<SessionPrefImpl> sessionPrefProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.sessionPrefProvider = sessionPrefProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are resolved before the module method runs, so a failure in either stops
    // creation before any Retrofit is built.
    return retrofit(module, clientProvider.get(), sessionPrefProvider.get());
  }

  public static ApiServiceModule_RetrofitFactory create(ApiServiceModule module,
      Provider<OkHttpClient> clientProvider, Provider<SessionPrefImpl> sessionPrefProvider) {
    return new ApiServiceModule_RetrofitFactory(module, clientProvider, sessionPrefProvider);
  }

  public static Retrofit retrofit(ApiServiceModule instance, OkHttpClient client,
      SessionPrefImpl sessionPref) {
    return Preconditions.checkNotNull(instance.retrofit(client, sessionPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
