package com.lanrenor.demo.weather.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.lanrenor.common.mvvm.BaseFragment
import com.lanrenor.demo.weather.weather.adapters.WeatherViewPagerAdapter
import com.lanrenor.streamlayersdk.R

import kotlin.jvm.JvmStatic

class WeatherViewPagerFragment : BaseFragment() {

    /**
     * This reads viewLifecycleOwner, so its first access must come after the view exists; touching
     * it earlier throws IllegalStateException.
     */
    private val viewPagerAdapter: WeatherViewPagerAdapter by lazy {
        // Falls back to "Zagreb" when there are no arguments or the stored city is null.
        val city = arguments?.getString(ARG_CITY, "Zagreb") ?: "Zagreb"
        WeatherViewPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            city,
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_weather_viewpager, container, false)
    }

    /**
     * Page values are epoch millis one day apart: 1000 * 60 * 60 * 24 = 86,400,000, and twice
     * that, 172,800,000, still fits in an Int.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting the adapter is the first access to viewPagerAdapter, so its lazy block runs
        // here.
        requireView().findViewById<ViewPager2>(R.id.weatherFragmentVP).run {
            adapter = viewPagerAdapter
        }

        // pages for today, tomorrow and the day after
        viewPagerAdapter.setItemList(listOf(System.currentTimeMillis(), System.currentTimeMillis()+ (1000 * 60 * 60 * 24), System.currentTimeMillis()+ (1000 * 60 * 60 * 24 * 2)))

        requireView().findViewById<ViewPager2>(R.id.weatherFragmentVP).run {
            orientation = ViewPager2.ORIENTATION_VERTICAL
        }
    }

    companion object {
        /**
         * The same "city" key is used by WeatherViewPagerFragmentArgs.
         */
        const val ARG_CITY = "city"

        @JvmStatic
        fun newInstance(cityName: String) =
            WeatherViewPagerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CITY, cityName)
                }
            }
    }
}
