package com.lanrenor.weather

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget
import com.lanrenor.SdkStart
import com.lanrenor.demo.weather.weather.adapters.WeatherViewPagerAdapter
import com.lanrenor.streamlayersdk.BuildConfig
import com.lanrenor.streamlayersdk.R
import com.lanrenor.streamlayersdk.main.StreamLayerActivity
import com.lanrenor.stubs.WeatherApiStub
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The weather pager and its error handling, from the SDK's start against the weather API stub. */
@RunWith(RobolectricTestRunner::class)
class WeatherPagerTest {

    private lateinit var stub: WeatherApiStub
    private val session = SdkStart.session()

    /** Hosts every connection attempt asked for; all must be loopback. */
    private val hosts = Collections.synchronizedSet(mutableSetOf<String>())
    private val systemProxySelector = ProxySelector.getDefault()
    private val gate = CountDownLatch(1)

    /** Icon URL each ImageView asked Glide for (the fetch itself is refused, see [openPager]). */
    private val icons = ConcurrentHashMap<View, Any>()

    @Before
    fun watchConnections() {
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> = listOf(Proxy.NO_PROXY).also { hosts += uri.host }
            override fun connectFailed(uri: URI, sa: SocketAddress, e: IOException) {}
        })
    }

    @After
    fun tearDown() {
        ProxySelector.setDefault(systemProxySelector)
        RxJavaPlugins.reset()
        Glide.tearDown()
        gate.countDown()
        stub.stop()
        assertTrue(hosts.toString(), hosts.all { it == "127.0.0.1" })
    }

    @Test
    fun pagerShowsTodayAndTheNextTwoDaysFromTheApiThroughRoom() {
        // io work waits for the gate, so the loading state is seen before any answer.
        RxJavaPlugins.setIoSchedulerHandler { io ->
            Schedulers.from { task -> io.scheduleDirect { gate.await(); task.run() } }
        }
        // Typed in another case than the API's name "Zagreb": every page, today's too, shows it.
        val activity = openPager(BuildConfig.API_TOKEN, "zagreb")
        val progress = activity.findViewById<View>(R.id.progressBar)
        SdkStart.waitUntil { progress.visibility == View.VISIBLE }
        gate.countDown()

        val pager = activity.findViewById<ViewPager2>(R.id.weatherFragmentVP)
        val pages = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.childFragmentManager
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, pager.orientation)
        assertEquals(3, pager.adapter!!.itemCount)
        val celsius = Regex("-?\\d+[.,]\\d\\d°C")
        for (day in 0..2) {
            pager.setCurrentItem(day, false)
            lateinit var page: View
            lateinit var list: RecyclerView
            SdkStart.waitUntil {
                page = pages.page(pager, day) ?: return@waitUntil false
                list = page.findViewById(R.id.forecastRV)
                page.text(R.id.locationTV) == "zagreb" && list.adapter!!.itemCount == 8 &&
                    listOf(page, list.findViewHolderForAdapterPosition(4)?.itemView).all {
                        it?.findViewById<View>(R.id.weatherIconIV)?.let(icons::containsKey) == true
                    }
            }
            // That day's eight entries, every three hours from midnight.
            val first = list.findViewHolderForAdapterPosition(0)!!.itemView
            assertEquals("00:00", first.text(R.id.dateTV))
            assertTrue(first.text(R.id.temperatureTV).matches(celsius))

            val dayString = dayString(day)
            val icon = icons[page.findViewById(R.id.weatherIconIV)].toString()
            assertTrue(icon, icon.matches(Regex("https://openweathermap.org/img/w/\\d\\d[dn].png")))
            if (day == 0) {
                assertTrue(page.text(R.id.dateTV).matches(Regex("$dayString \\d\\d:\\d\\d")))
                assertTrue(page.text(R.id.temperatureTV).matches(celsius))
                assertEquals(View.GONE, page.findViewById<View>(R.id.tempMin).visibility)
                assertTrue(page.text(R.id.messageTV).isNotBlank())
            } else {
                assertEquals(dayString, page.text(R.id.dateTV))
                assertEquals(View.GONE, page.findViewById<View>(R.id.temperatureTV).visibility)
                assertTrue(page.text(R.id.tempMin).matches(celsius))
                assertTrue(page.text(R.id.tempMax).matches(celsius))
                assertTrue(page.degrees(R.id.tempMin) < page.degrees(R.id.tempMax))
                // The header stands for the middle entry of the day.
                val middle = list.findViewHolderForAdapterPosition(4)!!.itemView
                assertEquals(middle.text(R.id.messageTV), page.text(R.id.messageTV))
                assertEquals(icons[middle.findViewById(R.id.weatherIconIV)], icons[page.findViewById(R.id.weatherIconIV)])
            }
        }
        assertEquals(View.GONE, progress.visibility)

        // Set again with other days, the pages show the new days, not the ones made before.
        (pager.adapter as WeatherViewPagerAdapter).setItemList(listOf(1L, 2L, 3L).map { System.currentTimeMillis() + it * 86_400_000L })
        pager.setCurrentItem(1, false)
        SdkStart.waitUntil { pages.page(pager, 1)?.text(R.id.dateTV) == dayString(2) }

        // Away to the intro screen and back: the pager's new view shows its page again.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        nav.navigate(R.id.introIntroFragment)
        SdkStart.waitUntil { activity.findViewById<View>(R.id.weatherFragmentVP) == null }
        nav.popBackStack()
        SdkStart.waitUntil {
            val again = activity.findViewById<ViewPager2>(R.id.weatherFragmentVP)
            again != null && pages.page(again, again.currentItem)?.text(R.id.locationTV) == "zagreb"
        }
    }

    @Test
    fun unknownCityShowsTheApiMessageAndKeepsTheSession() {
        session.setLoggedIn(true, 7)
        openPager(BuildConfig.API_TOKEN, "Atlantis")
        SdkStart.waitUntil { ShadowToast.getTextOfLatestToast() == "city not found" }
        assertTrue(session.isLoggedIn)
    }

    @Test
    fun rejectedApiKeyLogsTheSessionOut() {
        session.token = "abc"
        session.setLoggedIn(true, 7)
        openPager("another key", "Zagreb")
        SdkStart.waitUntil { !session.isLoggedIn }
        assertEquals("", session.token)
    }

    /**
     * Starts the SDK against a stub started with [key], moves on from the intro screen, types
     * [city] into the city search and presses add. Glide's fetch of icon URLs is refused here (a
     * GlideUrl loader with no data), so no icon is requested from the public host.
     */
    private fun openPager(key: String, city: String): StreamLayerActivity {
        stub = WeatherApiStub(key).apply { start() }
        session.setApiBaseUrl(stub.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        Glide.init(app, GlideBuilder().addGlobalRequestListener(object : RequestListener<Any> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Any>?, first: Boolean): Boolean {
                icons[(target as ViewTarget<*, *>).view] = model!!
                return false
            }

            override fun onResourceReady(r: Any?, model: Any?, target: Target<Any>?, source: DataSource?, first: Boolean) = false
        }))
        SdkStart.keepGlideOffline(app)

        val activity = SdkStart.start()
        activity.findViewById<Button>(R.id.introContinueBtn).performClick()
        SdkStart.waitUntil { activity.findViewById<View>(R.id.searchET) != null }
        activity.findViewById<EditText>(R.id.searchET).setText(city)
        activity.findViewById<Button>(R.id.addSearchSuggestionBtn).performClick()
        SdkStart.waitUntil { activity.findViewById<View>(R.id.weatherFragmentVP) != null }
        return activity
    }

    /** The view of the pager's page at [position]; FragmentStateAdapter tags it "f" + its item id. */
    private fun FragmentManager.page(pager: ViewPager2, position: Int) =
        findFragmentByTag("f${pager.adapter!!.getItemId(position)}")?.view

    private fun dayString(day: Int) =
        SimpleDateFormat("dd.MM.", Locale.US).format(System.currentTimeMillis() + day * 86_400_000L)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.degrees(id: Int) = text(id).removeSuffix("°C").replace(',', '.').toDouble()
}
