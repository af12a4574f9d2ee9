/*
 * Robolectric tests of the gRPC demo calls against a local greeter stub. setUp starts the SDK with
 * the stub's port, passes the intro screen and mirrors the stored HelloResponse list into rows.
 * press triggers one call type, chosen by radio button, through the search screen's add button,
 * and messages waits for enough rows. A fragment callback records any weather pager creation,
 * which tearDown rejects.
 */
package com.lanrenor

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.lanrenor.demo.weather.model.grpc.HelloResponse
import com.lanrenor.demo.weather.weather.WeatherViewPagerFragment
import com.lanrenor.streamlayersdk.R
import com.lanrenor.streamlayersdk.StreamLayer
import com.lanrenor.streamlayersdk.main.StreamLayerActivity
import com.lanrenor.stubs.GreeterStub
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class GrpcCallsTest {

    private val greeter = GreeterStub()
    private lateinit var activity: StreamLayerActivity
    private var rows: List<HelloResponse> = emptyList()
    private var pagerCreated = false

    @Before
    fun setUp() {
        greeter.start()
        // The API base URL stays unset: it is also the gRPC host, which then falls back to 127.0.0.1.
        SdkStart.session().setApiBasePort(greeter.port())
        activity = SdkStart.start()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, state: Bundle?) {
                // Once any WeatherViewPagerFragment is created, the flag stays true until tearDown
                // checks it.
                pagerCreated = pagerCreated || f is WeatherViewPagerFragment
            }
        }, true)
        activity.findViewById<View>(R.id.introContinueBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // LiveData delivers on the main looper, so rows changes only while that looper is idled,
        // as waitUntil does.
        StreamLayer.component.database.grpcDao().getHelloResponseList().observeForever { rows = it }
    }

    @After
    fun tearDown() {
        greeter.stop()
        // The pager would load weather from the public default host (the API base URL is unset).
        assertFalse(pagerCreated)
    }

    /** Presses add on the city search with [radio] checked; the pager it opens is left at once. */
    private fun press(radio: Int, city: String) {
        activity.findViewById<RadioButton>(radio).performClick()
        activity.findViewById<EditText>(R.id.searchET).setText(city)
        activity.findViewById<View>(R.id.addSearchSuggestionBtn).performClick()
        val nav = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.weatherViewPagerFragment, nav.currentDestination?.id)
        // Going back before the pending fragment transaction runs keeps the pager from being created.
        nav.popBackStack()
    }

    private fun messages(n: Int): List<String> {
        // Polls, idling the main looper, until at least n rows have arrived; SdkStart's ten-second
        // limit fails the test otherwise.
        SdkStart.waitUntil { rows.size >= n }
        return rows.map { it.message }
    }

    @Test
    fun singleCallsStoreTheirRepliesAndTheScreenLogsTheNewest() {
        press(R.id.test1, "Zagreb")
        assertEquals(listOf("Hello Zagreb"), messages(1))
        press(R.id.test2, "Split")
        // One test2 press yields three replies, stored newest first above the earlier Zagreb
        // reply: 1 + 3 = 4 rows.
        assertEquals(listOf("Hello Split 3/3", "Hello Split 2/3", "Hello Split 1/3", "Hello Zagreb"), messages(4))
        // The screen logs the newest message with the list size; waiting for the last such log
        // shows it saw all four rows.
        SdkStart.waitUntil {
            ShadowLog.getLogsForTag("IntroFragment").lastOrNull()?.msg == "Hello Split 3/3, list size: 4"
        }
    }

    @Test
    fun streamsCloseOnTheSixthPressAndTheSeventhOpensANewOne() {
        for (i in 1..7) press(R.id.test4, "b$i")
        // Replies of two calls may arrive in either order.
        assertEquals((1..7).map { "Hello b$it" }.toSet(), messages(7).toSet())
        // Twelve test3 presses form two batches of six, each answered by one reply naming its six
        // cities. The 7 earlier rows plus these 2 make 9, and the newest two are those replies.
        for (i in 1..12) press(R.id.test3, "c$i")
        assertEquals(
            setOf("Hello c1, c2, c3, c4, c5, c6", "Hello c7, c8, c9, c10, c11, c12"),
            messages(9).take(2).toSet()
        )
    }

    @Test
    fun theListKeepsTheNewestFifty() {
        val dao = StreamLayer.component.database.grpcDao()
        // Room rejects main-thread writes, so the 51 saves run on a worker and get() waits for all
        // of them.
        Executors.newSingleThreadExecutor().submit {
            for (i in 1..51) dao.saveHelloResponse(HelloResponse(message = "m$i"))
        }.get()
        SdkStart.waitUntil { rows.firstOrNull()?.message == "m51" }
        // 51 saved and 50 kept: m51 down to m2, so the oldest, m1, was dropped.
        assertEquals((51 downTo 2).map { "m$it" }, rows.map { it.message })
    }
}
