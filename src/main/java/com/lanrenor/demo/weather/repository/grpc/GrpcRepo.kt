/*
 * Repository contract for greeting calls: two methods send one HelloRequest and two send a
 * Flowable of requests. Each reports its outcome as ResourceState emissions on an Observable, and
 * stored replies can be read back as LiveData.
 */
package com.lanrenor.demo.weather.repository.grpc

import androidx.lifecycle.LiveData

import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.demo.weather.model.grpc.HelloResponse

import io.grpc.examples.helloworld.HelloRequest
import io.reactivex.Flowable
import io.reactivex.Observable

interface GrpcRepo {

    fun testSingleMessageSingleResponse(request: HelloRequest): Observable<ResourceState<HelloResponse>>
    fun testSingleMessageStreamResponse(request: HelloRequest): Observable<ResourceState<HelloResponse>>
    /**
     * The Flowable lets several requests go out on a single call.
     */
    fun testStreamStreamResponse(request: Flowable<HelloRequest>): Observable<ResourceState<HelloResponse>>
    fun testStreamSingleResponse(request: Flowable<HelloRequest>): Observable<ResourceState<HelloResponse>>
    /**
     * Reads stored replies and makes no request.
     */
    fun getHelloResponses(): LiveData<List<HelloResponse>>

}
