package com.ralterix.android.ad.core

import adconfig.AdConfig
import adconfig.AdOptions
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup

/**
 * The ad layer's entry: the app starts it once (i) and asks it for ads.
 */
object AdSdk {
    /** Shown beside the app version on the settings screens. */
    const val tag: String = "ra1.0"

    private lateinit var app: Application
    lateinit var options: AdOptions
        private set
    var config: AdConfig? = null
        private set
    private var ready = false

    /** Starts the layer; the app calls this once from Application.onCreate. */
    fun i(app: Application, options: AdOptions) {
        this.app = app
        this.options = options
        config = AdConfig(options.adchannel)
        ready = true
    }

    fun isReady(): Boolean = ready

    fun getContext(): Context = app

    /** The callback runs once the reward is earned; the ad then closes. */
    fun showRewardVideo(activity: Activity, callback: () -> Unit) =
        options.adLoader.showRewardVideo(activity, callback)

    fun showFeedAd(activity: Activity, container: ViewGroup) =
        options.adLoader.showFeedAd(activity, container)

    fun showInterstitialAd(activity: Activity) = options.adLoader.showInterstitialAd(activity)
}
