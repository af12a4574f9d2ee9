/*
 * Room row holding one greeting message; the default id 0 lets Room generate the key.
 */
package com.lanrenor.demo.weather.model.grpc

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class HelloResponse(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        val message: String = "")
