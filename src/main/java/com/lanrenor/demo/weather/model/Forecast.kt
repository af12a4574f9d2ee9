/*
 * One forecast entry that Gson reads from JSON and Room stores as a row keyed by date and name.
 * The temperatures are embedded as columns, and the weather list is kept as JSON text through
 * WeatherConverter. The helper methods reformat the date text for display or match it against a
 * chosen day.
 */
package com.lanrenor.demo.weather.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

@Entity(primaryKeys = ["date","name"])
@TypeConverters(WeatherConverter::class)
data class Forecast (

    @SerializedName("main")
    @Embedded
    val main: Main,

    @SerializedName("weather")
    val weather: List<Weather>,

    @SerializedName("dt_txt")
    val date: String,

    // Part of the primary key, not part of the JSON response
    val name: String = ""
){

    constructor() : this(Main(0.0,0.0,0.0), listOf(), "","")

    fun getImageUrl(): String {
        val icon = weather[0].icon
        return "https://openweathermap.org/img/w/$icon.png"
    }

    fun getTimeString(): String {
        val dateFormatInitial = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val dateFormatFinal = SimpleDateFormat("HH:mm", Locale.US)
        // Parses the full stored text, then prints only hours and minutes, so an entry at 15:00:00
        // gives 15:00.
        return dateFormatFinal.format(dateFormatInitial.parse(date))
    }

    fun getDateString(): String {
        val dateFormatInitial = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        val dateFormatFinal = SimpleDateFormat("dd.MM.", Locale.US)
        return dateFormatFinal.format(dateFormatInitial.parse(date))
    }

    /**
     * Formats the millisecond timestamp as yyyy-MM-dd in the default time zone, then checks
     * whether the stored date text contains that day.
     */
    fun isSelectedDate(date: Long): Boolean {
        val dateFormatInitial = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val selectedDay = dateFormatInitial.format(date)
        return this.date.contains(selectedDay)
    }
}
