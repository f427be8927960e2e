package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.GameTests.waitFor
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The red-packet rain against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RedRainActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRainEndsAfterNineSecondsAndPaysItsCoins() {
        GameTests.newUser()
        val activity = Robolectric.buildActivity(RedRainActivity::class.java).setup().get()
        waitFor { activity.mDataBinding.tvTime.text == "9" }
        assertTrue(activity.mDataBinding.redRainView.isPlay)
        val dialog = GameTests.dialogWith("今日还剩2次红包雨")
        val point = GameTests.point()
        assertTrue(point > 0)
        assertTrue(GameTests.dialogWith("恭喜抢到${point}金币") === dialog)
        assertEquals(2, runBlocking { (execute { api.getShakeInfo(HashMap()) } as Result.Success).data.count })
        dialog.findViewById<android.view.View>(com.csxa.freevideo.R.id.tv_confirm).performClick()
        assertTrue(activity.isFinishing)
    }
}
