/*
 * Holds one default Gson, which the synchronized lazy delegate builds on first read.
 */
package com.lanrenor.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtil {
    val defaultGson: Gson by lazy {
        GsonBuilder().create()
    }
}
