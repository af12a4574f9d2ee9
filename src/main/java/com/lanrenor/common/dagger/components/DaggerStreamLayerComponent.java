/*
 * Wires the app-wide object graph: context, device and session preferences, an HTTP chain from
 * request interceptor to OkHttpClient to Retrofit to ApiInterface, a gRPC service, the database,
 * three repositories, two view models and the view model factory. The Builder fills any missing
 * module with a default instance, except ContextModule, which must be supplied. The constructor
 * runs initialize once, creating providers in dependency order. Most providers are wrapped in
 * DoubleCheck, so each yields one instance per component, built on the first get. The getters hand
 * these objects to subcomponents such as the activity and fragment components.
 */
package com.lanrenor.common.dagger.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lanrenor.common.dagger.modules.ApiServiceModule;
import com.lanrenor.common.dagger.modules.ApiServiceModule_ApiServiceFactory;
import com.lanrenor.common.dagger.modules.ApiServiceModule_RetrofitFactory;
import com.lanrenor.common.dagger.modules.ContextModule;
import com.lanrenor.common.dagger.modules.ContextModule_ContextFactory;
import com.lanrenor.common.dagger.modules.DatabaseModule;
import com.lanrenor.common.dagger.modules.DatabaseModule_DatabaseFactory;
import com.lanrenor.common.dagger.modules.GrpcServiceModule;
import com.lanrenor.common.dagger.modules.GrpcServiceModule_GrpcFactory;
import com.lanrenor.common.dagger.modules.NetworkModule;
import com.lanrenor.common.dagger.modules.NetworkModule_OkHttpClientFactory;
import com.lanrenor.common.dagger.modules.NetworkModule_RequestInterceptorFactory;
import com.lanrenor.common.dagger.modules.RepositoryModule;
import com.lanrenor.common.dagger.modules.RepositoryModule_ProvidesCurrentGrpcrepoFactory;
import com.lanrenor.common.dagger.modules.RepositoryModule_ProvidesCurrentWeatherRepoFactory;
import com.lanrenor.common.dagger.modules.RepositoryModule_ProvidesSearchSuggestionRepoFactory;
import com.lanrenor.common.dagger.modules.ViewModelFactoryModule;
import com.lanrenor.common.dagger.modules.ViewModelFactoryModule_ProvideViewModelFactoryFactory;
import com.lanrenor.common.data.database.AppDatabase;
import com.lanrenor.common.data.grpc.GrpcService;
import com.lanrenor.common.data.retrofit.ApiInterface;
import com.lanrenor.common.mvvm.ViewModelFactory;
import com.lanrenor.common.mvvm.ViewModelFactory_Factory;
import com.lanrenor.common.scheduler.AndroidSchedulerProvider_Factory;
import com.lanrenor.common.session.DevicePreferences;
import com.lanrenor.common.session.DevicePreferences_Factory;
import com.lanrenor.common.session.SessionPrefImpl;
import com.lanrenor.common.session.SessionPrefImpl_Factory;
import com.lanrenor.demo.weather.intro.IntroViewModel;
import com.lanrenor.demo.weather.intro.IntroViewModel_Factory;
import com.lanrenor.demo.weather.repository.grpc.GrpcRepo;
import com.lanrenor.demo.weather.repository.grpc.GrpcRepoImpl;
import com.lanrenor.demo.weather.repository.grpc.GrpcRepoImpl_Factory;
import com.lanrenor.demo.weather.repository.mock.MockRepo;
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepo;
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepoImpl;
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepoImpl_Factory;
import com.lanrenor.demo.weather.repository.weather.WeatherRepo;
import com.lanrenor.demo.weather.repository.weather.WeatherRepoImpl;
import com.lanrenor.demo.weather.repository.weather.WeatherRepoImpl_Factory;
import com.lanrenor.demo.weather.weather.WeatherViewModel;
import com.lanrenor.demo.weather.weather.WeatherViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerStreamLayerComponent implements StreamLayerComponent {
  /**
   * Only module kept as a field, because getViewModelFactoryProvider passes it to the module
   * method on every call; the other modules are used only inside initialize.
   */
  private final ViewModelFactoryModule viewModelFactoryModule;

  private Provider<Context> contextProvider;

  private Provider<DevicePreferences> devicePreferencesProvider;

  private Provider<SessionPrefImpl> sessionPrefImplProvider;

  private Provider<Interceptor> requestInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiInterface> apiServiceProvider;

  private Provider<GrpcService> grpcProvider;

  private Provider<AppDatabase> databaseProvider;

  private Provider<SearchSuggestionRepoImpl> searchSuggestionRepoImplProvider;

  private Provider<SearchSuggestionRepo> providesSearchSuggestionRepoProvider;

  private Provider<GrpcRepoImpl> grpcRepoImplProvider;

  private Provider<GrpcRepo> providesCurrentGrpcrepoProvider;

  private Provider<IntroViewModel> introViewModelProvider;

  private Provider<WeatherRepoImpl> weatherRepoImplProvider;

  private Provider<WeatherRepo> providesCurrentWeatherRepoProvider;

  private Provider<WeatherViewModel> weatherViewModelProvider;

  /**
   * Keyed by ViewModel class; each value is a provider, not a built view model, so the factory can
   * ask it for an instance when one is needed.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private DaggerStreamLayerComponent(ApiServiceModule apiServiceModuleParam,
      NetworkModule networkModuleParam, ContextModule contextModuleParam,
      GrpcServiceModule grpcServiceModuleParam, DatabaseModule databaseModuleParam,
      RepositoryModule repositoryModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam) {
    this.viewModelFactoryModule = viewModelFactoryModuleParam;
    // Must run in the constructor, because every getter reads provider fields that are null until
    // initialize has assigned them.
    initialize(apiServiceModuleParam, networkModuleParam, contextModuleParam, grpcServiceModuleParam, databaseModuleParam, repositoryModuleParam, viewModelFactoryModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ApiServiceModule apiServiceModuleParam,
      final NetworkModule networkModuleParam, final ContextModule contextModuleParam,
      final GrpcServiceModule grpcServiceModuleParam, final DatabaseModule databaseModuleParam,
      final RepositoryModule repositoryModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam) {
    // Context is created first because device preferences, session preferences and the database
    // all take contextProvider. Each create call captures the provider field's value at that
    // moment, so moving a line above the ones it depends on would hand the factory a null
    // provider.
    this.contextProvider = DoubleCheck.provider(ContextModule_ContextFactory.create(contextModuleParam));
    this.devicePreferencesProvider = DoubleCheck.provider(DevicePreferences_Factory.create(contextProvider));
    // Session preferences depend on both context and device preferences. DoubleCheck makes the
    // interceptor, Retrofit, gRPC and repositories all share this one SessionPrefImpl.
    this.sessionPrefImplProvider = DoubleCheck.provider(SessionPrefImpl_Factory.create(contextProvider, devicePreferencesProvider));
    // Chain in strict order: interceptor uses session, client uses interceptor, Retrofit uses
    // client and session, and ApiInterface uses Retrofit.
    this.requestInterceptorProvider = DoubleCheck.provider(NetworkModule_RequestInterceptorFactory.create(networkModuleParam, sessionPrefImplProvider));
    this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(networkModuleParam, requestInterceptorProvider));
    this.retrofitProvider = DoubleCheck.provider(ApiServiceModule_RetrofitFactory.create(apiServiceModuleParam, okHttpClientProvider, sessionPrefImplProvider));
    this.apiServiceProvider = DoubleCheck.provider(ApiServiceModule_ApiServiceFactory.create(apiServiceModuleParam, retrofitProvider));
    this.grpcProvider = DoubleCheck.provider(GrpcServiceModule_GrpcFactory.create(grpcServiceModuleParam, sessionPrefImplProvider));
    this.databaseProvider = DoubleCheck.provider(DatabaseModule_DatabaseFactory.create(databaseModuleParam, contextProvider));
    // Not wrapped in DoubleCheck, so each get builds a new SearchSuggestionRepoImpl with the
    // shared database, API, session and device preferences.
    this.searchSuggestionRepoImplProvider = SearchSuggestionRepoImpl_Factory.create(databaseProvider, apiServiceProvider, sessionPrefImplProvider, devicePreferencesProvider);
    // The DoubleCheck here means the module method runs on the first get only. It pulls exactly
    // one impl from the provider above, and every later get returns that same repository.
    this.providesSearchSuggestionRepoProvider = DoubleCheck.provider(RepositoryModule_ProvidesSearchSuggestionRepoFactory.create(repositoryModuleParam, searchSuggestionRepoImplProvider));
    // Same pattern as the search suggestion repository: an unscoped impl factory, cached one level
    // up through the RepositoryModule binding.
    this.grpcRepoImplProvider = GrpcRepoImpl_Factory.create(databaseProvider, apiServiceProvider, grpcProvider, sessionPrefImplProvider, devicePreferencesProvider);
    this.providesCurrentGrpcrepoProvider = DoubleCheck.provider(RepositoryModule_ProvidesCurrentGrpcrepoFactory.create(repositoryModuleParam, grpcRepoImplProvider));
    // Unscoped, so each get builds a new IntroViewModel. It shares the cached search suggestion
    // and gRPC repositories, session and API. The raw Provider cast passes the scheduler factory
    // without a generic type check, and that factory is not cached by this component.
    this.introViewModelProvider = IntroViewModel_Factory.create((Provider) AndroidSchedulerProvider_Factory.create(), providesSearchSuggestionRepoProvider, providesCurrentGrpcrepoProvider, sessionPrefImplProvider, apiServiceProvider);
    // The weather repository follows the same impl-then-DoubleCheck pattern, taking the same four
    // shared dependencies.
    this.weatherRepoImplProvider = WeatherRepoImpl_Factory.create(databaseProvider, apiServiceProvider, sessionPrefImplProvider, devicePreferencesProvider);
    this.providesCurrentWeatherRepoProvider = DoubleCheck.provider(RepositoryModule_ProvidesCurrentWeatherRepoFactory.create(repositoryModuleParam, weatherRepoImplProvider));
    // WeatherViewModel differs from IntroViewModel only in taking the weather repository in place
    // of the search suggestion repository; it is also rebuilt on each get.
    this.weatherViewModelProvider = WeatherViewModel_Factory.create((Provider) AndroidSchedulerProvider_Factory.create(), providesCurrentWeatherRepoProvider, providesCurrentGrpcrepoProvider, sessionPrefImplProvider, apiServiceProvider);
    // builder(2) sizes the map for its two entries. The raw casts widen each typed provider to
    // Provider<ViewModel>. Adding a view model needs a new provider field, another put here and a
    // larger size.
    this.mapOfClassOfAndProviderOfViewModelProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(IntroViewModel.class, ((Provider) introViewModelProvider)).put(WeatherViewModel.class, ((Provider) weatherViewModelProvider)).build();
    // The factory and its map are built once per component.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public Context getContext() {
    return contextProvider.get();
  }

  @Override
  public ApiInterface getApiInterface() {
    return apiServiceProvider.get();
  }

  @Override
  public GrpcService getGrpcService() {
    return grpcProvider.get();
  }

  @Override
  public AppDatabase getDatabase() {
    return databaseProvider.get();
  }

  @Override
  public SessionPrefImpl getSessionPrefImpl() {
    return sessionPrefImplProvider.get();
  }

  @Override
  public DevicePreferences getDevicePrefs() {
    return devicePreferencesProvider.get();
  }

  @Override
  public ViewModelProvider.Factory getViewModelFactoryProvider() {
    // The module method runs on every call, each time receiving the same cached ViewModelFactory.
    return ViewModelFactoryModule_ProvideViewModelFactoryFactory.provideViewModelFactory(viewModelFactoryModule, viewModelFactoryProvider.get());
  }

  @Override
  public MockRepo getMockRepo() {
    // A new MockRepo is built on every call, while the database, API and session it receives are
    // the component's cached single instances.
    return new MockRepo(databaseProvider.get(), apiServiceProvider.get(), sessionPrefImplProvider.get());
  }

  public static final class Builder {
    private ApiServiceModule apiServiceModule;

    private NetworkModule networkModule;

    private ContextModule contextModule;

    private GrpcServiceModule grpcServiceModule;

    private DatabaseModule databaseModule;

    private RepositoryModule repositoryModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private Builder() {
    }

    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      // Each setter rejects null at once with NullPointerException, so build only needs to treat a
      // module that was never set.
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    public Builder grpcServiceModule(GrpcServiceModule grpcServiceModule) {
      this.grpcServiceModule = Preconditions.checkNotNull(grpcServiceModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    /**
     * Any module left unset gets a default instance, except ContextModule, whose absence throws
     * IllegalStateException. Calling build again yields a separate component with its own cached
     * instances, built from the same module objects.
     */
    public StreamLayerComponent build() {
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      if (grpcServiceModule == null) {
        this.grpcServiceModule = new GrpcServiceModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      return new DaggerStreamLayerComponent(apiServiceModule, networkModule, contextModule, grpcServiceModule, databaseModule, repositoryModule, viewModelFactoryModule);
    }
  }
}
