/*
 * Builds the navigation action from the intro screen to the weather pager, passing the city as a
 * string argument under the key "city".
 */
package com.lanrenor.demo.weather.intro

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lanrenor.streamlayersdk.R

class IntroFragmentDirections private constructor() {
  /**
   * Private, so callers only get it as NavDirections through the companion factory.
   */
  private data class ActionFragmentIntroToFragmentWeatherViewPager2(
    val city: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_fragmentIntro_to_fragmentWeatherViewPager2

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("city", this.city)
      return result
    }
  }

  companion object {
    fun actionFragmentIntroToFragmentWeatherViewPager2(city: String): NavDirections =
        ActionFragmentIntroToFragmentWeatherViewPager2(city)
  }
}
