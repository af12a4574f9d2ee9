/*
 * Contract for asking for current weather or a forecast by city, with each answer wrapped in
 * ResourceState so callers never touch the API or database directly.
 */
package com.lanrenor.demo.weather.repository.weather

import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.demo.weather.model.WeatherResponse

import io.reactivex.Observable

interface WeatherRepo {
    fun getCurrentWeatherForCity(cityName: String): Observable<ResourceState<WeatherResponse>>
    fun getForecastForCity(cityName: String): Observable<ResourceState<List<Forecast>>>
}
