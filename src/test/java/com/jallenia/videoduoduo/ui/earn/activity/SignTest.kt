package com.jallenia.videoduoduo.ui.earn.activity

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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.signedYesterday

/** The daily check-in screen and the pages it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = com.jallenia.videoduoduo.TestApp::class)
class SignTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    private lateinit var activity: SignActivity
    /**
     * The token is kept so the server helper can change this guest's sign-in days.
     */
    private lateinit var token: String
    /**
     * This getter reads again on each use, so after open() it refers to the new screen's button.
     */
    private val luckButton get() = activity.mDataBinding.layoutLuck.root.findViewById<View>(R.id.btn_lottery)

    @Before
    fun newUser() {
        token = newGuest().token
        // The local gold record is emptied so nothing from an earlier test carries over.
        MMKVUtil.put("gold_record", "")
        open()
    }

    private fun open() {
        activity = Robolectric.buildActivity(SignActivity::class.java).setup().get()
        // An enabled wheel button is taken as the sign that the screen has loaded.
        waitFor { luckButton.isEnabled }
    }

    /**
     * This overload passes the current screen to the shared helper.
     */
    private fun watchRewardVideo() = watchRewardVideo(activity)

    /**
     * The balance is read straight from the server.
     */
    private fun point() = runBlocking { (execute { api.getPointInfo(1) } as Result.Success).data.point }

    @Test
    fun signTodayThenDoubleIt() {
        activity.mDataBinding.btnSign.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gold)?.text == "+100" }
        assertEquals(1, MMKVUtil.get("sign_days", 0))
        // Day one's icon shows as selected after signing.
        assertTrue(activity.mDataBinding.dayIcon1.isSelected)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_double).performClick()
        watchRewardVideo()
        // 100 for signing plus 100 for the double makes 200.
        waitFor { point() == 200 }
        val center = runBlocking { (execute { api.getCenterInfo() } as Result.Success).data }
        // The server has recorded both the sign-in and the double.
        assertEquals(1, center.signed)
        assertEquals(1, center.doubleSigned)
    }

    @Test
    fun wheelPaysItsPrizeOncePerDay() {
        luckButton.performClick()
        watchRewardVideo()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prize = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_gold).text.toString()
        // A new guest's whole balance is the prize, so the text is "+" followed by the balance.
        assertEquals("+${point()}", prize)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()
        // After the day's one draw, the wheel shows no chances left and its button is disabled.
        waitFor { activity.mDataBinding.tvLuckCount.text == "目前您有0次抽奖机会" }
        assertFalse(luckButton.isEnabled)
    }

    @Test
    fun recordListShowsTheSignReward() {
        activity.mDataBinding.btnSign.performClick()
        waitFor { MMKVUtil.get("sign_days", 0) == 1 }
        activity.mDataBinding.btnRecord.performClick()
        // The record screen is built from the intent the sign screen started.
        val records = Robolectric.buildActivity(SignRecordActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = records.mDataBinding.recyclerView
        list.measure(0, 0)
        // Without a measure and layout, the RecyclerView binds no rows and the lookup below
        // returns null.
        list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("打卡领金币奖励", row.findViewById<TextView>(R.id.tv_type).text.toString())
        assertEquals("+100金币", row.findViewById<TextView>(R.id.tv_record_value).text.toString())
        // The record screen shows a count of one signed day.
        assertEquals("1", records.mDataBinding.dayCountText.text.toString())
        // The rules open from the same screen.
        activity.mDataBinding.btnRule.performClick()
        // The rules button starts SignRuleActivity.
        assertEquals(SignRuleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun nextDayContinuesTheStreakAndOpensTheWheelAgain() {
        activity.mDataBinding.btnSign.performClick()
        // The stored streak has to reach 1 before the wheel is used.
        waitFor { MMKVUtil.get("sign_days", 0) == 1 }
        luckButton.performClick()
        watchRewardVideo()
        // The day's one draw closes the wheel.
        waitFor { MMKVUtil.get("sign_today", false) == true }
        // The server is changed so that today's sign-in counts as the day after the last one.
        signedYesterday(token)
        // A new screen is opened so it reads the changed server state.
        open()
        activity.mDataBinding.btnSign.performClick()
        // Day two's sign-in pays +200.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gold)?.text == "+200" }
        // The streak is stored when the sign-in's answer is handled, which may follow the dialog.
        waitFor { MMKVUtil.get("sign_days", 0) == 2 }
        // Day two's icon shows as selected.
        assertTrue(activity.mDataBinding.dayIcon2.isSelected)
    }
}
