/*
 * Supplies GrpcService by resolving a SessionPrefImpl on each get and passing it to
 * GrpcServiceModule.grpc. create and the constructor only store the module and the provider, and
 * nothing is resolved until get is called, so the session object is fetched at that point rather
 * than when the factory is made.
 */
package com.lanrenor.common.dagger.modules;

import com.lanrenor.common.data.grpc.GrpcService;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GrpcServiceModule_GrpcFactory implements Factory<GrpcService> {
  private final GrpcServiceModule module;

  private final Provider<SessionPrefImpl> sessionPrefProvider;

  public GrpcServiceModule_GrpcFactory(GrpcServiceModule module,
      Provider<SessionPrefImpl> sessionPrefProvider) {
    this.module = module;
    this.sessionPrefProvider = sessionPrefProvider;
  }

  @Override
  public GrpcService get() {
    return grpc(module, sessionPrefProvider.get());
  }

  public static GrpcServiceModule_GrpcFactory create(GrpcServiceModule module,
      Provider<SessionPrefImpl> sessionPrefProvider) {
    return new GrpcServiceModule_GrpcFactory(module, sessionPrefProvider);
  }

  public static GrpcService grpc(GrpcServiceModule instance, SessionPrefImpl sessionPref) {
    // Null from the module method becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(instance.grpc(sessionPref), "Cannot return null from a non-@Nullable @Provides method");
  }
}
