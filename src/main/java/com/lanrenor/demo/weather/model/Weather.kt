/*
 * One weather condition from JSON; its title comes from field main, and icon builds image URLs.
 */
package com.lanrenor.demo.weather.model

import com.google.gson.annotations.SerializedName

data class Weather (

    @SerializedName("id")
    val id: Int,

    @SerializedName("main")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("icon")
    val icon: String
)
