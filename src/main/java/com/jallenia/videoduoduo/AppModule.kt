package com.jallenia.videoduoduo

import adconfig.AdLoader
import adconfig.AdSettings
import adconfig.AdTracker
import adconfig.AppInfo
import adconfig.ChannelInfo
import adconfig.TipView
import adconfig.UrlConfig
import app.channel.ChannelReader
import app.ui.AppInfoProvider
import app.ui.RewardVideoTipView
import app.ui.SplashView
import app.ui.UrlConfigProvider
import com.ralterix.android.ad.core.splash.SplashAdView
import com.ralterix.android.ad.core.splash.SplashAd
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.koin.androidx.viewmodel.dsl.viewModel
import com.jallenia.videoduoduo.ui.splash.SplashViewModel

/**
 * What the ad layer is started with (see AdInitial): the app's own views, texts and channel.
 */
val appModule = module {
    single<AppInfo> { AppInfoProvider(androidContext()) }
    single<UrlConfig> { UrlConfigProvider() }
    single<TipView> { RewardVideoTipView() }
    single<SplashAdView> { SplashView() }
    single<ChannelInfo> { ChannelReader(androidContext()) }
    // A "reportUrl" system property (set where the server stand-in runs) wins over ad.properties.
    single { AdSettings(get(), get(), get(), System.getProperty("reportUrl") ?: getProperty("reportUrl")) }
    single { AdTracker() }
    single { AdLoader() }
    single { SplashAd(get()) }
    single { AdInitial() }
    // SplashActivity takes its view model from Koin.
    viewModel { SplashViewModel() }
}
