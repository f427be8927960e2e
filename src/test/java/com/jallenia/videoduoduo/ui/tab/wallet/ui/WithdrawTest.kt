/*
 * Runs WithdrawActivity as the wallet tab's gold row starts it, against BackendServer, through the
 * usage-time gate, the tier choice, up to three watch-video notices and the real-name form, then
 * checks the withdrawal record the server keeps. Setup gives a new guest 5000 gold, a sign-in for
 * today, reset withdrawal counters and a long review delay; tests call usedFor before open()
 * because the page reads the stored usage time while it loads. Every activity goes through
 * start(), which records its controller so that tearDown can close them all. open() waits for the
 * page to show the server's balance and its loaded tier list before any tap.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ScreenTestKit.newGuest
import com.jallenia.videoduoduo.ScreenTestKit.waitFor
import com.jallenia.videoduoduo.ScreenTestKit.watchRewardVideo
import com.jallenia.videoduoduo.bean.TimeEvent
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.model.WithdrawLogBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.earn.activity.DrawActivity
import com.jallenia.videoduoduo.ui.earn.activity.DrawRecordActivity
import com.jallenia.videoduoduo.ui.earn.activity.GoldRecordActivity
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import event.LoginSuccessEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.grant
import server.reviewDelay
import server.user
import session.UserSession
import timer.UsageTimer

/** The withdrawal page as the wallet tab opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = com.jallenia.videoduoduo.App::class)
class WithdrawTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
            // App starts Koin; a test class before this one may have left it started.
            stopKoin()
        }
    }

    private lateinit var activity: WithdrawActivity

    @Before
    fun newUserWithGold() {
        val login = newGuest()
        // Credits the new guest's own token, taken from the login newGuest() returns.
        grant(user(BackendServer.Call(mapOf("token" to login.token), "")), 5000)
        // Signed in already, so the wallet tab's sign-in adds no gold while the page loads.
        runBlocking { execute { api.signIn(1) } }
        MMKVUtil.put("bind_wx", 1)
        // Today's count of withdrawal videos starts at 0, so a withdrawal shows the watch-video
        // notice three times; afterTodaysThreeVideosTheFormOpensAtOnce sets it to 3.
        MMKVUtil.put("WITHDRAW_DAY_COUNT", 0)
        MMKVUtil.put("TIME_WITHDRAW_KEY", -100L)
        // Keeps a new withdrawal pending, status 0, for the length of a test;
        // rejectedWithdrawalIsCorrectedAndSentAgain sets it to 0 so the server decides at once.
        reviewDelay = 60_000L
        // The guardian prompt was shown today, so the dialogs read below are the page's own.
        MMKVUtil.put("KEY_SHOW_DIALOG_TIME", System.currentTimeMillis())
    }

    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()

    /** Starts a screen as the system would; it is closed after the test, leaving EventBus. */
    private fun <A : Activity> start(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    @After
    fun tearDown() {
        // Closes every screen the test started, in start order.
        screens.forEach { it.pause().stop().destroy() }
        // The ?. call skips this when no handler thread was created.
        AppConfig.instance.handlerThread?.quit()
        stopKoin()
    }

    /** The app has been in use for minutes so far. */
    private fun usedFor(minutes: Int) {
        // Stored in milliseconds: usedFor(15) stores 900,000.
        MMKVUtil.put("total_use_time", minutes * 60_000L)
        // With the start time at now, the page's usage time is the stored value; usedFor(10)
        // leaves just under five minutes on the gate.
        UsageTimer.startTime = System.currentTimeMillis()
    }

    /** Opens the page as the wallet tab does, from its gold row. */
    private fun open() {
        val main = start(MainActivity::class.java)
        main.switchToTab(MainActivity.TABS.indexOfFirst { it.second == WalletFragment::class.java.name })
        val wallet = main.supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        wallet.mDataBinding.llGold.performClick()
        var intent: android.content.Intent? = null
        // nextStartedActivity removes each intent it returns, so polling passes over earlier
        // intents and stops at the one for WithdrawActivity.
        waitFor { intent = shadowOf(main).nextStartedActivity; intent?.component?.className == WithdrawActivity::class.java.name }
        activity = start(WithdrawActivity::class.java, intent)
        // Both conditions are needed: the tier list arrives separately from the balance.
        waitFor { activity.mDataBinding.tvWithdrawPoint.text.toString() == "${point()}" && activity.mViewModel.withdrawItemsLiveData.value != null }
    }

    private fun point() = runBlocking { (execute { api.getPointInfo(1) } as Result.Success).data.point }

    /**
     * The !! throws when the server has no withdrawal for the account.
     */
    private fun lastWithdrawal(): WithdrawLogBean =
        runBlocking { (execute { api.withdrawQueryResult(HashMap()) } as Result.Success).data!! }

    private fun form(): View {
        // Waits until the certification fragment exists and its view has been created.
        waitFor { activity.supportFragmentManager.findFragmentByTag("certification")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("certification")!!.requireView()
    }

    private fun submit(form: View, idCardNo: String) {
        form.findViewById<EditText>(R.id.edit_certification_name).setText("张三")
        form.findViewById<EditText>(R.id.edit_certification_mobile).setText("13800138000")
        form.findViewById<EditText>(R.id.edit_certification_card).setText(idCardNo)
        // Set directly instead of clicked, so the selector ends up selected whatever its state
        // before.
        form.findViewById<View>(R.id.iv_selector).isSelected = true
        form.findViewById<View>(R.id.but_submit_certification).performClick()
    }

    @Test
    fun tierChosenThenVideosThenRealNameEndsInAPendingRecord() {
        usedFor(15)
        open()
        val start = point()
        // The first tier, which the record below shows as 0.30.
        activity.mDataBinding.withdrawItem1.performClick()
        activity.mDataBinding.tvWithdraw.performClick()
        // Each of the three notices needs its own video before the form opens.
        repeat(3) {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_watch_video).performClick()
            watchRewardVideo(activity)
        }
        submit(form(), "11010519491231002X")
        // The 0.30 tier costs 3000 gold, taken from the balance the page shows.
        waitFor { activity.mDataBinding.tvWithdrawPoint.text.toString() == "${start - 3000}" }

        val log = lastWithdrawal()
        // Still pending, because reviewDelay keeps it under review.
        assertEquals(0, log.withdrawStatus)
        assertEquals("0.30", log.withdrawMoney)
        // The new user's tier is gone from the page, and the records count it as withdrawn.
        waitFor { activity.mViewModel.withdrawItemsLiveData.value!!.none { it.uniqueCode == "withdraw_30" } }
        // The first tier left is stored as the next withdrawal's.
        val next = activity.mViewModel.withdrawItemsLiveData.value!!.first().point
        // The stored value is keyed by the user's id, so each account keeps its own next amount.
        assertEquals(next, MMKVUtil.get("next_withdraw_point:" + UserSession.userId, 0))
        activity.findViewById<View>(R.id.tv_right).performClick()
        val records = start(GoldRecordActivity::class.java, shadowOf(activity).nextStartedActivity)
        // The gold record page shows the amount as 0.3, where the server record holds 0.30.
        waitFor { records.mDataBinding.tvDrawMoney.text.toString() == "0.3" }
    }

    @Test
    fun rejectedWithdrawalIsCorrectedAndSentAgain() {
        usedFor(15)
        reviewDelay = 0
        runBlocking {
            // Differs from the number the form later sends only in its last character; with no
            // review delay the server rejects it at once.
            execute { api.withdrawSubmit(hashMapOf("realName" to "张三", "mobile" to "13800138000", "idCardNo" to "110105194912310021")) }
            execute { api.postWithdraw("withdraw_30") }
        }
        open()
        val form = form()
        // The page reopens the form titled as a failed certification.
        assertEquals("认证失败", form.findViewById<TextView>(R.id.tv_certification_title).text.toString())
        submit(form, "11010519491231002X")
        // The form fragment is removed once the corrected details are accepted.
        waitFor { activity.supportFragmentManager.findFragmentByTag("certification") == null }

        val log = lastWithdrawal()
        assertEquals("11010519491231002X", log.idCardNo)
        // The corrected record now has status 1, decided at once as reviewDelay is 0.
        assertEquals(1, log.withdrawStatus)
    }

    @Test
    fun usageGateRefusesBeforeFifteenMinutes() {
        usedFor(10)
        open()
        activity.mDataBinding.tvWithdraw.performClick()
        // Ten minutes is under the fifteen the gate needs, so the button is disabled.
        assertFalse(activity.mDataBinding.tvWithdraw.isEnabled)
        // No withdraw notice (the sign-in dialog of the wallet tab may show).
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_watch_video))
        // About five minutes are left.
        waitFor { activity.mDataBinding.tvWithdraw.text.matches(Regex("00:04:5\\d后可提现")) }
    }

    @Test
    fun videoGoldIsPaidAndDoubled() {
        usedFor(15)
        open()
        val start = point()
        activity.mDataBinding.tvSeeVideoGold.performClick()
        watchRewardVideo(activity)
        // The video gold dialog shows +100 before the double is offered.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_gold)?.text == "+100" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_double).performClick()
        watchRewardVideo(activity)
        // After the doubling video the dialog's balance line starts with start plus 200: 100 paid
        // twice.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_balance)?.text.toString().startsWith("金币余额${start + 200}") }
    }

    @Test
    fun aTierAboveTheBalanceCannotBeWithdrawn() {
        usedFor(15)
        open()
        activity.mDataBinding.withdrawItem2.performClick()
        // A tier above the balance turns the button into a disabled insufficient-balance label.
        assertEquals("余额不足", activity.mDataBinding.tvWithdraw.text.toString())
        assertFalse(activity.mDataBinding.tvWithdraw.isEnabled)
    }

    @Test
    fun withNoTiersLeftTheCountdownsEndAndALoginShowTheDefaultTier() {
        usedFor(15)
        open()
        // Every tier withdrawn: the page's list is empty.
        activity.mViewModel.withdrawItemsLiveData.value = ArrayList()
        // Run for each event in turn: TimeEvent(100) shows a countdown of 100 seconds, 00:01:40,
        // and the event that follows must clear it back to the default tier's label.
        for (event in listOf(TimeEvent(0), LoginSuccessEvent(1))) {
            EventBus.getDefault().post(TimeEvent(100))
            assertEquals("00:01:40后可提现", activity.mDataBinding.tvWithdraw.text.toString())
            EventBus.getDefault().post(event)
            assertEquals("余额不足", activity.mDataBinding.tvWithdraw.text.toString())
        }
    }

    @Test
    fun afterTodaysThreeVideosTheFormOpensAtOnce() {
        // Three of today's videos already watched, so no notice is shown before the form.
        MMKVUtil.put("WITHDRAW_DAY_COUNT", 3)
        usedFor(15)
        open()
        activity.mDataBinding.tvWithdraw.performClick()
        // The form opens with an empty name field.
        assertEquals("", form().findViewById<EditText>(R.id.edit_certification_name).text.toString())
        assertNull(ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_watch_video))
    }

    @Test
    fun theMineTabsRecordsShowTheBalanceAndTheWithdrawal() {
        // The withdrawal is made through the api before any screen starts, so the records pages
        // load it with their first request.
        runBlocking {
            execute { api.withdrawSubmit(hashMapOf("realName" to "张三", "mobile" to "13800138000", "idCardNo" to "11010519491231002X")) }
            execute { api.postWithdraw("withdraw_30") }
        }
        val main = start(MainActivity::class.java)
        main.switchToTab(MainActivity.TABS.indexOfFirst { it.second == MineFragment::class.java.name })
        main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().mDataBinding.btnRecord.performClick()
        val draw = start(DrawActivity::class.java, shadowOf(main).nextStartedActivity)
        val money = runBlocking { (execute { api.getPointInfo(1) } as Result.Success).data.money }
        // The draw page shows the money figure the server reports.
        waitFor { draw.mDataBinding.tvMoney.text.toString() == money }
        draw.mDataBinding.btnDrawRecord.performClick()
        val records = start(DrawRecordActivity::class.java, shadowOf(draw).nextStartedActivity)
        waitFor { records.mDataBinding.tvDrawMoney.text.toString() == "0.30" }
    }
}
