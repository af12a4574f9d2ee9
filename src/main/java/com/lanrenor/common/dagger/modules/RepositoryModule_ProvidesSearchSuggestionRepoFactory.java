/*
 * Binds SearchSuggestionRepo to SearchSuggestionRepoImpl: get resolves the implementation,
 * RepositoryModule.providesSearchSuggestionRepo returns it as the interface, and checkNotNull
 * rejects null. create and the public constructor build the same object from the same two
 * arguments.
 */
package com.lanrenor.common.dagger.modules;

import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepo;
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesSearchSuggestionRepoFactory implements Factory<SearchSuggestionRepo> {
  private final RepositoryModule module;

  private final Provider<SearchSuggestionRepoImpl> searchSuggestionRepoImplProvider;

  public RepositoryModule_ProvidesSearchSuggestionRepoFactory(RepositoryModule module,
      Provider<SearchSuggestionRepoImpl> searchSuggestionRepoImplProvider) {
    this.module = module;
    this.searchSuggestionRepoImplProvider = searchSuggestionRepoImplProvider;
  }

  @Override
  public SearchSuggestionRepo get() {
    // There is no caching here: each call asks the provider again, so whether the repository is
    // shared depends entirely on that provider's scope.
    return providesSearchSuggestionRepo(module, searchSuggestionRepoImplProvider.get());
  }

  public static RepositoryModule_ProvidesSearchSuggestionRepoFactory create(
      RepositoryModule module,
      Provider<SearchSuggestionRepoImpl> searchSuggestionRepoImplProvider) {
    return new RepositoryModule_ProvidesSearchSuggestionRepoFactory(module, searchSuggestionRepoImplProvider);
  }

  public static SearchSuggestionRepo providesSearchSuggestionRepo(RepositoryModule instance,
      SearchSuggestionRepoImpl searchSuggestionRepoImpl) {
    // Static, so the same null-checked call can be made with a module and an implementation in
    // hand, without building a factory.
    return Preconditions.checkNotNull(instance.providesSearchSuggestionRepo(searchSuggestionRepoImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
