/*
 * Moves the required city argument into and out of a Bundle under the key "city". fromBundle sets
 * the bundle's class loader first. It throws IllegalArgumentException when the key is missing or
 * its value is null, so every instance it builds holds a non-null city.
 */
package com.lanrenor.demo.weather.weather

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class WeatherViewPagerFragmentArgs(
  val city: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("city", this.city)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WeatherViewPagerFragmentArgs {
      bundle.classLoader = WeatherViewPagerFragmentArgs::class.java.classLoader
      val __city : String?
      if (bundle.containsKey("city")) {
        __city = bundle.getString("city")
        if (__city == null) {
          throw IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue")
      }
      return WeatherViewPagerFragmentArgs(__city)
    }
  }
}
