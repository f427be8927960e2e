package com.ralterix.android.ad.core.splash

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * The app's splash screen, inside which the splash ad is shown.
 */
interface SplashAdView {
    fun createView(context: Context): View
    fun getSplashAdContainer(): FrameLayout
    fun cancelAnimator()
    fun startAnimator()
}
