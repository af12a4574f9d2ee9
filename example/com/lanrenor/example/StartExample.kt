package com.lanrenor.example

import android.app.Activity
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.lanrenor.common.session.DevicePreferences
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.streamlayersdk.BuildConfig
import com.lanrenor.streamlayersdk.R
import com.lanrenor.streamlayersdk.StreamLayer
import com.lanrenor.streamlayersdk.main.StreamLayerActivity
import com.lanrenor.stubs.WeatherApiStub
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: Robolectric is the Android host. A host app's activity initializes and starts the SDK,
 * with the session pointed at the weather API stand-in on this machine; the started
 * StreamLayerActivity is shown and the screen it shows is printed.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    class HostActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            StreamLayer.initializeApp(this)
            StreamLayer.start(this)
        }
    }

    @Test
    fun start() {
        val weatherApi = WeatherApiStub(BuildConfig.API_TOKEN).apply { start() }
        try {
            val app = RuntimeEnvironment.getApplication()
            SessionPrefImpl(app, DevicePreferences(app)).setApiBaseUrl(weatherApi.baseUrl())
            val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
            val intent = shadowOf(host).nextStartedActivity
            val sdk = Robolectric.buildActivity(StreamLayerActivity::class.java, intent).setup().get()
            val navHost = sdk.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val screen = navHost.childFragmentManager.primaryNavigationFragment
            println("Shown: ${sdk.javaClass.simpleName} with ${screen?.javaClass?.simpleName}")
        } finally {
            weatherApi.stop()
        }
    }
}
