/*
 * Defines the application-wide singleton Dagger graph. The listed modules supply networking, gRPC,
 * Room, schedulers, repositories and view-model bindings. The properties below are the only
 * objects that dependent components (activity, fragment, service) can inject from this graph.
 */
package com.lanrenor.common.dagger.components

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.lanrenor.common.dagger.modules.ApiServiceModule
import com.lanrenor.common.dagger.modules.DatabaseModule
import com.lanrenor.common.dagger.modules.GrpcServiceModule
import com.lanrenor.common.dagger.modules.RepositoryModule
import com.lanrenor.common.dagger.modules.SchedulersModule
import com.lanrenor.common.dagger.modules.ViewModelFactoryModule
import com.lanrenor.common.dagger.modules.ViewModelModule
import com.lanrenor.common.data.database.AppDatabase
import com.lanrenor.common.data.grpc.GrpcService
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.session.DevicePreferences
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.demo.weather.repository.mock.MockRepo
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component (modules = [
    AndroidInjectionModule::class,
    SchedulersModule::class,
    ApiServiceModule::class,
    GrpcServiceModule::class,
    DatabaseModule::class,
    ViewModelModule::class,
    RepositoryModule::class,
    ViewModelFactoryModule::class    ]
)
interface StreamLayerComponent {

    val context: Context

    val apiInterface: ApiInterface

    val grpcService: GrpcService

    val database: AppDatabase

    // The same session preferences that ApiServiceModule and GrpcServiceModule read the base URL
    // and port from.
    val sessionPrefImpl: SessionPrefImpl

    val devicePrefs: DevicePreferences

    // Lets dependent graphs inject the factory; its @Provides method is unscoped, so sharing
    // follows ViewModelFactory's own scope.
    val viewModelFactoryProvider: ViewModelProvider.Factory

    val mockRepo: MockRepo


}
