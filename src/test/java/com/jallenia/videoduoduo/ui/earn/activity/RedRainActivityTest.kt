package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.GameTests.waitFor
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The red-packet rain, from the welfare tab, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RedRainActivityTest {
    @Test
    fun theRainEndsAfterNineSecondsAndPaysItsCoins() {
        GameTests.newUser()
        // The welfare tab's rain entry plays a reward video, then the rain starts.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab's index is found by the fragment class name, stored as the second element of
        // each TABS pair.
        main.switchToTab(MainActivity.TABS.indexOfFirst { it.second == HotVideoEarnFragment2::class.java.name })
        val tab = main.supportFragmentManager.findFragmentByTag(HotVideoEarnFragment2::class.java.name) as HotVideoEarnFragment2
        // Waiting for the label makes sure the tab has loaded its count from the server before the
        // tap.
        waitFor { tab.mDataBinding.tvRedRainCount.text == "(剩余3次机会)" }
        tab.mDataBinding.ivRedRain.performClick()
        GameTests.watchRewardVideo(main)
        // The rain screen is built from the intent the main screen started after the video.
        val activity = Robolectric.buildActivity(RedRainActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The countdown reaches 9 while the rain is still playing.
        waitFor { activity.mDataBinding.tvTime.text == "9" }
        assertTrue(activity.mDataBinding.redRainView.isPlay)
        // This dialog must carry both the remaining-rains line and the coins line; the identity
        // check below proves they are the same dialog.
        val dialog = GameTests.dialogWith("今日还剩2次红包雨")
        val point = GameTests.point()
        // A new user's whole balance is what the rain paid, so it must be positive.
        assertTrue(point > 0)
        assertTrue(GameTests.dialogWith("恭喜抢到${point}金币") === dialog)
        // The server's own count agrees with the dialog: 2 rains are left after one.
        assertEquals(2, runBlocking { (execute { api.getShakeInfo(HashMap()) } as Result.Success).data.count })
        dialog.findViewById<android.view.View>(com.csxa.freevideo.R.id.tv_confirm).performClick()
        // Confirming the dialog closes the rain screen.
        assertTrue(activity.isFinishing)
    }
}
