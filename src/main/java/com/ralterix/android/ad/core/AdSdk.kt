package com.ralterix.android.ad.core

import adconfig.AdConfig
import adconfig.AdOptions
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import com.ralterix.android.ad.repository.AdRepository
import com.ralterix.android.ad.repository.impl.AdRepositoryImpl
import com.ralterix.android.ad.repository.localcache.AdLocalCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The ad layer's entry: the app starts it once (init) and asks it for ads.
 */
object AdSdk {
    /** Shown beside the app version on the settings screens. */
    const val tag: String = "ra1.0"

    private lateinit var app: Application
    lateinit var options: AdOptions
        private set
    var config: AdConfig? = null
        private set
    @Volatile
    private var ready = false

    /** The layer's report client; its base URL is options.adSettings.reportUrl. */
    val repository: AdRepository by lazy { AdRepositoryImpl() }

    /** The layer's work outlives any one screen, so it runs in its own scope. */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Starts the layer; the app calls this once from Application.onCreate, after opening MMKV,
     * where the layer keeps its caches.
     */
    fun init(app: Application, options: AdOptions) {
        this.app = app
        this.options = options
        config = AdConfig(options.adChannel)
        scope.launch {
            // No OAID provider is built in; the Android id stands for it.
            if (AdLocalCache.oaid.isEmpty()) {
                AdLocalCache.oaid = AdLocalCache.androidId.orEmpty()
            }
            repository.loadAdSwitchV4().collect { }
            // Ready once the switches were asked for, whether or not the server answered.
            ready = true
            repository.reportSysInfo()
            repository.launchApp(AdLocalCache.oaid)
        }
    }

    /** True once the start-up switches were fetched (or failed to be). */
    fun isReady(): Boolean = ready

    fun getContext(): Context = app

    /** The callback runs once the reward is earned; the ad then closes. */
    fun showRewardVideo(activity: Activity, callback: () -> Unit) =
        options.adLoader.showRewardVideo(activity, callback)

    fun showFeedAd(activity: Activity, container: ViewGroup) =
        options.adLoader.showFeedAd(activity, container)

    fun showInterstitialAd(activity: Activity) = options.adLoader.showInterstitialAd(activity)
}
