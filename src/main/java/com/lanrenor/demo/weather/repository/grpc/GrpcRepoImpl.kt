/*
 * Exposes the four gRPC Greeter call shapes (single or streamed request, single or streamed reply)
 * as observables of ResourceState, and reads stored replies back from the local database. Each
 * call method first refreshes its own channel field through recreate and builds an Rx stub on that
 * channel. It then maps every reply to a HelloResponse holding only the message. The mapped call
 * goes to BaseRepo's oneSideCall together with a lambda that saves an entry through grpcDao.
 * getHelloResponses reads those saved entries.
 */
package com.lanrenor.demo.weather.repository.grpc

import androidx.lifecycle.LiveData
import com.lanrenor.common.data.database.AppDatabase
import com.lanrenor.common.data.grpc.GrpcService
import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.mvvm.BaseRepo
import com.lanrenor.common.mvvm.basemodels.ResourceState
import com.lanrenor.common.session.DevicePreferences
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.demo.weather.model.grpc.HelloResponse
import io.grpc.ManagedChannel
import io.grpc.examples.helloworld.HelloRequest
import io.grpc.examples.helloworld.RxGreeterGrpc
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

class GrpcRepoImpl @Inject constructor(
    private val database: AppDatabase,
    apiInterface: ApiInterface,
    private val grpcService: GrpcService,
    session: SessionPrefImpl,
    devicePreferences: DevicePreferences
) : BaseRepo(
    database,
    apiInterface,
    session,
    devicePreferences
), GrpcRepo {

    /**
     * Each call kind has its own channel, which stays null until its method first runs and is then
     * replaced only when recreate finds it unusable.
     */
    private var channelTestSingleSingle: ManagedChannel? = null
    private var channelTestSingleStream: ManagedChannel? = null
    private var channelTestStreamSingle: ManagedChannel? = null
    private var channelTestStreamStream: ManagedChannel? = null

    override fun testSingleMessageSingleResponse(request: HelloRequest): Observable<ResourceState<HelloResponse>> {
        // The field is reassigned before the stub is built, so the stub and the field refer to the
        // same channel that later calls of this kind reuse.
        channelTestSingleSingle = channelTestSingleSingle.recreate()
        val stub = RxGreeterGrpc.newRxStub(channelTestSingleSingle)

        return oneSideCall(
            {
                // Only the message field of the reply is copied; any other reply fields are
                // dropped.
                stub.testSingleMessageSingleResponse(request).toObservable().map {
                    HelloResponse(message = it.message)
                }
            },
            { entry -> database.grpcDao().saveHelloResponse(entry) }
        )
    }

    override fun testSingleMessageStreamResponse(request: HelloRequest): Observable<ResourceState<HelloResponse>> {
        channelTestSingleStream = channelTestSingleStream.recreate()
        val stub = RxGreeterGrpc.newRxStub(channelTestSingleStream)

        return oneSideCall(
            {
                // The server streams its replies, and each one becomes its own HelloResponse
                // emission.
                stub.testSingleMessageStreamResponse(request).toObservable().map {
                    HelloResponse(message = it.message)
                }
            },
            { entry -> database.grpcDao().saveHelloResponse(entry) }
        )
    }

    override fun testStreamSingleResponse(request: Flowable<HelloRequest>): Observable<ResourceState<HelloResponse>> {
        channelTestStreamSingle = channelTestStreamSingle.recreate()
        val stub = RxGreeterGrpc.newRxStub(channelTestStreamSingle)

        return oneSideCall(
            {
                // The caller's Flowable is sent as the client stream; the stub method name differs
                // from this repository method's name.
                stub.testStreamSingleMessageResponse(request).toObservable().map {
                    HelloResponse(message = it.message)
                }
            },
            { entry -> database.grpcDao().saveHelloResponse(entry) }
        )
    }

    override fun testStreamStreamResponse(request: Flowable<HelloRequest>): Observable<ResourceState<HelloResponse>> {
        channelTestStreamStream = channelTestStreamStream.recreate()
        val stub = RxGreeterGrpc.newRxStub(channelTestStreamStream)

        return oneSideCall(
            {
                stub.testStreamStreamResponse(request).toObservable().map {
                    HelloResponse(message = it.message)
                }
            },
            { entry -> database.grpcDao().saveHelloResponse(entry) }
        )
    }

    /**
     * No network call is made here; the list reflects only what the save lambdas have stored.
     */
    override fun getHelloResponses(): LiveData<List<HelloResponse>> =
        database.grpcDao().getHelloResponseList()

    // Reuses the channel while it is open, otherwise creates a new one
    private fun ManagedChannel?.recreate(): ManagedChannel =
        this?.let {
            // isShutdown becomes true as soon as shutdown is requested, even while calls are still
            // draining, so such a channel is replaced rather than reused; a null receiver skips
            // this check and falls through to the elvis branch.
            when (it.isShutdown || it.isTerminated) {
                true -> grpcService.createManagedChannel()
                else -> it
            }
        } ?: grpcService.createManagedChannel()

}
