/*
 * Turns kelvin into two-decimal Celsius, so 0.0 gives "-273.15°C".
 */
package com.lanrenor.utils

fun Double.kelvinToCelsiusString(): String = String.format("%.2f", this - 273.15) + "°C"
