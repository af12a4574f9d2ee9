/*
 * Checks that initializing and starting the SDK opens StreamLayerActivity with IntroIntroFragment
 * as the nav host's current destination.
 */
package com.lanrenor

import androidx.navigation.fragment.NavHostFragment
import com.lanrenor.demo.weather.intro.IntroIntroFragment
import com.lanrenor.streamlayersdk.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun initializeAndStartShowTheIntroScreen() {
        val activity = SdkStart.start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // primaryNavigationFragment is the destination the nav host currently shows.
        assertTrue(host.childFragmentManager.primaryNavigationFragment is IntroIntroFragment)
    }
}
