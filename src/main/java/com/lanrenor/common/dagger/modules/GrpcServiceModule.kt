/*
 * Builds the singleton GrpcService from the host and port stored in session preferences, falling
 * back to build-config defaults.
 */
package com.lanrenor.common.dagger.modules

import com.lanrenor.common.data.grpc.GrpcService
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.streamlayersdk.BuildConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class GrpcServiceModule {

    @Provides
    @Singleton
    fun grpc(
        sessionPref: SessionPrefImpl
    ): GrpcService {

        val apiBaseUrl = sessionPref.apiBaseUrl()
        val apiBasePort = sessionPref.apiBasePort()

        return GrpcService(
            apiBaseUrl ?: BuildConfig.BASE_GRPC_URL,
            apiBasePort.takeIf { it != 0 } ?: BuildConfig.BASE_GRPC_PORT
        )

    }

}
