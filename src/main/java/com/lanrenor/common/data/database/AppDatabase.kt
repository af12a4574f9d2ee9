/*
 * Room database holding the search suggestion, weather, forecast and gRPC reply entities as
 * tables. Room generates the implementation, and each abstract method returns the DAO for its
 * entities.
 */
package com.lanrenor.common.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.demo.weather.model.SearchSuggestion
import com.lanrenor.demo.weather.model.WeatherResponse
import com.lanrenor.demo.weather.model.grpc.HelloResponse
import com.lanrenor.demo.weather.repository.grpc.GrpcDao
import com.lanrenor.demo.weather.repository.searchsuggestion.SearchSuggestionDao
import com.lanrenor.demo.weather.repository.weather.WeatherDao

@Database(
        entities = [SearchSuggestion::class, WeatherResponse::class, Forecast::class, HelloResponse::class],
        version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun searchSuggestionDao(): SearchSuggestionDao
    abstract fun weatherDao(): WeatherDao
    abstract fun grpcDao(): GrpcDao
}
