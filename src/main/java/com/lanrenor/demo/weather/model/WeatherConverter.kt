/*
 * Lets Room keep a weather list in one text column by writing it as a JSON string and reading it
 * back; null or blank text reads back as an empty list.
 */
package com.lanrenor.demo.weather.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WeatherConverter {

    val gson = Gson()

    @TypeConverter
    fun fromWeatherList(weather: List<Weather>): String {
        return gson.toJson(weather)
    }

    @TypeConverter
    fun toWeatherList(weather: String?): List<Weather> {

        if (weather.isNullOrBlank())
            return emptyList()

        val listType = object : TypeToken<List<Weather>>() {}.type

        return gson.fromJson(weather, listType)
    }
}
