/*
 * Storage contract for current weather and forecasts keyed by city name; reads return raw Rx
 * streams and writes return nothing, so callers choose the thread.
 */
package com.lanrenor.demo.weather.repository.weather

import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.demo.weather.model.WeatherResponse

import io.reactivex.Observable

interface WeatherData {
    fun getWeatherData(city: String): Observable<WeatherResponse>
    fun getForecastData(city: String): Observable<List<Forecast>>
    fun saveWeatherData(weather: WeatherResponse)
    fun saveForecastData(forecast: List<Forecast>)
    fun clearForecastTable()
}
