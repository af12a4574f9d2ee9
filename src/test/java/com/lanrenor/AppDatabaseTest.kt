/*
 * Robolectric tests of the Dagger component's database. They cover suggestion ordering, the limit
 * and replacement by id, and the weather and forecast round trip, including a forecast saved twice
 * and a city with no row. Writes run on a worker through write(), and reads block on the first
 * emission.
 */
package com.lanrenor

import com.lanrenor.common.dagger.components.DaggerStreamLayerComponent
import com.lanrenor.common.dagger.modules.ContextModule
import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.demo.weather.model.Main
import com.lanrenor.demo.weather.model.SearchSuggestion
import com.lanrenor.demo.weather.model.Weather
import com.lanrenor.demo.weather.model.WeatherResponse
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val db = DaggerStreamLayerComponent.builder()
        .contextModule(ContextModule(RuntimeEnvironment.getApplication()))
        .build()
        .database

    /** Room refuses writes on the main thread, which is the test's thread here. */
    private fun write(block: () -> Unit) =
        Completable.fromAction(block).subscribeOn(Schedulers.io()).blockingAwait()

    @Test
    fun suggestionsAreTheNewestTenAndASavedIdIsReplaced() {
        val dao = db.searchSuggestionDao()
        write {
            (1..12).forEach { dao.saveSearchSuggestion(SearchSuggestion(suggestion = "c$it")) }
            // id 11 already exists from the loop, so this save changes its text but not the row
            // count or its place in the order.
            dao.saveSearchSuggestion(SearchSuggestion(id = 11, suggestion = "Split"))
        }
        val rows = dao.getSearchSuggestions().blockingFirst()
        // Twelve rows are saved and ten come back newest first: ids 12 down to 3, so ids 1 and 2
        // fall outside.
        assertEquals((12 downTo 3).toList(), rows.map { it.id })
        assertEquals(listOf("c12", "Split") + (10 downTo 3).map { "c$it" }, rows.map { it.suggestion })
    }

    @Test
    fun weatherRowsKeepTheirWeatherListAndAnUnknownCityEmitsNothing() {
        val dao = db.weatherDao()
        val sky = Weather(800, "Clear", "clear sky", "01d")
        val rain = Weather(500, "Rain", "light rain", "10d")
        val current =
            WeatherResponse(1001, mutableListOf(sky, rain), Main(285.0, 280.0, 290.0), "Zagreb", 1_700_000_000)
        val noon = Forecast(Main(286.0, 284.0, 288.0), listOf(rain, sky), "2026-12-16 12:00:00", "Zagreb")
        val evening = noon.copy(weather = listOf(sky), date = "2026-12-16 18:00:00")
        write {
            dao.saveWeatherData(current.copy(name = "old"))
            dao.saveWeatherData(current)
            // noon first goes in with an empty weather list; the later save of noon replaces it,
            // leaving two rows, not three.
            dao.saveForecastData(listOf(noon.copy(weather = listOf()), evening))
            dao.saveForecastData(listOf(noon))
        }
        // The timeout fails the test instead of letting it hang if nothing is emitted.
        assertEquals(current, dao.getWeatherData("Zagreb").timeout(5, TimeUnit.SECONDS).blockingFirst())
        // Sorted by date because the query fixes no order.
        assertEquals(listOf(noon, evening), dao.getForecastData("Zagreb").blockingFirst().sortedBy { it.date })

        // test() does not block; the pause gives Room's query time to run, after which its null
        // result must have produced no value, error or completion.
        val unknown = dao.getWeatherData("Atlantis").test()
        Thread.sleep(300)
        unknown.assertEmpty()
    }
}
