/*
 * Shows a vertical ViewPager2 of weather pages for one city, covering three days starting now. The
 * city comes from the fragment arguments that newInstance stores under ARG_CITY, and falls back to
 * Zagreb when the arguments or the key are absent. Each time a view is created, a fresh adapter is
 * built from the child fragment manager and the view lifecycle, attached to the pager, and given
 * the three day timestamps.
 */
package com.lanrenor.demo.weather.weather

import android.os.Bundle
import android.text.format.DateUtils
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
     * Made anew for each view in onViewCreated, as it is bound to that view's lifecycle.
     */
    private lateinit var viewPagerAdapter: WeatherViewPagerAdapter

    /**
     * This is a lambda rather than a stored value because viewLifecycleOwner exists only while a
     * view does, so calling it before onViewCreated would throw.
     */
    private val newViewPagerAdapter: () -> WeatherViewPagerAdapter = {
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
     * Page values are epoch millis one day apart.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPagerAdapter = newViewPagerAdapter()
        requireView().findViewById<ViewPager2>(R.id.weatherFragmentVP).run {
            adapter = viewPagerAdapter
        }

        // pages for today, tomorrow and the day after
        viewPagerAdapter.setItemList(listOf(System.currentTimeMillis(), System.currentTimeMillis()+ DateUtils.DAY_IN_MILLIS, System.currentTimeMillis()+ (DateUtils.DAY_IN_MILLIS * 2)))

        // Looks the pager up a second time, after the items are set, only to switch it to vertical
        // paging.
        requireView().findViewById<ViewPager2>(R.id.weatherFragmentVP).run {
            orientation = ViewPager2.ORIENTATION_VERTICAL
        }
    }

    companion object {
        /**
         * newInstance writes this key and the adapter lambda reads it; it matches the "city" key
         * that WeatherViewPagerFragmentArgs uses.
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
