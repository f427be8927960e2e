/*
 * Shows the report server's splash ad. It starts the view's animator, then, on the SDK's
 * main-thread scope, asks for a random splash. If one came and the activity is not finishing, it
 * adds a full-size image to the container, tracks the show and waits out the ad's duration. Then
 * it stops the animator and calls onEnd.
 */
package com.ralterix.android.ad.core.splash

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.jallenia.videoduoduo.util.AdConfigHolder
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.network.NetworkResult
import com.ralterix.android.ad.repository.ReportHelper.AdEventType
import com.ralterix.android.ad.repository.ReportHelper.AdPositionType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The splash ad, shown inside the app's SplashAdView.
 */
class SplashAd(val splashAdView: SplashAdView) {
    /**
     * Shows the report server's splash ad in the view's container for its duration, then calls
     * onEnd; without an ad, onEnd follows at once.
     */
    fun show(activity: Activity, onEnd: () -> Unit) {
        splashAdView.startAnimator()
        AdSdk.scope.launch {
            // An Error result counts as no ad.
            val splash = (AdSdk.repository.loadRandomSplash() as? NetworkResult.Success)?.data
            // A finishing activity skips the view work but still reaches onEnd.
            if (splash != null && !activity.isFinishing) {
                val image = ImageView(activity)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                splashAdView.getSplashAdContainer()
                    .addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // Without an image URL the ImageView is still added, blank, and the wait still
                // runs.
                if (!splash.imageUrl.isNullOrEmpty()) {
                    Glide.with(activity).load(splash.imageUrl).into(image)
                }
                image.setOnClickListener {
                    AdSdk.options.tracker.track(AdEventType.CLICK, AdPositionType.SPLASH, splash.cpm)
                    AdConfigHolder.handleAdJump(activity, splash.jumpType, splash.jumpUrl)
                }
                AdSdk.options.tracker.track(AdEventType.SHOW, AdPositionType.SPLASH, splash.cpm)
                // duration is in seconds, so 5 waits 5000 ms, and 0 or less returns at once.
                delay(splash.duration * 1000L)
            }
            // Reached whether or not an ad was shown.
            splashAdView.cancelAnimator()
            onEnd()
        }
    }
}
