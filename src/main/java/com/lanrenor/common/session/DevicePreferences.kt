/*
 * Opens the private SharedPreferences file device_preferences once for the single injected
 * instance of this class.
 */
package com.lanrenor.common.session

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DevicePreferences @Inject constructor(context: Context) {
    private val mDevicePrefs: SharedPreferences = context.getSharedPreferences("device_preferences", Context.MODE_PRIVATE)
}
