/*
 * Storage contract for greeting replies, which GrpcDao fulfils through Room.
 */
package com.lanrenor.demo.weather.repository.grpc

import androidx.lifecycle.LiveData

import com.lanrenor.demo.weather.model.grpc.HelloResponse

interface GrpcData {

    /**
     * Callers observe the result instead of reading it once.
     */
    fun getHelloResponseList(): LiveData<List<HelloResponse>>
    fun saveHelloResponse(helloResponse: HelloResponse)

}
