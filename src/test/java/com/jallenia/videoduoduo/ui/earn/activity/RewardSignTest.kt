package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ScreenTestKit.newGuest
import com.jallenia.videoduoduo.ScreenTestKit.waitFor
import com.jallenia.videoduoduo.ScreenTestKit.watchRewardVideo
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.MMKVUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import server.BackendServer

/** The seven-day sign-in page (opened from the welfare tabs), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardSignTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    private lateinit var activity: RewardSignActivity

    @Before
    fun newUser() {
        newGuest()
        // The stored sign-in time is set to 0 before the screen reads it.
        MMKVUtil.put("last_sign_in_time", 0L)
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardSignActivity::class.java)
        activity = Robolectric.buildActivity(RewardSignActivity::class.java, intent).setup().get()
        // The screen counts as loaded only once the double-sign state has arrived as true.
        waitFor { activity.mViewModel.doubleSignedLiveData.value == true }
    }

    /**
     * The balance is read straight from the server, not from the screen.
     */
    private fun point() = runBlocking { (execute { api.getPointInfo(1) } as Result.Success).data.point }

    /**
     * Only days 1 and 2 are mapped; any other day number throws.
     */
    private fun dayLabel(day: Int) = listOf(activity.mDataBinding.signItem1, activity.mDataBinding.signItem2)[day - 1]
        .clSignItem.findViewById<TextView>(R.id.tv_seize_gold_des).text.toString()

    private fun signThroughVideo() {
        activity.mDataBinding.btnSign.performClick()
        watchRewardVideo(activity)
        // The +100 dialog means the sign-in was paid.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gold)?.text == "+100" }
    }

    @Test
    fun signAfterVideoThenDoubleIt() {
        assertEquals("第1天", dayLabel(1))
        signThroughVideo()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_double).performClick()
        watchRewardVideo(activity)
        // 100 for signing plus 100 for the double makes 200, and day 1 is marked as signed.
        waitFor { point() == 200 && dayLabel(1) == "已签到" }
        assertEquals("第2天", dayLabel(2))
    }

    @Test
    fun signedTodayOffersOnlyTheDouble() {
        signThroughVideo()
        // The dialog is closed without taking the double.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()
        // The button ignores taps within 2 s of the last one.
        Thread.sleep(2100)
        activity.mDataBinding.btnSign.performClick()
        // A second tap on the same day offers only the double.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_message)?.text?.startsWith("今天已经签到啦") == true }
        watchRewardVideo(activity)
        // The double brings the total to 200.
        waitFor { point() == 200 }
    }
}
