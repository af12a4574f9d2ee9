/*
 * Checks how failures and requests are shaped on the way through Retrofit and OkHttp. The first
 * test provokes three failures: a wrong key against the local WeatherApiStub server, a connection
 * to a port nothing listens on, and a body that does not fit the declared type. It checks that
 * each arrives as a RetrofitException of the matching kind. The second test runs the client that
 * NetworkModule builds, ended by an interceptor that records each request and answers it, to see
 * the query key and the token header the module adds.
 */
package com.lanrenor.weather

import com.lanrenor.SdkStart
import com.lanrenor.common.dagger.modules.NetworkModule
import com.lanrenor.common.data.retrofit.RetrofitException
import com.lanrenor.common.data.retrofit.RetrofitException.Kind
import com.lanrenor.demo.weather.model.WeatherResponse
import com.lanrenor.streamlayersdk.BuildConfig
import com.lanrenor.stubs.WeatherApiStub
import com.lanrenor.common.data.retrofit.RxErrorHandlingCallAdapterFactory
import io.reactivex.Observable
import io.reactivex.Single
import java.net.InetAddress
import java.net.ServerSocket
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/** Network plumbing: the error-mapping call adapter and NetworkModule's request interceptor. */
@RunWith(RobolectricTestRunner::class)
class NetworkTest {

    /**
     * Both methods call the same endpoint; the second declares List<String>, so a JSON object body
     * cannot be converted.
     */
    interface Api {
        @GET("weather")
        fun weather(@Query("q") city: String, @Query("appid") key: String): Observable<WeatherResponse>

        @GET("weather")
        fun weatherAsList(@Query("q") city: String, @Query("appid") key: String): Single<List<String>>
    }

    @Test
    fun failedCallsBecomeRetrofitExceptionsOfTheirKind() {
        // The server is started with key "key", and the test expects any other appid to be refused
        // with 401.
        val stub = WeatherApiStub("key").apply { start() }
        // Binds an ephemeral loopback port and closes it at once, giving a port that is known to
        // be free so that connecting to it fails.
        val closedPort = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        fun api(baseUrl: String) = Retrofit.Builder().baseUrl(baseUrl)
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(Api::class.java)
        // If the call succeeds, exceptionOrNull gives null and the cast throws, so the test fails
        // there.
        fun failure(call: () -> Unit) = runCatching(call).exceptionOrNull() as RetrofitException
        // kind is read by reflection from the private field named "kind".
        fun kind(e: RetrofitException) =
            RetrofitException::class.java.getDeclaredField("kind").apply { isAccessible = true }.get(e)
        // The finally stops the server even when an assertion fails.
        try {
            val http = failure { api(stub.baseUrl()).weather("Zagreb", "wrong").blockingFirst() }
            val network = failure { api("http://127.0.0.1:$closedPort/").weather("Zagreb", "key").blockingFirst() }
            // A 200 answer whose body does not fit the declared type.
            val unexpected = failure { api(stub.baseUrl()).weatherAsList("Zagreb", "key").blockingGet() }

            assertEquals(listOf(Kind.HTTP, Kind.NETWORK, Kind.UNEXPECTED), listOf(http, network, unexpected).map(::kind))
            assertEquals(401, http.response!!.code())
            assertTrue(http.url!!.startsWith(stub.baseUrl() + "weather?"))
            assertTrue(network.processNetworkError())
            // Gson expects an array, finds an object and throws IllegalStateException, which is
            // kept as the cause.
            assertTrue(unexpected.cause is IllegalStateException)
        } finally {
            stub.stop()
        }
    }

    @Test
    fun interceptorAddsTheApiKeyAndTheSessionToken() {
        // This is the session the interceptor reads, so setting its token here changes the next
        // request.
        val session = SdkStart.session()
        val sent = mutableListOf<Request>()
        // The app's client, ended by an interceptor that answers instead of the network.
        val client = NetworkModule().run { okHttpClient(requestInterceptor(session)) }.newBuilder()
            .addInterceptor { chain ->
                sent += chain.request()
                // This recording interceptor is added after the module's interceptor, so it sees
                // each request after that interceptor has changed it. It answers 200 with an empty
                // body, so nothing is sent over the network.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(null, "")).build()
            }.build()
        // close releases the response body of each call.
        fun call() = client.newCall(Request.Builder().url("http://127.0.0.1/weather?q=Zagreb").build()).execute().close()

        // The first call has no token, so no Authorization header is expected; after the token is
        // set, the header is expected to be "Bearer abc".
        call()
        session.token = "abc"
        call()

        // The existing q parameter must survive the interceptor adding appid.
        assertEquals(listOf("Zagreb", "Zagreb"), sent.map { it.url().queryParameter("q") })
        assertEquals(listOf(BuildConfig.API_TOKEN, BuildConfig.API_TOKEN), sent.map { it.url().queryParameter("appid") })
        assertEquals(listOf(null, "Bearer abc"), sent.map { it.header("Authorization") })
    }
}
