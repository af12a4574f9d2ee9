package com.lanrenor.common.dagger.modules

import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.streamlayersdk.BuildConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
class NetworkModule {

    /**
     * Adds the API key as the appid query parameter to every request and, while the session holds
     * a token, the Authorization header with it. The token is read on each request, so a login or
     * logout applies to the next call.
     */
    @Provides
    @Singleton
    fun requestInterceptor(sessionPref: SessionPrefImpl): Interceptor {
        return Interceptor { chain ->
            val request = chain.request()
            val url = request.url().newBuilder()
                .addQueryParameter("appid", BuildConfig.API_TOKEN)
                .build()
            val builder = request.newBuilder().url(url)

            // The stored token already carries its "Bearer " prefix.
            val token = sessionPref.token
            if (token.isNotEmpty()) {
                builder.header("Authorization", token)
            }

            chain.proceed(builder.build())
        }
    }

    @Provides
    @Singleton
    fun okHttpClient(requestInterceptor: Interceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(requestInterceptor)
            .build()
    }
}
