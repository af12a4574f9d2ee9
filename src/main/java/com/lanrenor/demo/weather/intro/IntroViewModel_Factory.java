/*
 * Creates IntroViewModel instances for Dagger in two stages. First it builds the object through
 * the constructor, which takes schedulers, search suggestions and the Grpc repository. Then it
 * fills the session and API fields that BaseViewModel declares, using the public
 * BaseViewModel_MembersInjector setters. All five providers are stored at construction and read
 * again on each get, so no dependency is cached here. newInstance runs only the first stage.
 */
package com.lanrenor.demo.weather.intro;

import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.mvvm.BaseViewModel_MembersInjector;
import com.lanrenor.common.scheduler.SchedulerProvider;
import com.lanrenor.common.session.SessionPrefImpl;
import com.lanrenor.demo.weather.repository.grpc.GrpcRepo;
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntroViewModel_Factory implements Factory<IntroViewModel> {
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<SearchSuggestionRepo> searchSuggestionRepoProvider;

  private final Provider<GrpcRepo> grpcRepoProvider;

  private final Provider<SessionPrefImpl> sessionProvider;

  private final Provider<ApiInterface> apiInterfaceProvider;

  public IntroViewModel_Factory(Provider<SchedulerProvider> schedulersProvider,
      Provider<SearchSuggestionRepo> searchSuggestionRepoProvider,
      Provider<GrpcRepo> grpcRepoProvider, Provider<SessionPrefImpl> sessionProvider,
      Provider<ApiInterface> apiInterfaceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.searchSuggestionRepoProvider = searchSuggestionRepoProvider;
    this.grpcRepoProvider = grpcRepoProvider;
    this.sessionProvider = sessionProvider;
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public IntroViewModel get() {
    // Constructor arguments are read in declaration order: schedulers, then search suggestions,
    // then the Grpc repository.
    IntroViewModel instance = newInstance(schedulersProvider.get(), searchSuggestionRepoProvider.get(), grpcRepoProvider.get());
    // Field injection must follow construction, because the setters need an existing instance. The
    // constructor therefore cannot use session or apiInterface, since both are still unset while
    // it runs.
    BaseViewModel_MembersInjector.injectSession(instance, sessionProvider.get());
    BaseViewModel_MembersInjector.injectApiInterface(instance, apiInterfaceProvider.get());
    return instance;
  }

  public static IntroViewModel_Factory create(Provider<SchedulerProvider> schedulersProvider,
      Provider<SearchSuggestionRepo> searchSuggestionRepoProvider,
      Provider<GrpcRepo> grpcRepoProvider, Provider<SessionPrefImpl> sessionProvider,
      Provider<ApiInterface> apiInterfaceProvider) {
    return new IntroViewModel_Factory(schedulersProvider, searchSuggestionRepoProvider, grpcRepoProvider, sessionProvider, apiInterfaceProvider);
  }

  // Only calls the constructor. A view model made here has no session or apiInterface until
  // something else sets them, such as IntroViewModel_MembersInjector.
  public static IntroViewModel newInstance(SchedulerProvider schedulers,
      SearchSuggestionRepo searchSuggestionRepo, GrpcRepo grpcRepo) {
    return new IntroViewModel(schedulers, searchSuggestionRepo, grpcRepo);
  }
}
