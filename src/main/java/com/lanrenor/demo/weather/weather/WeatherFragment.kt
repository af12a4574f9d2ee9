/*
 * Shows one city's weather: either the current conditions plus a horizontal forecast strip, or,
 * for another day, a summary built from that day's forecast entries. The city, date and isCurrent
 * flag are packed by newInstance and read lazily from the arguments. onViewCreated first attaches
 * the LiveData observers in bind, then asks the view model to load. In current mode the
 * current-weather response fills the header and the forecast only feeds the adapter. Otherwise the
 * forecast list also fills the header.
 */
package com.lanrenor.demo.weather.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanrenor.common.mvvm.BaseFragment
import com.lanrenor.common.mvvm.ResourceStateObserver
import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.demo.weather.model.WeatherResponse
import com.lanrenor.demo.weather.weather.adapters.ForecastAdatper
import com.lanrenor.streamlayersdk.R
import com.lanrenor.utils.kelvinToCelsiusString
import com.bumptech.glide.Glide

class WeatherFragment : BaseFragment() {

    /**
     * Built through viewModelFactory and scoped to this fragment, so it is created on first
     * access.
     */
    private val viewModel by viewModels<WeatherViewModel>(factoryProducer = { viewModelFactory })

    private val forecastAdapter = ForecastAdatper()

    /**
     * Falls back to "Zagreb" when there is no arguments bundle or the key is absent.
     */
    private val cityName: String by lazy { arguments?.getString(ARG_CITY, "Zagreb") ?: "Zagreb" }
    /**
     * A missing date becomes the clock time at the first read, not at fragment creation.
     */
    private val date: Long by lazy {
        arguments?.getLong(ARG_DATE, System.currentTimeMillis()) ?: System.currentTimeMillis()
    }

    /**
     * Without the flag the fragment behaves as the current-weather screen.
     */
    private val isCurrent: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_CURRENT, true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_weather, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind()

        // The forecast entries scroll horizontally, in non-reversed order.
        requireView().findViewById<RecyclerView>(R.id.forecastRV).apply {
            adapter = forecastAdapter
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        }

        // Weather data or forecast
        if (isCurrent) {
            viewModel.getCurrentWeatherData(cityName)
        }
        viewModel.getForecastData(cityName, date)
    }

    private fun bind() {

        // Observed only in current mode, matching the guarded getCurrentWeatherData request in
        // onViewCreated.
        if (isCurrent) {
            viewModel.weatherData.observe(
                viewLifecycleOwner,
                ResourceStateObserver(this, onSuccess = { weatherResponse ->
                    if (weatherResponse != null) {
                        populateUi(weatherResponse)
                    }
                }),
            )
        }

        // A null forecast is treated as an empty list, which clears the strip.
        viewModel.forecastData.observe(
            viewLifecycleOwner,
            ResourceStateObserver(this, onSuccess = { forecast ->

                forecastAdapter.setItems(forecast ?: emptyList())

                if (!isCurrent) {
                    populateUi(forecast ?: emptyList())
                }
            }),
        )
    }

    /**
     * Temperature arrives in Kelvin and is shown through kelvinToCelsiusString. The message comes
     * from the first weather entry.
     */
    private fun populateUi(weatherResponse: WeatherResponse) {
        
        Glide
            .with(requireView().findViewById<ImageView>(R.id.weatherIconIV).context)
            .load(weatherResponse.imageUrl)
            .into(requireView().findViewById<ImageView>(R.id.weatherIconIV))

        requireView().findViewById<TextView>(R.id.dateTV).text = weatherResponse.dateTimeString
        requireView().findViewById<TextView>(R.id.temperatureTV).text =
            weatherResponse.main.temp.kelvinToCelsiusString()
        requireView().findViewById<TextView>(R.id.locationTV).text = weatherResponse.name
        requireView().findViewById<TextView>(R.id.messageTV).text = weatherResponse.weather[0].description
    }

    private fun populateUi(forecasts: List<Forecast>) {
        // Returning early leaves the header unchanged and avoids indexing into an empty list.
        if (forecasts.isEmpty()) return

        // Day summaries show a min/max pair instead of the single temperature.
        requireView().findViewById<TextView>(R.id.tempMax).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tempMin).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.temperatureTV).visibility = View.GONE

        // Takes extremes across all entries, so maxTemp values 290.1, 293.4 and 288.0 give 293.4
        // K.
        val maxTemp = forecasts.maxByOrNull { it.main.maxTemp }?.main?.maxTemp ?: 0.0
        val minTemp = forecasts.minByOrNull { it.main.minTemp }?.main?.minTemp ?: 0.0
        // Uses the middle entry as representative, so 8 entries pick index 4 and 5 entries pick
        // index 2.
        val message = forecasts[forecasts.size / 2].weather[0].description
        val image = forecasts[forecasts.size / 2].getImageUrl()

        Glide
            .with(requireView().findViewById<ImageView>(R.id.weatherIconIV).context)
            .load(image)
            .into(requireView().findViewById<ImageView>(R.id.weatherIconIV))


        // Date and location come from the first entry of the list.
        requireView().findViewById<TextView>(R.id.dateTV).text = forecasts[0].getDateString()
        requireView().findViewById<TextView>(R.id.tempMin).text = minTemp.kelvinToCelsiusString()
        requireView().findViewById<TextView>(R.id.tempMax).text = maxTemp.kelvinToCelsiusString()
        requireView().findViewById<TextView>(R.id.messageTV).text = message

        requireView().findViewById<TextView>(R.id.locationTV).text = forecasts.first().name
    }

    companion object {
        const val ARG_CITY = "city"
        const val ARG_DATE = "date"
        const val ARG_IS_CURRENT = "is_current"
        var timesCalled = 0


        /**
         * Puts the three values in a Bundle so the lazy properties above can read them back. Use
         * this rather than the bare constructor.
         */
        @JvmStatic
        fun newInstance(cityName: String, date: Long, isCurrent: Boolean): WeatherFragment {
            val weatherFragment = WeatherFragment()

            val args = Bundle()
            args.putString(ARG_CITY, cityName)
            args.putLong(ARG_DATE, date)
            args.putBoolean(ARG_IS_CURRENT, isCurrent)
            weatherFragment.arguments = args

            return weatherFragment
        }
    }
}
