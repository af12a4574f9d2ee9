/*
 * End-to-end Robolectric test of the city search against a local weather API stub. It starts the
 * SDK with the stub's base URL, leaves the intro screen, then adds Zagreb, a blank entry and
 * Berlin. Each city must clear the field, hide the keyboard and open the pager with that city as
 * its argument, while the blank entry stays on the search screen. The suggestion list must then
 * read newest first, and tapping a row copies its text into the field.
 */
package com.lanrenor

import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanrenor.demo.weather.intro.IntroFragment
import com.lanrenor.demo.weather.weather.WeatherViewPagerFragment
import com.lanrenor.streamlayersdk.BuildConfig
import com.lanrenor.streamlayersdk.R
import com.lanrenor.stubs.WeatherApiStub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CitySearchTest {

    @Test
    fun addedCitiesOpenThePagerAndAreListedNewestFirst() {
        // The stub is started before its URL is read and stopped in finally, even when an
        // assertion fails.
        val weatherApi = WeatherApiStub(BuildConfig.API_TOKEN).apply { start() }
        try {
            SdkStart.session().setApiBaseUrl(weatherApi.baseUrl())
            val activity = SdkStart.start()
            SdkStart.keepGlideOffline(activity)
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            // The child manager's primary navigation fragment is the destination on screen.
            fun shown(): Fragment? = host.childFragmentManager.primaryNavigationFragment
            fun field() = activity.findViewById<EditText>(R.id.searchET)
            fun add() = activity.findViewById<Button>(R.id.addSearchSuggestionBtn).performClick()
            val keyboard = activity.getSystemService(InputMethodManager::class.java)

            activity.findViewById<Button>(R.id.introContinueBtn).performClick()
            SdkStart.waitUntil { shown() is IntroFragment }

            for (city in listOf("Zagreb", "   ", "Berlin")) {
                val searchET = field()
                searchET.setText(city)
                // The keyboard is shown first so the check below proves that adding hid it.
                keyboard.showSoftInput(searchET, 0)
                add()
                // A condition that is already true just idles the main looper once, so the click's
                // posted work runs.
                SdkStart.waitUntil { true }
                if (city.isBlank()) {
                    // Blank input: no navigation, the field is left as typed (no save: see the list below).
                    assertTrue(shown() is IntroFragment)
                    assertEquals(city, field().text.toString())
                    continue
                }
                assertEquals("", searchET.text.toString())
                assertFalse(shadowOf(keyboard).isSoftInputVisible)
                assertTrue(shown() is WeatherViewPagerFragment)
                assertEquals(city, shown()!!.requireArguments().getString("city"))
                activity.onBackPressedDispatcher.onBackPressed()
                SdkStart.waitUntil { shown() is IntroFragment }
            }

            val list = activity.findViewById<RecyclerView>(R.id.searchSuggestionsRV)
            fun rows() = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
            // Rows arrive from the database asynchronously, so the test polls until two are laid
            // out.
            SdkStart.waitUntil { rows().size >= 2 }
            assertEquals(listOf("Berlin", "Zagreb"), rows())

            // The second row is Zagreb, the older city.
            list.getChildAt(1).performClick()
            assertEquals("Zagreb", field().text.toString())
        } finally {
            // Resets Glide so its replaced URL loader does not carry into later tests.
            Glide.tearDown()
            weatherApi.stop()
        }
    }
}
