/*
 * Gets current weather and forecasts for a city from the API and keeps them in Room, both through
 * BaseRepo's oneSideCall, which takes a remote source, a step that stores the remote result, and a
 * local query. Each remote result is renamed to the requested city before the store step, so the
 * local query by name matches the saved rows.
 */
package com.lanrenor.demo.weather.repository.weather

import com.lanrenor.common.data.database.AppDatabase
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.common.session.DevicePreferences
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.demo.weather.model.WeatherResponse

import io.reactivex.Observable

import javax.inject.Inject

class WeatherRepoImpl @Inject constructor(
    private val database: AppDatabase,
    val api: ApiInterface,
    private val session: SessionPrefImpl,
    private val devicePrefs: DevicePreferences
) : BaseRepo(database, api, session, devicePrefs), WeatherRepo {

    override fun getCurrentWeatherForCity(cityName: String): Observable<ResourceState<WeatherResponse>> {
        return oneSideCall(
            // Tag the weather with the requested city so the local query can find it
            sourceRemote = { api.getWeatherForCity(cityName).map { it.copy(name = cityName) } },
            storeRemoteData = { database.weatherDao().saveWeatherData(it) },
            sourceLocal = { database.weatherDao().getWeatherData(cityName) }
        )
    }

    /**
     * The response is reduced to its forecastList, so the stored rows and the local query share
     * the List<Forecast> shape; a request for "Berlin" saves every entry with name "Berlin" and
     * reads them back by that name.
     */
    override fun getForecastForCity(cityName: String): Observable<ResourceState<List<Forecast>>> {
        return oneSideCall(
            sourceRemote = {
                api.getForecastForCity(cityName).map {
                    // Tag each forecast with the requested city so the local query can find it
                    it.forecastList.map { forecast -> forecast.copy(name = cityName) }
                }
            },
            storeRemoteData = { database.weatherDao().saveForecastData(it) },
            sourceLocal = { database.weatherDao().getForecastData(cityName) }
        )
    }
}
