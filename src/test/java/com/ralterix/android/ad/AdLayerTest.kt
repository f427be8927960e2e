package com.ralterix.android.ad

import adconfig.AdOptions
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.AdInitial
import com.jallenia.videoduoduo.appModule
import com.jallenia.videoduoduo.util.DouyinConfig
import com.ralterix.android.ad.activity.LocalRewardActivity
import com.ralterix.android.ad.core.AdSdk
import com.ralterix.android.ad.network.NetworkResult
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.tencent.mmkv.MMKV
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

// App does not start yet: MMKV, Koin and the ad layer are started here as App.onCreate starts them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdLayerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startApp() {
        MMKV.initialize(app)
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(app)
            androidFileProperties("ad.properties")
            androidFileProperties("project.properties")
            androidFileProperties("host.properties")
            modules(appModule)
        }
        val adInitial = AdInitial()
        AdSdk.i(
            app, AdOptions(
                adInitial.adSettings, adInitial.adTracker, adInitial.adPlatform, adInitial.splashAd,
                adInitial.adLoader, DouyinConfig.umengKey
            )
        )
    }

    @Test
    fun adConfigFromTheServerIsCachedAndReadBack() = runBlocking {
        val config = (AdSdk.repository.loadAdSwitchV4().first() as NetworkResult.Success).data
        // A new store instance reads back what was saved.
        MMKV.initialize(app)
        assertTrue(config.businessId.isNotEmpty())
        assertEquals(config.businessId, AdConfigCache.businessId)
        assertEquals(true, AdSdk.config?.marketByChannel)
    }

    @Test
    fun rewardVideoEndsInTheCallerRewardCallback() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var rewarded = false
        AdSdk.showRewardVideo(screen) { rewarded = true }
        // The video is fetched from the server stand-in off the main thread.
        val started = shadowOf(screen)
        val deadline = System.currentTimeMillis() + 10_000
        while (started.peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val intent = started.nextStartedActivity
        val ad = Robolectric.buildActivity(LocalRewardActivity::class.java, intent).setup().get()
        assertTrue(ad.findViewById<TextView>(R.id.tv_tip).text.startsWith("奖励申请中"))
        assertFalse(rewarded)

        // The stand-in's video lasts 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(rewarded)
        assertTrue(ad.isFinishing)
    }
}
