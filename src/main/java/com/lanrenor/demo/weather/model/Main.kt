/*
 * Holds a forecast's temperature, minimum and maximum, embedded as columns in Forecast's Room
 * table.
 */
package com.lanrenor.demo.weather.model

import com.google.gson.annotations.SerializedName

data class Main (

    @SerializedName("temp")
    val temp: Double,

    @SerializedName("temp_min")
    val minTemp: Double,

    @SerializedName("temp_max")
    val maxTemp: Double
)
