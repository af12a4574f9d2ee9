/*
 * Holds a city's numeric id and name, read from JSON by Gson.
 */
package com.lanrenor.demo.weather.model

import com.google.gson.annotations.SerializedName

data class City(

    @SerializedName("id")
    val cityId: Int,

    @SerializedName("name")
    val name: String

)
