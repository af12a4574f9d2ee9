/*
 * Room entity and Gson model for one weather reply, keyed by id. The weather list is stored
 * through WeatherConverter, and the fields of main are flattened into the same table row. Two
 * derived getters build an icon URL and a display time.
 */
package com.lanrenor.demo.weather.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Locale

@Entity
@TypeConverters(WeatherConverter::class)
data class WeatherResponse(
    @SerializedName("id")
    @PrimaryKey
    val id: Int,

    @SerializedName("weather")
    val weather: MutableList<Weather>,

    @SerializedName("main")
    @Embedded
    val main: Main,

    @SerializedName("name")
    val name: String,

    @SerializedName("dt")
    val date: Long
) {
    /**
     * Uses only the first weather entry, so an empty list throws IndexOutOfBoundsException.
     */
    val imageUrl: String
        get() {
            return "https://openweathermap.org/img/w/" + weather[0].icon + ".png"
        }

    val dateTimeString: String
        get() {
            // date holds seconds, and format expects milliseconds, so 60 becomes 60000; the result
            // has no year and uses the default time zone.
            return SimpleDateFormat("dd.MM. HH:mm", Locale.US).format(date * 1000)
        }
}
