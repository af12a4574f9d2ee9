/*
 * Builds GrpcRepoImpl instances for Dagger from five providers: database, REST API, gRPC service,
 * session and device preferences. create stores the providers without resolving them. Each get()
 * resolves all five and passes them to newInstance, which calls the constructor in that same
 * argument order. newInstance can also be used directly with ready-made dependencies.
 */
package com.lanrenor.demo.weather.repository.grpc;

import com.lanrenor.common.data.database.AppDatabase;
import com.lanrenor.common.data.grpc.GrpcService;
import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.session.DevicePreferences;
import com.lanrenor.common.session.SessionPrefImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GrpcRepoImpl_Factory implements Factory<GrpcRepoImpl> {
  // These are provider handles, not values. Nothing is resolved until get() runs.
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  private final Provider<GrpcService> grpcServiceProvider;

  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  public GrpcRepoImpl_Factory(Provider<AppDatabase> databaseProvider,
      Provider<ApiInterface> apiInterfaceProvider, Provider<GrpcService> grpcServiceProvider,
      Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePreferencesProvider) {
    this.databaseProvider = databaseProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
    this.grpcServiceProvider = grpcServiceProvider;
    this.sessionProvider = sessionProvider;
    this.devicePreferencesProvider = devicePreferencesProvider;
  }

  @Override
  public GrpcRepoImpl get() {
    // Every call resolves each provider again and builds a new GrpcRepoImpl. Whether the
    // dependencies are shared depends on how each provider is scoped.
    return newInstance(databaseProvider.get(), apiInterfaceProvider.get(), grpcServiceProvider.get(), sessionProvider.get(), devicePreferencesProvider.get());
  }

  public static GrpcRepoImpl_Factory create(Provider<AppDatabase> databaseProvider,
      Provider<ApiInterface> apiInterfaceProvider, Provider<GrpcService> grpcServiceProvider,
      Provider<SessionPrefImpl> sessionProvider,
      Provider<DevicePreferences> devicePreferencesProvider) {
    // Only wraps the providers, so no dependency is created at this point.
    return new GrpcRepoImpl_Factory(databaseProvider, apiInterfaceProvider, grpcServiceProvider, sessionProvider, devicePreferencesProvider);
  }

  // The argument order must match the GrpcRepoImpl constructor, since the values are passed
  // through positionally.
  public static GrpcRepoImpl newInstance(AppDatabase database, ApiInterface apiInterface,
      GrpcService grpcService, SessionPrefImpl session, DevicePreferences devicePreferences) {
    return new GrpcRepoImpl(database, apiInterface, grpcService, session, devicePreferences);
  }
}
