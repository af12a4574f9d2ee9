/*
 * Supplies an argument-free navigation action through a factory on a class that cannot be
 * instantiated.
 */
package com.lanrenor.demo.weather.intro

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lanrenor.streamlayersdk.R

class IntroIntroFragmentDirections private constructor() {
  companion object {
    fun actionIntroIntroToIntro(): NavDirections =
        ActionOnlyNavDirections(R.id.action_intro_intro_to_intro)
  }
}
