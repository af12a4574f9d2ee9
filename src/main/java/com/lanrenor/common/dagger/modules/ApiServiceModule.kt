/*
 * Builds the singleton Retrofit client and the ApiInterface implementation it generates. It uses
 * the OkHttpClient from NetworkModule and the base URL stored in session preferences.
 */
package com.lanrenor.common.dagger.modules

import com.lanrenor.common.data.retrofit.ApiInterface
import com.lanrenor.common.data.retrofit.RxErrorHandlingCallAdapterFactory
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.streamlayersdk.BuildConfig
import com.lanrenor.utils.GsonUtil
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module (includes = [NetworkModule::class])
class ApiServiceModule {

    @Provides
    @Singleton
    fun apiService(retrofit: Retrofit): ApiInterface {
        return retrofit.create(ApiInterface::class.java)
    }

    @Provides
    @Singleton
    fun retrofit(client: OkHttpClient, sessionPref: SessionPrefImpl): Retrofit {

        val gson = GsonUtil.defaultGson

        // Read only when the singleton Retrofit is first built, so later changes to the stored URL
        // do not reach this client. A null value falls back to BuildConfig.BASE_API_URL, and
        // Retrofit's builder throws if the URL does not end in a slash.
        val baseUrl = sessionPref.apiBaseUrl()

        return Retrofit.Builder()
            .client(client)
            .baseUrl(baseUrl ?: BuildConfig.BASE_API_URL)
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()

    }
}
