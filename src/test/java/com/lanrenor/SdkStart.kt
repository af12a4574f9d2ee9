package com.lanrenor

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.lanrenor.common.session.DevicePreferences
import com.lanrenor.common.session.SessionPrefImpl
import com.lanrenor.streamlayersdk.StreamLayer
import com.lanrenor.streamlayersdk.main.StreamLayerActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.InputStream

/**
 * Test helper doing a host app's part: the session settings, then initializeApp and start, and the
 * started StreamLayerActivity.
 */
object SdkStart {

    fun session(): SessionPrefImpl {
        val context = RuntimeEnvironment.getApplication()
        return SessionPrefImpl(context, DevicePreferences(context))
    }

    fun start(): StreamLayerActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        StreamLayer.initializeApp(host.applicationContext)
        StreamLayer.start(host)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(StreamLayerActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until [done] holds, letting background threads work in between. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The weather pages load icons from a public host through Glide; this makes every URL load nothing. */
    fun keepGlideOffline(context: Context) {
        Glide.get(context).registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            object : ModelLoaderFactory<GlideUrl, InputStream> {
                override fun build(factory: MultiModelLoaderFactory) = object : ModelLoader<GlideUrl, InputStream> {
                    override fun buildLoadData(model: GlideUrl, width: Int, height: Int, options: Options):
                        ModelLoader.LoadData<InputStream>? = null

                    override fun handles(model: GlideUrl) = true
                }

                override fun teardown() {}
            })
    }
}
