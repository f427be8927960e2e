package com.ralterix.android.ad.core.splash

/**
 * The splash ad, shown inside the app's SplashAdView. The short name is the one the app's
 * AdInitial and AdOptions use.
 */
class j(val splashAdView: SplashAdView)
