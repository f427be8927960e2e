/*
 * Opens RewardCenterActivity for a new guest whose sign-in is reset, with float packet a ready and
 * packet b 600 seconds away. Before any test acts, it waits for the view model's
 * doubleSignedLiveData to report true. Signing the first day pays 100. That sign-in is doubled to
 * 200 through a reward video, either from the dialog's top button or, once the dialog is closed,
 * from a second tap on the day. The float packets refuse while cooling, pay after a video when
 * ready and then restart at 600 seconds, and the BMI button starts BMILibActivity.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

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
import com.ralterix.android.tools.bmi.BMILibActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer

/** The welfare centre (opened from the Mine tab): the sign-in days, the float packets, the BMI tool. */
@RunWith(RobolectricTestRunner::class)
class RewardCenterTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    private lateinit var activity: RewardCenterActivity

    @Before
    fun newUser() {
        newGuest()
        // 0 as the last sign-in time leaves today unsigned.
        MMKVUtil.put("last_sign_in_time", 0L)
        MMKVUtil.put("float_package_cool_down_time_a", 0L)
        // Packet a at 0 can be claimed now; packet b at 600 seconds cannot, which the float test
        // relies on.
        MMKVUtil.put("float_package_cool_down_time_b", 600L)
        val intent = Intent(RuntimeEnvironment.getApplication(), RewardCenterActivity::class.java)
        activity = Robolectric.buildActivity(RewardCenterActivity::class.java, intent).setup().get()
        // The screen must have loaded its sign state before any click.
        waitFor { activity.mViewModel.doubleSignedLiveData.value == true }
    }

    private fun point() = runBlocking { (execute { api.getPointInfo(1) } as Result.Success).data.point }

    /**
     * Taps the first day's item and waits for the sign dialog, recognised by its fl_top_sign view.
     */
    private fun signToday() {
        activity.mDataBinding.signItem1.clSignItem.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.fl_top_sign) != null }
    }

    @Test
    fun signTheDayThenDoubleItFromTheSignDialog() {
        signToday()
        // One day's sign-in pays 100 to a new guest.
        assertEquals(100, point())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.fl_top_sign).performClick()
        watchRewardVideo(activity)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gold)?.text == "+100" }
        // The double adds another 100 on top of the first.
        assertEquals(200, point())
        waitFor { activity.mDataBinding.tvSignInState.text.startsWith("已连续签到1天") }
    }

    @Test
    fun closedSignDialogLeavesTheDoubleToTheNextTap() {
        signToday()
        val dialog = ShadowDialog.getLatestDialog()
        val close = dialog.findViewById<View>(R.id.iv_close)
        // The close icon shows once the countdown is over.
        waitFor { close.visibility == View.VISIBLE }
        close.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(100, point())
        // Signed already: the day's tap goes straight to the double's video.
        activity.mDataBinding.signItem1.clSignItem.performClick()
        watchRewardVideo(activity)
        waitFor { point() == 200 }
    }

    @Test
    fun readyFloatPacketPaysAfterVideoAndCoolsDown() {
        activity.mDataBinding.tvFloatB.performClick()
        assertEquals("未达到领取时长~", ShadowToast.getTextOfLatestToast())
        activity.mDataBinding.tvFloatA.performClick()
        watchRewardVideo(activity)
        // The guest had no gold before, so the dialog's amount equals the whole balance; point()
        // is read again on each check.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gold)?.text == "+${point()}" }
        // After paying, cooldown a restarts at 600 seconds.
        assertEquals(600L, MMKVUtil.get("float_package_cool_down_time_a", 0L))
        activity.mDataBinding.butWatchBmi.performClick()
        assertEquals(BMILibActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
