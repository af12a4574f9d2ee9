/*
 * Sets up and opens the SDK. initializeApp builds the Dagger component from the given context and
 * sets Glide's default disk cache strategy. start opens StreamLayerActivity from the caller's
 * activity. initializeApp must run before anything reads component.
 */
package com.lanrenor.streamlayersdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lanrenor.common.dagger.components.DaggerStreamLayerComponent
import com.lanrenor.common.dagger.components.StreamLayerComponent
import com.lanrenor.common.dagger.modules.ContextModule
import com.lanrenor.streamlayersdk.main.StreamLayerActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object StreamLayer {
    /**
     * Reading this before initializeApp throws UninitializedPropertyAccessException.
     */
    internal lateinit var component: StreamLayerComponent

    fun initializeApp(context: Context) {
        component = DaggerStreamLayerComponent.builder()
            .contextModule(ContextModule(context))
            .build()

        // With AUTOMATIC, Glide picks what to keep on disk based on where an image comes from.
        Glide.with(context)
            .setDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

            )
    }

    fun start(activity: Activity) {
        activity.startActivity(Intent(activity, StreamLayerActivity::class.java))
    }
}
