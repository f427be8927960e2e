package com.jallenia.videoduoduo

import adconfig.AdOptions
import android.app.Application
import com.blankj.utilcode.util.Utils
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.PackageHintHelper
import com.ralterix.android.ad.core.AdSdk
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import toast.ToastUtil

/**
 * Starts what App starts for the screens under test (the store, Koin, the ad layer, toasts), while
 * App itself cannot be built; tests name it in their @Config until then.
 */
class TestApp : Application(), TestLifecycleApplication {
    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        stopKoin()
        startKoin {
            androidContext(this@TestApp)
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            androidFileProperties("host.properties")
            modules(appModule)
        }
        val adInitial = AdInitial()
        AdSdk.i(this, AdOptions(adSettings = adInitial.adSettings, tracker = adInitial.adTracker, adchannel = adInitial.adPlatform,
            splashAd = adInitial.splashAd, adLoader = adInitial.adLoader, umengKey = DouyinConfig.umengKey))
        ToastUtil.init(this)
        PackageHintHelper.getInstance().init(this)
        Utils.init(this)
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    // Robolectric keeps Koin's global context from one test to the next: the next test's App
    // must be able to start it again.
    override fun afterTest(method: Method) {
        stopKoin()
    }
}
