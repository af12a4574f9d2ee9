/*
 * Exposes current weather, date-filtered forecast and gRPC hello replies to the UI as LiveData.
 * The weather and forecast requests each pass a repository call to observableCall, which is
 * inherited from BaseViewModel and built with the scheduler provider. Each of these requests also
 * passes the private mutable LiveData behind the matching public read-only field.
 */
package com.lanrenor.demo.weather.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanrenor.common.mvvm.BaseViewModel
import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.common.scheduler.SchedulerProvider
import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.demo.weather.model.WeatherResponse
import com.lanrenor.demo.weather.model.grpc.HelloResponse
import com.lanrenor.demo.weather.repository.grpc.GrpcRepo
import com.lanrenor.demo.weather.repository.weather.WeatherRepo

import io.grpc.examples.helloworld.HelloReply

import javax.inject.Inject

class WeatherViewModel @Inject constructor(
    private val schedulers: SchedulerProvider,
    private val repo: WeatherRepo,
    private val grpcRepo: GrpcRepo
) : BaseViewModel(schedulers) {

    private val _weatherData = MutableLiveData<ResourceState<WeatherResponse>>()
    /**
     * The read-only view of _weatherData, so observers can read results but cannot set them; the
     * forecast and test fields are split the same way.
     */
    val weatherData: LiveData<ResourceState<WeatherResponse>> = _weatherData

    private val _forecastData = MutableLiveData<ResourceState<List<Forecast>>>()
    val forecastData: LiveData<ResourceState<List<Forecast>>> = _forecastData


    private val _testData = MutableLiveData<ResourceState<HelloReply>>()
    val testData: LiveData<ResourceState<HelloReply>> = _testData


    fun getCurrentWeatherData(city: String) {
        observableCall(_weatherData) {
            repo.getCurrentWeatherForCity(city)
        }


    }

    fun getForecastData(city: String, date: Long) {
        observableCall(_forecastData) {
            // keep only the forecast entries that fall on the requested date
            repo.getForecastForCity(city)
                .filterData { it.isSelectedDate(date) }
        }
    }


    /**
     * Unlike the two requests above, this returns the repository's LiveData directly rather than
     * going through observableCall, so its values are not wrapped in ResourceState.
     */
    fun getHelloResponses() : LiveData<List<HelloResponse>> {
        return grpcRepo.getHelloResponses()
    }

}
