/*
 * Room DAO that implements WeatherData over the WeatherResponse and Forecast tables. Lookups match
 * the name column, which WeatherRepoImpl sets to the requested city before saving.
 */
package com.lanrenor.demo.weather.repository.weather

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query

import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.demo.weather.model.WeatherResponse

import io.reactivex.Observable

@Dao
interface WeatherDao : WeatherData {

    @Query("SELECT * FROM WeatherResponse WHERE name = :city")
    override fun getWeatherData(city: String): Observable<WeatherResponse>

    @Query("SELECT * FROM Forecast WHERE name = :city")
    override fun getForecastData(city: String): Observable<List<Forecast>>

    @Insert(onConflict = REPLACE)
    override fun saveWeatherData(weather: WeatherResponse)

    @Insert(onConflict = REPLACE)
    override fun saveForecastData(forecast: List<Forecast>)

    /**
     * Empties the whole Forecast table, for every city at once.
     */
    @Query("DELETE FROM Forecast")
    override fun clearForecastTable()
}
