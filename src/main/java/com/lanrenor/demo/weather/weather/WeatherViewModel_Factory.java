/*
 * Builds WeatherViewModel instances for Dagger in two stages. First, get constructs the view model
 * from the scheduler provider, weather repository and gRPC repository. Then it sets the session
 * and API interface through BaseViewModel_MembersInjector. The five Provider fields are stored at
 * construction, and each is read once per get call, so every view model is assembled from fresh
 * lookups rather than from values kept by this class.
 */
package com.lanrenor.demo.weather.weather;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.mvvm.BaseViewModel_MembersInjector;
import com.lanrenor.common.scheduler.SchedulerProvider;
import com.lanrenor.common.session.SessionPrefImpl;
import com.lanrenor.demo.weather.repository.grpc.GrpcRepo;
import com.lanrenor.demo.weather.repository.weather.WeatherRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherViewModel_Factory implements Factory<WeatherViewModel> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<WeatherRepo> repoProvider;

  private final Provider<GrpcRepo> grpcRepoProvider;

  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  public WeatherViewModel_Factory(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<WeatherRepo> repoProvider,
      Provider<GrpcRepo> grpcRepoProvider,
      Provider<SessionPrefImpl> sessionProvider,
      Provider<ApiInterface> apiInterfaceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.repoProvider = repoProvider;
    this.grpcRepoProvider = grpcRepoProvider;
    this.sessionProvider = sessionProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  /**
   * Construction has to come before the two inject calls because they need the instance, and the
   * session and API interface are handled by the base view model's injector, not passed to the
   * constructor.
   */
  @Override
  public WeatherViewModel get() {
    WeatherViewModel instance =
        newInstance(schedulersProvider.get(), repoProvider.get(), grpcRepoProvider.get());
    BaseViewModel_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseViewModel_MembersInjector.injectApiInterface(instance, apiInterfaceProvider.get());
    return instance;
  }

  public static WeatherViewModel_Factory create(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<WeatherRepo> repoProvider,
      Provider<GrpcRepo> grpcRepoProvider,
      Provider<SessionPrefImpl> sessionProvider,
      Provider<ApiInterface> apiInterfaceProvider) {
    return new WeatherViewModel_Factory(
        schedulersProvider, repoProvider, grpcRepoProvider, sessionProvider, apiInterfaceProvider);
  }

  /**
   * Runs only the constructor, so a view model from this method has no session or API interface
   * until something injects them, for example WeatherViewModel_MembersInjector.
   */
  public static WeatherViewModel newInstance(
      SchedulerProvider schedulers, WeatherRepo repo, GrpcRepo grpcRepo) {
    return new WeatherViewModel(schedulers, repo, grpcRepo);
  }
}
