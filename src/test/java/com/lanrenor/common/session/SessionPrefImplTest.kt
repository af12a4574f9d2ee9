/*
 * Exercises the session object returned by SdkStart.session() and checks it against the
 * SharedPreferences file the test expects it to use. The prefs handle lets the tests see which
 * keys exist after a call and plant raw values the session must then honour. The tests cover the
 * token and its Bearer prefix, login state and user id, the clearing done by logout, the per-name
 * flags, and the optional API base URL and port.
 */
package com.lanrenor.common.session

import android.content.Context
import com.lanrenor.SdkStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionPrefImplTest {

    private val session = SdkStart.session()
    private val prefs = RuntimeEnvironment.getApplication()
        .getSharedPreferences("com.lanrenor.streamlayersdk_session", Context.MODE_PRIVATE)

    @Test
    fun tokenLoginAndLogout() {
        session.token = "abc"
        // The getter adds the "Bearer " scheme to the stored token, so "abc" reads back as "Bearer
        // abc".
        assertEquals("Bearer abc", session.token)
        session.setLoggedIn(true, 42)
        assertTrue(session.isLoggedIn)
        assertEquals(42L, session.userId)

        session.logout()
        assertFalse(session.isLoggedIn)
        assertEquals(0L, session.userId)
        // Logout must remove the token key from storage, not just blank its value.
        assertFalse(prefs.contains("session_token"))
        assertEquals("", session.token)
        session.token = "" // an empty token stays empty, with no bare prefix
        assertEquals("", session.token)
    }

    @Test
    fun flagsAndApiSettings() {
        assertFalse(session.checkPermissionAsked("CAMERA"))
        // The flag is stored under "PERMISSION_ASKED_" plus the name, and the value written here
        // is false.
        prefs.edit().putBoolean("PERMISSION_ASKED_CAMERA", false).commit()
        assertTrue(session.checkPermissionAsked("CAMERA")) // any stored value counts
        session.setPermissionAsked("MIC")
        assertTrue(session.checkPermissionAsked("MIC"))

        session.setSkipOnboardingStep("intro", true)
        session.setTipsShown("home", true)
        // Each flag is kept per key, so marking "intro" skipped leaves "home" unskipped, and the
        // reverse holds for tips.
        assertEquals(listOf(true, false), listOf("intro", "home").map { session.shouldSkipOnboardingStep(it) })
        assertEquals(listOf(true, false), listOf("home", "intro").map { session.isTipsShown(it) })
        session.setTipsShown("home", false)
        assertFalse(session.isTipsShown("home"))

        session.setApiBaseUrl("http://127.0.0.1:8080/")
        session.setApiBasePort(5000)
        assertEquals("http://127.0.0.1:8080/", session.apiBaseUrl())
        assertEquals(5000, session.apiBasePort())
        // Passing null removes the override: the URL reads back null, the port reads back 0, and
        // neither key ("abu", "abp") is left stored.
        session.setApiBaseUrl(null)
        session.setApiBasePort(null)
        assertNull(session.apiBaseUrl())
        assertEquals(0, session.apiBasePort())
        assertFalse(prefs.contains("abu") || prefs.contains("abp"))
    }
}
