package com.jallenia.videoduoduo.ui.other.activity

import android.widget.TextView
import clickstate.Logger2
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.GameTests.waitFor
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The lucky wheel against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LuckActivityTest {
    private lateinit var controller: ActivityController<LuckActivity>
    private val activity get() = controller.get()
    private val luckNum get() = activity.luckNum.text.toString()

    @Before
    fun open() {
        GameTests.newUser()
        controller = Robolectric.buildActivity(LuckActivity::class.java).setup()
        waitFor { luckNum == "剩余10次" }
    }

    private fun spin() {
        Logger2.lastViewHash = 0
        activity.findViewById<TextView>(R.id.tv_des_item8).let { (it.parent as android.view.View).performClick() }
    }

    @Test
    fun spinPaysThePrizeTheServerDrew() {
        spin()
        waitFor { luckNum == "剩余9次" }
        val luck = runBlocking { (execute { api.getTurntableData(1) } as Result.Success).data }
        // A gold cell pays its coins, a phone cell adds fragments: either way the prize shows.
        if (luck.mobileFragment > 0) GameTests.dialogWith("手机碎片") else GameTests.dialogWith("+${GameTests.point()}")
        assertEquals(9, luck.todayLeftNumber)
        assertEquals("${luck.mobileFragment}/100", activity.mDataBinding.tvProgress.text.toString())
    }

    @Test
    fun afterThreeDrawsTheNextChanceIsCountedDown() {
        repeat(4) { n ->
            spin()
            waitFor { luckNum != "剩余${10 - n}次" }
        }
        waitFor { Regex("\\d\\d:\\d\\d").matches(luckNum) }
        assertTrue(luckNum, luckNum == "01:00" || luckNum.startsWith("00:5"))
    }

    @Test
    fun aNewDaySignsInAndRulesAndRedeemShow() {
        LuckActivity::class.java.getDeclaredField("lastDate").apply { isAccessible = true }.set(activity, "2000-01-01")
        controller.pause().resume()
        waitFor { runBlocking { (execute { api.getCenterInfo() } as Result.Success).data.signed } == 1 }
        activity.mDataBinding.ivRule.performClick()
        GameTests.dialogWith("手机碎片即可兑换")
        activity.mDataBinding.tvDuihuan.performClick()
        GameTests.dialogWith("已集齐0/100个手机碎片")
    }
}
