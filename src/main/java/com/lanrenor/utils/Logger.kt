/*
 * Logging entry points whose bodies are empty, so calls have no effect.
 */
package com.lanrenor.utils

object Logger {
    fun log(message: String) {
    }

    fun log(priority: Int, tag: String, msg: String) {
    }

    fun logException(exception: Exception) {
    }
}
