/*
 * Room generates this class to fulfil GrpcData: reads return stored replies as LiveData, and
 * writes insert or overwrite rows.
 */
package com.lanrenor.demo.weather.repository.grpc

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.lanrenor.demo.weather.model.grpc.HelloResponse

@Dao
interface GrpcDao: GrpcData {

    /**
     * Returns only the 50 highest ids, in descending order.
     */
    @Query("SELECT * FROM HelloResponse ORDER BY HelloResponse.id DESC LIMIT 50")
    override fun getHelloResponseList(): LiveData<List<HelloResponse>>

    /**
     * A row with an existing id is overwritten, while id 0 gets a generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override fun saveHelloResponse(helloResponse: HelloResponse)

}
