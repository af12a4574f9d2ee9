package com.lanrenor.common.data.grpc

import io.grpc.ManagedChannel
import io.grpc.ManagedChannelBuilder
import java.util.concurrent.Executors

class GrpcService(private val host: String, private val port: Int) {

    // One executor for all the channels made here: a channel does not shut down an executor it is given.
    private val executor = Executors.newSingleThreadExecutor()

    fun createManagedChannel(): ManagedChannel {
        return ManagedChannelBuilder.forAddress(host, port)
                .executor(executor)
                .usePlaintext()
                .build()
    }

}
