/*
 * Robolectric tests of the ad layer against the BackendServer. One test loads the ad switch config
 * through AdSdk.repository and checks what AdConfigCache and AdSdk.config hold afterwards. One
 * drives a reward video from GoldRecordActivity through LocalRewardActivity to the screen's
 * callback. One sends a quick-app ad jump with activity resolution turned on.
 */
package com.ralterix.android.ad

import android.os.Looper
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.TestApp
import com.jallenia.videoduoduo.ui.earn.activity.GoldRecordActivity
import com.jallenia.videoduoduo.util.AdConfigHolder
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AdLayerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // @BeforeClass runs once, so every test in the class shares this one server.
            BackendServer.start()
        }
    }

    @Test
    fun adConfigFromTheServerIsCachedAndReadBack() = runBlocking {
        // The cast throws ClassCastException, failing the test, when the first emission is
        // anything other than NetworkResult.Success.
        val config = (AdSdk.repository.loadAdSwitchV4().first() as NetworkResult.Success).data
        // A new store instance reads back what was saved.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        assertTrue(config.businessId.isNotEmpty())
        // Passes only if the load wrote the same businessId into AdConfigCache.
        assertEquals(config.businessId, AdConfigCache.businessId)
        // assertEquals with true rather than assertTrue because config is nullable, so a null
        // config fails here too.
        assertEquals(true, AdSdk.config?.marketByChannel)
    }

    @Test
    fun rewardVideoEndsInTheScreensRewardCallback() {
        val screen = Robolectric.buildActivity(GoldRecordActivity::class.java).setup().get()
        var rewarded = false
        // The callback only sets a flag, which is checked once before the video plays and once
        // after.
        screen.startRewardVideoAd(callback = { rewarded = true })
        // The video is fetched from the server stand-in off the main thread.
        val started = shadowOf(screen)
        // Polls for up to 20 s and runs queued main-looper work every 20 ms; check throws
        // IllegalStateException("no reward video") after the deadline.
        val deadline = System.currentTimeMillis() + 20_000
        // peekNextStartedActivity leaves the intent queued, so the loop can look at it again.
        while (started.peekNextStartedActivity()?.component?.className != LocalRewardActivity::class.java.name) {
            check(System.currentTimeMillis() < deadline) { "no reward video" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Unlike the peek above, this takes the intent off the queue.
        val intent = started.nextStartedActivity
        // Building LocalRewardActivity from the captured intent plays the system's part in
        // launching it.
        val ad = Robolectric.buildActivity(LocalRewardActivity::class.java, intent).setup().get()
        assertTrue(ad.findViewById<TextView>(R.id.tv_tip).text.startsWith("奖励申请中"))
        assertFalse(rewarded)

        // The stand-in's video lasts 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // idleFor moves the paused main clock 6 s, past the 5 s video, so its timers fire. The
        // callback has then run and the ad screen is finishing.
        assertTrue(rewarded)
        assertTrue(ad.isFinishing)
    }

    @Test
    fun aQuickAppAdOnAPhoneWithoutItsEngineOpensNothing() {
        val screen = Robolectric.buildActivity(GoldRecordActivity::class.java).setup().get()
        // The phone answers an intent nothing handles as Android does.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // The ad's tap must not end the app with an ActivityNotFoundException.
        AdConfigHolder.handleAdJump(screen, "3", "com.example.game")
        // The test passes if handleAdJump returns and the screen is not finishing; any uncaught
        // exception fails it anyway.
        assertFalse(screen.isFinishing)
    }
}
