/*
 * Shows one WeatherFragment per Long value for a single city in a ViewPager2. setItemList replaces
 * the values and notifies the pager. getItemId and containsItem read the same list, so
 * FragmentStateAdapter can tell which saved fragments still match a page.
 */
package com.lanrenor.demo.weather.weather.adapters

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrenor.demo.weather.weather.WeatherFragment

class WeatherViewPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, private val cityName: String) : FragmentStateAdapter(fm, lifecycle) {

    private val itemList: MutableList<Long> = mutableListOf()

    fun setItemList(itemList: List<Long>) {
        this.itemList.clear()
        this.itemList.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemList.size

    // The page values are the item ids, so a page set again with another value is made anew.
    override fun getItemId(position: Int): Long = itemList[position]

    /**
     * FragmentStateAdapter calls this because ids are values, not positions.
     */
    override fun containsItem(itemId: Long): Boolean = itemList.contains(itemId)

    override fun createFragment(position: Int): WeatherFragment {
        // Only the page at position 0 gets true as the last argument.
        return WeatherFragment.newInstance(cityName, itemList[position], position == 0)
    }
}
