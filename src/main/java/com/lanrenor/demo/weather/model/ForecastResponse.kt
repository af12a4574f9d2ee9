/*
 * Wraps the forecast entries that Gson reads from the JSON list field.
 */
package com.lanrenor.demo.weather.model

import com.google.gson.annotations.SerializedName

data class ForecastResponse(
    @SerializedName("list")
    val forecastList: List<Forecast>
)
