/*
 * Screen that start opens: on creation it shows activity_sdk_main, and everything else comes from
 * BaseActivity.
 */
package com.lanrenor.streamlayersdk.main

import android.os.Bundle
import com.lanrenor.common.mvvm.BaseActivity
import com.lanrenor.streamlayersdk.R

class StreamLayerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sdk_main)
    }
}
