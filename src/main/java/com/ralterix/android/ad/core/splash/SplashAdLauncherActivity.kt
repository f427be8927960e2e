package com.ralterix.android.ad.core.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.core.LaunchChain
import com.ralterix.android.ad.repository.localcache.AdLocalCache

/**
 * The launcher: privacy consent (first launch only), then the splash ad, then the app's next
 * screen. Declining the consent ends the launch.
 */
abstract class SplashAdLauncherActivity : AppCompatActivity() {
    /** Ask for consent; call flowChain.proceed when given, flowChain.abort when refused. */
    abstract fun showPrivacyDialog(flowChain: LaunchChain, canCancel: Boolean)

    abstract fun goNext()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashAd = AdSdk.options.splashAd
        setContentView(splashAd.splashAdView.createView(this))
        LaunchChain(
            listOf(
                { chain ->
                    if (AdLocalCache.isPrivacyAgree) chain.proceed { } else showPrivacyDialog(chain, false)
                },
                { chain ->
                    AdLocalCache.isPrivacyAgree = true
                    splashAd.show(this) { chain.proceed { } }
                },
                { goNext() }
            )
        ) { finish() }.start()
    }

    override fun onDestroy() {
        AdSdk.options.splashAd.splashAdView.cancelAnimator()
        super.onDestroy()
    }
}
