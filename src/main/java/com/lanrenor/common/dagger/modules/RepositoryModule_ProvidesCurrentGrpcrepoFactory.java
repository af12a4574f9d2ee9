/*
 * Binds the GrpcRepo interface to a GrpcRepoImpl: get resolves the implementation from its
 * provider, and RepositoryModule.providesCurrentGrpcrepo returns it as the interface type. Code
 * that injects GrpcRepo reaches the implementation only through this step, and a null from the
 * module method is rejected.
 */
package com.lanrenor.common.dagger.modules;

import com.lanrenor.demo.weather.repository.grpc.GrpcRepo;
import com.lanrenor.demo.weather.repository.grpc.GrpcRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCurrentGrpcrepoFactory implements Factory<GrpcRepo> {
  private final RepositoryModule module;

  private final Provider<GrpcRepoImpl> grpcRepoImplProvider;

  public RepositoryModule_ProvidesCurrentGrpcrepoFactory(RepositoryModule module,
      Provider<GrpcRepoImpl> grpcRepoImplProvider) {
    this.module = module;
    this.grpcRepoImplProvider = grpcRepoImplProvider;
  }

  @Override
  public GrpcRepo get() {
    // The stored module is the receiver of the provider method; the static helper below takes it
    // explicitly so it can also be called without a factory.
    return providesCurrentGrpcrepo(module, grpcRepoImplProvider.get());
  }

  public static RepositoryModule_ProvidesCurrentGrpcrepoFactory create(RepositoryModule module,
      Provider<GrpcRepoImpl> grpcRepoImplProvider) {
    return new RepositoryModule_ProvidesCurrentGrpcrepoFactory(module, grpcRepoImplProvider);
  }

  public static GrpcRepo providesCurrentGrpcrepo(RepositoryModule instance,
      GrpcRepoImpl grpcRepoImpl) {
    return Preconditions.checkNotNull(instance.providesCurrentGrpcrepo(grpcRepoImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
