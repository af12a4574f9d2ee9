/*
 * Binds each repository interface to its implementation as a graph-wide singleton. The
 * implementations are passed in as parameters, so Dagger must be able to construct each Impl
 * itself.
 */
package com.lanrenor.common.dagger.modules

import com.lanrenor.demo.weather.repository.grpc.GrpcRepo
import com.lanrenor.demo.weather.repository.grpc.GrpcRepoImpl
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepo
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionRepoImpl
import com.lanrenor.demo.weather.repository.weather.WeatherRepo
import com.lanrenor.demo.weather.repository.weather.WeatherRepoImpl
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun providesSearchSuggestionRepo(searchSuggestionRepoImpl: SearchSuggestionRepoImpl): SearchSuggestionRepo {
        return searchSuggestionRepoImpl
    }

    @Provides
    @Singleton
    fun providesCurrentWeatherRepo(weatherRepoImpl: WeatherRepoImpl): WeatherRepo {
        return weatherRepoImpl
    }

    @Provides
    @Singleton
    fun providesCurrentGrpcrepo(grpcRepoImpl: GrpcRepoImpl): GrpcRepo {
        return grpcRepoImpl
    }



}
