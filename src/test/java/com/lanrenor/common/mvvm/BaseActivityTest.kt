/*
 * Robolectric tests of BaseFragment's helpers, called on the start destination. They cover toasts,
 * the progress bar, the loader and info dialogs, keyboard hiding and logout. They also cover
 * permission checks that combine the grant, whether the session recorded the permission as asked,
 * and whether a rationale would be shown. Results are read back through Robolectric shadows.
 */
package com.lanrenor.common.mvvm

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.lanrenor.SdkStart
import com.lanrenor.streamlayersdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    private lateinit var activity: BaseActivity
    private lateinit var fragment: BaseFragment

    @Before
    fun startSdk() {
        activity = SdkStart.start()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The start destination, IntroIntroFragment, extends BaseFragment, so the cast holds.
        fragment = host.childFragmentManager.primaryNavigationFragment as BaseFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Reads from the most recently shown dialog, so it must follow the dialog under test.
     */
    private fun latestText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)

    @Test
    fun fragmentShowsInfoProgressLoaderAndDialogsThroughActivity() {
        fragment.showShortInfo("Saved")
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().duration)
        // Resource overloads show the string's text: R.string.ok reads back as OK.
        fragment.showShortInfo(R.string.ok)
        assertEquals("OK", ShadowToast.getTextOfLatestToast())
        // showError is checked as a toast too, with both of its overloads.
        fragment.showError(R.string.cancel)
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast())
        fragment.showError("Failed")
        assertEquals("Failed", ShadowToast.getTextOfLatestToast())

        val progress = activity.findViewById<View>(R.id.progressBar)
        fragment.showProgressCircle(true)
        assertEquals(View.VISIBLE, progress.visibility)
        fragment.showProgressCircle(false)
        // Hiding means GONE, not INVISIBLE.
        assertEquals(View.GONE, progress.visibility)

        fragment.showLoader(true)
        val loader = ShadowDialog.getLatestDialog()
        assertTrue(loader.isShowing)
        // The one-argument call gives a loader that cannot be cancelled; passing true as the
        // second argument makes it cancelable.
        assertFalse(shadowOf(loader).isCancelable)
        assertEquals("Loading…", latestText(R.id.loader_text).text.toString())
        fragment.showLoader(false)
        assertFalse(loader.isShowing)
        fragment.showLoader(true, true)
        // The same loader dialog object is shown again rather than a new one.
        assertTrue(loader.isShowing)
        assertTrue(shadowOf(loader).isCancelable)
        fragment.showLoader(false)
        // Lets the dismissal run so the next getLatestDialog returns the info dialog.
        idle()

        fragment.showInfoDialog("Title", null, "Got it")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("Title", latestText(R.id.dialog_title).text.toString())
        // A null description hides the description view.
        assertEquals(View.GONE, latestText(R.id.dialog_description).visibility)
        assertEquals("Got it", latestText(R.id.dialog_send).text.toString())
        fragment.showInfoDialog(R.string.app_name, R.string.loading, R.string.send)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The resource overload fills the title, description and button from three string ids.
        assertEquals(listOf("Weather SDK", "Loading…", "Send"),
            listOf(R.id.dialog_title, R.id.dialog_description, R.id.dialog_send).map { latestText(it).text.toString() })
    }

    @Test
    fun fragmentHidesKeyboardAndLogsOut() {
        val imm = activity.getSystemService(InputMethodManager::class.java)
        val view = fragment.requireView()
        // The keyboard is shown first so hideKeyboard has something to hide.
        imm.showSoftInput(view, 0)
        fragment.hideKeyboard(view)
        assertFalse(shadowOf(imm).isSoftInputVisible)

        val session = SdkStart.session()
        // Values are set and read through a separate SessionPrefImpl, so logout must act on the
        // stored state. It resets all three: logged out, userId 0 and an empty token.
        session.setLoggedIn(true, 7)
        session.token = "abc"
        fragment.onLogout()
        assertFalse(session.isLoggedIn)
        assertEquals(0L, session.userId)
        assertEquals("", session.token)
    }

    @Test
    fun permissionChecksFollowGrantSessionAndRationale() {
        // The checks are not public, so they are reached by reflection; one argument selects the
        // String overload, more than one the String array overload.
        fun check(name: String, vararg args: String): Boolean {
            val m = BaseFragment::class.java.getDeclaredMethod(name,
                if (args.size == 1) String::class.java else Array<String>::class.java)
            m.isAccessible = true
            // The array goes to invoke as a single argument rather than spread out.
            return m.invoke(fragment, if (args.size == 1) args[0] else args) as Boolean
        }
        val camera = Manifest.permission.CAMERA
        val mic = Manifest.permission.RECORD_AUDIO
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val pm = shadowOf(activity.packageManager)
        app.denyPermissions(camera, mic)
        assertFalse(check("checkPermissionDeniedForGood", camera)) // never asked
        SdkStart.session().setPermissionAsked(camera)
        pm.setShouldShowRequestPermissionRationale(camera, true)
        assertFalse(check("checkPermissionDeniedForGood", camera)) // asked, rationale still shown
        pm.setShouldShowRequestPermissionRationale(camera, false)
        // Asked before, still denied, and no rationale shown: the only case here counted as denied
        // for good.
        assertTrue(check("checkPermissionDeniedForGood", camera))

        app.grantPermissions(camera)
        // Once granted, the permission no longer counts as denied, whatever the session recorded.
        assertFalse(check("checkPermissionDeniedForGood", camera))
        assertTrue(check("checkPermissionGranted", camera))
        // Every listed permission must be granted, so camera alone is not enough.
        assertFalse(check("checkPermissionsGranted", camera, mic))
        app.grantPermissions(mic)
        assertTrue(check("checkPermissionsGranted", camera, mic))
    }
}
