/*
 * Drives MainActivity's wallet, earn, mine, account, settings, hot-video and welfare tabs under
 * Robolectric against BackendServer, checking that taps, reward videos and dialogs change the gold
 * balance the server reports. Before each test a guest from newGuest() is granted 5000 gold and
 * signed in for today, then MainActivity is set up; tab() switches to a tab by its fragment class
 * and returns that fragment. Balances are read from the server through point(), while UI state is
 * polled with waitFor because the tabs load their data asynchronously. Koin is stopped before the
 * class and after every test, so each test's App can start it again.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.App
import com.jallenia.videoduoduo.ScreenTestKit.newGuest
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.ScreenTestKit.waitFor
import com.jallenia.videoduoduo.ScreenTestKit.watchRewardVideo
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.earn.activity.RedRainActivity
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.other.activity.AboutActivity
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.tab.wallet.adpater.EarnTaskAdapter
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.ralterix.android.tools.redenvelope.LunchTimeActivity
import com.jallenia.videoduoduo.util.WebUrlProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.greenrobot.eventbus.EventBus
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import server.grant
import server.toolsClock
import server.user
import session.UserSession
import event.WechatAuthEvent
import java.time.LocalDate
import java.time.LocalDateTime

/** The earn, wallet, mine and settings tabs as MainActivity hosts them, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// WeChat's SDK classes carry no stack map frames, which the JVM wants: instrumenting writes them.
@Config(application = App::class, instrumentedPackages = ["com.tencent.mm.opensdk"])
class WalletTabsTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started once for the class, before any test creates an App or calls the api.
            BackendServer.start()
            // App starts Koin; a test class before this one may have left it started.
            stopKoin()
        }
    }

    /**
     * Kept so tearDown can drive the activity through pause, stop and destroy.
     */
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    /**
     * A getter, so it is rebuilt on each read from the token saved in MMKV at that moment; after
     * newGuest() it therefore names that guest's account, and grant on it adds gold that point()
     * then reports, as earnTabShowsTheServersBalanceWhenChosenAgain shows.
     */
    private val server get() = user(BackendServer.Call(mapOf("token" to MMKVUtil.get("token", "") as String), ""))

    @Before
    fun newUserWithGold() {
        newGuest()
        // 5000 gold covers every amount the tests spend or expect to see paid.
        grant(server, 5000)
        // Signed in already, so the tabs' sign-in adds no gold while they load.
        runBlocking { execute { api.signIn(1) } }
        // Marks the account as bound to WeChat; the tests that need the unbound path set this back
        // to 0 before opening their tab.
        MMKVUtil.put("bind_wx", 1)
        // The guardian prompt was shown today, so the dialogs read below are the tabs' own.
        MMKVUtil.put("KEY_SHOW_DIALOG_TIME", System.currentTimeMillis())
        // Every MMKV value above is written before setup(), because the tabs read them while
        // MainActivity creates and resumes them.
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
    }

    // Closed, so its tabs leave EventBus and answer no events of the next test class.
    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        // Each test's App starts Koin afresh, so it is stopped here as well as before the class.
        stopKoin()
    }

    private inline fun <reified F : Fragment> tab(): F {
        // Finds the tab by matching F's class name against the second element of each
        // MainActivity.TABS pair; indexOfFirst gives -1 when no tab hosts F.
        main.switchToTab(MainActivity.TABS.indexOfFirst { it.second == F::class.java.name })
        // single() throws unless exactly one fragment of type F is attached, so a test never acts
        // on a stale copy of the tab.
        return main.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /**
     * Reads the balance from the server rather than the UI; the cast throws ClassCastException
     * when the request fails, so a failed call surfaces as a test error.
     */
    private fun point() = runBlocking { (execute { api.getPointInfo(1) } as Result.Success).data.point }

    /**
     * Text of the view with that id in the newest dialog, or null when no dialog or no such view
     * exists; tests poll it until the reward dialog shows the expected amount.
     */
    private fun latestDialogText(id: Int) = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    @Test
    fun walletTabShowsTheGoldAndPaysAReadyFloatPacket() {
        // A cool-down of 0 lets float packet A be claimed at once; the claim then stores 600 under
        // this key, as asserted below.
        MMKVUtil.put("float_package_cool_down_time_a", 0L)
        val wallet = tab<WalletFragment>()
        val start = point()
        // Waiting until the tab shows the server's balance also ensures it has loaded before the
        // packet is tapped.
        waitFor { wallet.mDataBinding.tvPoint.text.toString() == "$start" }
        assertEquals("点击领取", wallet.mDataBinding.tvFloatA.text.toString())
        wallet.mDataBinding.tvFloatA.performClick()
        watchRewardVideo(main)
        waitFor { latestDialogText(R.id.tv_gold) == "+50" }
        assertEquals(start + 50, point())
        assertEquals(600L, MMKVUtil.get("float_package_cool_down_time_a", 0L))
        // Doubled through another video: paid again, and the doubled gold gets its own record.
        val records = records()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_double).performClick()
        watchRewardVideo(main)
        // One more piece after the split means exactly one new float-gold record was written by
        // the doubling.
        waitFor { records() == records + 1 }
        // 50 from the claim plus 50 more from doubling it.
        assertEquals(start + 100, point())
    }

    /**
     * Splitting on the record title gives n + 1 pieces for n records, so an empty log gives 1 and
     * one record gives 2; only differences between two calls are used.
     */
    private fun records() = (MMKVUtil.get("gold_record", "") as String).split("悬浮金币奖励").size

    @Test
    fun walletTabOpensTheFirstNewUserPacketAfterItsVideo() {
        val wallet = tab<WalletFragment>()
        // The first new-user packet pays 3000 once its label reads claimable and its video is
        // watched.
        waitFor { wallet.mDataBinding.tvReceive.text.toString() == "可领取" }
        val start = point()
        wallet.mDataBinding.tvReceive.performClick()
        watchRewardVideo(main)
        waitFor { point() == start + 3000 }
    }

    @Test
    fun walletTabDailyTaskPaysAfterItsVideo() {
        val wallet = tab<WalletFragment>()
        waitFor { wallet.mDataBinding.rvTask.adapter != null }
        val start = point()
        // Row of the first task of type 2; with no such task this is -1, the view holder below is
        // null and the !! throws.
        val row = wallet.taskAdapter.data.indexOfFirst { it.type == 2 }
        // Runs pending main-looper work so the RecyclerView lays out its rows; before that
        // findViewHolderForAdapterPosition returns null.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        wallet.mDataBinding.rvTask.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_action).performClick()
        watchRewardVideo(main)
        waitFor { latestDialogText(R.id.tv_gold) == "+300" }
        assertEquals(start + 300, point())
    }

    @Test
    fun earnTabPaysAFloatPacketAndDoublesIt() {
        // Both float-packet keys are set before tab(), so the earn tab already sees a claimable
        // packet when it first binds.
        MMKVUtil.put("float_package_cool_down_time_a", 0L)
        MMKVUtil.mmkv.removeValueForKey("float_package_reached_max_time")
        val earn = tab<EarnFragment>()
        waitFor { earn.mDataBinding.tvFloatA.text.toString() == "点击领取" }
        val start = point()
        earn.mDataBinding.tvFloatA.performClick()
        watchRewardVideo(main)
        waitFor { latestDialogText(R.id.tv_gold) == "+50" }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_double).performClick()
        watchRewardVideo(main)
        // 50 from the claim plus 50 from the doubling video.
        waitFor { point() == start + 100 }
    }

    @Test
    fun mineTabShowsTheGoldAndOpensTheWithdrawal() {
        val mine = tab<MineFragment>()
        // point() is called on every poll, so the wait ends only when the tab matches the server's
        // current balance.
        waitFor { mine.mDataBinding.tvPoint.text.toString() == "${point()}" }
        mine.mDataBinding.tvWithdrawMust.performClick()
        // nextStartedActivity reads the intent the tap started, and removes it from the shadow's
        // queue.
        assertEquals(WithdrawActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun goldTabSavesTheCustomerServiceQrImage() {
        // Granted up front, so saving the image proceeds without a permission request.
        shadowOf(main.application).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val gold = tab<WalletCurrentGoldFragment>()
        gold.mDataBinding.llCustomer.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_copy).performClick()
        // Polled because the save finishes after the tap returns.
        waitFor { ShadowToast.getTextOfLatestToast() == "图片已保存" }
    }

    @Test
    fun mineTabRowsOpenTheirPages() {
        // Unbound, so the user row starts ChooseLoginActivity, as asserted below.
        MMKVUtil.put("bind_wx", 0)
        val mine = tab<MineFragment>().mDataBinding
        val opened = listOf(mine.itemSetting, mine.itemFeedback, mine.itemPrivacy, mine.itemProtocol, mine.itemSupport, mine.llUser)
            .map { it.performClick(); shadowOf(main).nextStartedActivity }
        assertEquals(listOf(SettingActivity::class, FeedbackActivity::class, WebViewActivity::class, WebViewActivity::class,
            AboutActivity::class, ChooseLoginActivity::class).map { it.java.name }, opened.map { it.component!!.className })
        // opened[2] and opened[3] come from the privacy and protocol rows, by their place in the
        // list above.
        assertEquals(WebUrlProvider.buildPolicyUrl(), opened[2].getStringExtra("url"))
        assertEquals(WebUrlProvider.buildServiceUrl(), opened[3].getStringExtra("url"))
    }

    @Test
    fun accountTabLogsOutToANewGuest() {
        val before = UserSession.getLoginInfo()!!.id
        val account = tab<Wallet3Fragment>()
        account.mDataBinding.llLogout.performClick()
        // Logging out leaves a session with a different id, the new guest; polled because it
        // arrives from the server.
        waitFor { UserSession.getLoginInfo()?.id != before }
    }

    @Test
    fun accountTabUnregistersAfterTheConfirm() {
        val account = tab<Wallet3Fragment>()
        account.mDataBinding.llUnregister.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // The stored login info is cleared to an empty string once the unregister completes.
        waitFor { MMKVUtil.get("login_info", "") == "" }
        // The server no longer knows the account's token.
        assertTrue(runBlocking { execute { api.getPointInfo(1) } } is Result.Failure)
    }

    @Test
    fun settingsTabStoresThePushSwitchAndOpensThePolicy() {
        // Starting from off, one click must turn the switch on.
        MMKVUtil.put("switchPushStatus", false)
        val settings = tab<Wallet2Fragment>()
        settings.mDataBinding.pushSwitch.performClick()
        // Asserted without waitFor: the click stores the value and shows the toast before it
        // returns.
        assertEquals(true, MMKVUtil.get("switchPushStatus", false))
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast())
        settings.mDataBinding.llPolicy.performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(WebUrlProvider.buildPolicyUrl(), page.getStringExtra("url"))
    }

    @Test
    fun hotVideoTabPaysAFloatPacketThatTheServerThenCoolsDown() {
        MMKVUtil.put("float_package_cool_down_time_a", 0L)
        MMKVUtil.mmkv.removeValueForKey("float_package_reached_max_time")
        val hot = tab<HotVideoEarnFragment>()
        val start = point()
        waitFor { hot.mDataBinding.tvPoint.text.toString() == "$start" }
        hot.mDataBinding.tvFloatA.performClick()
        watchRewardVideo(main)
        waitFor { latestDialogText(R.id.tv_gold) == "+50" }
        assertEquals(start + 50, point())
        // The claim was the first packet's: the server now cools that one down.
        val again = runBlocking { execute { api.receiveFloatPackagePoint(1) } } as Result.Failure
        assertEquals("红包冷却中，请10分钟后再来", again.errorMsg)
    }

    @Test
    fun welfareTabCountsAnAdRedPacketAndOpensTheStorm() {
        val welfare = tab<HotVideoEarnFragment2>()
        // Starts at 0 of 6 ad red packets for the new guest.
        waitFor { welfare.mDataBinding.tvAdRedPacketTitle.text.toString() == "看广告领红包(0/6)" }
        val start = point()
        welfare.mDataBinding.tvAdRedPacket.performClick()
        watchRewardVideo(main)
        waitFor { welfare.mDataBinding.tvAdRedPacketTitle.text.toString() == "看广告领红包(1/6)" }
        // Each ad red packet pays 300, and the counter moves from 0 to 1.
        assertEquals(start + 300, point())
        // The storm row also shows its own counter, 0 of 5, before it is tapped.
        waitFor { welfare.mDataBinding.tvStormTitle.text.toString() == "欢乐抽奖赢金币(0/5)" }
        welfare.mDataBinding.tvStorm.performClick()
        assertEquals(RemoveRedActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun goldTabShowsTheBalanceAndLogsInThroughWeChat() {
        // Unbound, so tapping the user row shows the WeChat login dialog.
        MMKVUtil.put("bind_wx", 0)
        val gold = tab<WalletCurrentGoldFragment>()
        waitFor { gold.mDataBinding.tvPoint.text.toString() == "${point()}" }
        gold.mDataBinding.llUser.performClick()
        assertEquals("微信一键登录", latestDialogText(R.id.tv_login))
        // Its button asks WeChat, which this device lacks, as a phone without it would say.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_login).performClick()
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast())
        // WeChat's answer as WXEntryActivity passes it on: the account is bound and shown.
        EventBus.getDefault().post(WechatAuthEvent("wx-gold-tab"))
        waitFor { gold.mDataBinding.tvName.text.startsWith("微信用户") }
        // Binding through the posted auth event stores bind_wx as 1.
        assertEquals(1, MMKVUtil.get("bind_wx", 0))
    }

    @Test
    fun hotVideoTabPaysTheAdTaskAfterItsVideoAndSendsTheUnboundToLogin() {
        MMKVUtil.put("bind_wx", 0)
        val hot = tab<HotVideoEarnFragment>()
        waitFor { hot.mDataBinding.rvTask.adapter != null }
        // Lays out the task rows so taskAction can find their view holders.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val action = { type: Int -> taskAction(hot, type) }
        val start = point()
        // Type 101, the task whose id the welfare test claims six times, pays 300 after its video.
        action(101).performClick()
        watchRewardVideo(main)
        waitFor { latestDialogText(R.id.tv_gold) == "+300" }
        assertEquals(start + 300, point())
        // Type 102 with an unbound account goes straight to the login chooser, without a video.
        action(102).performClick()
        assertEquals(ChooseLoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTaskRowShownAgainForAnUnclaimedTaskLosesTheClaimedLook() {
        // Both tasks are complete, with completeNumber equal to total at 1, and differ only in
        // whether their gold was received.
        fun task(received: Boolean) = TaskCenterData.PointDailyTask().apply { type = 4; point = 300; total = 1; completeNumber = 1; this.received = received }
        val adapter = EarnTaskAdapter(mutableListOf(task(true), task(false)))
        // One holder is created and bound twice, as a RecyclerView reuses it, so the second bind
        // must undo the text and colour set by the first.
        val holder = adapter.onCreateViewHolder(FrameLayout(main), 0)
        val action = holder.getView<TextView>(R.id.tv_action)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("已领取", action.text.toString())
        adapter.onBindViewHolder(holder, 1)
        assertEquals("领取", action.text.toString())
        // The background must be a GradientDrawable with a colour, or the cast or the !! fails.
        assertEquals(Color.parseColor("#FF4C4C"), (action.background as GradientDrawable).color!!.defaultColor)
    }

    private fun taskAction(hot: HotVideoEarnFragment, type: Int): View {
        // Looks the row up by task type in the adapter's data; the caller must have idled the main
        // looper first, or the view holder is null and the !! throws.
        val row = (hot.mDataBinding.rvTask.adapter as EarnTaskAdapter).data.indexOfFirst { it.type == type }
        return hot.mDataBinding.rvTask.findViewHolderForAdapterPosition(row)!!.itemView.findViewById(R.id.tv_action)
    }

    @Test
    fun hotVideoTabsLunchRowOpensTheLunchEnvelopeThatPaysItsGold() {
        // Noon today puts the tools' clock inside the lunch period the row needs to open its
        // envelope.
        toolsClock = { LocalDate.now().atTime(12, 0) }
        try {
            val hot = tab<HotVideoEarnFragment>()
            waitFor { hot.mDataBinding.rvTask.adapter != null }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val start = point()
            taskAction(hot, 6).performClick()
            // Started from the intent the lunch row sent, as the system would start it.
            val lunch = Robolectric.buildActivity(LunchTimeActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            lunch.findViewById<View>(R.id.btn_envelope_open).performClick()
            // Opening the envelope pays 300, polled on the server.
            waitFor { point() == start + 300 }
        } finally {
            // Restored in finally, so later tests see the real clock even when this one fails.
            toolsClock = LocalDateTime::now
        }
    }

    @Test
    fun earnTabShowsTheServersBalanceWhenChosenAgain() {
        val earn = tab<EarnFragment>()
        val start = point()
        waitFor { earn.mDataBinding.point.text.toString() == "$start" }
        // Credits 300 on the server only; the earn tab is not told.
        grant(server, 300)
        // The wallet tab reads the balance as it opens.
        tab<WalletFragment>()
        // PointHolder is the shared balance the wallet tab refreshes while opening; waiting on it
        // ensures the new value has arrived.
        waitFor { PointHolder.pointInfo.point == start + 300 }
        tab<EarnFragment>()
        // Asserted at once: choosing the earn tab again shows PointHolder's value without another
        // request.
        assertEquals("${start + 300}", earn.mDataBinding.point.text.toString())
    }

    @Test
    fun welfareTabTellsWhenTheSixAdRedPacketsAreTaken() {
        // Six claims of task 101 made before the tab opens, so it loads with every ad red packet
        // taken.
        runBlocking { repeat(6) { execute { api.v4ReceiveDailyTaskPoint(hashMapOf("taskId" to "101")) } } }
        val welfare = tab<HotVideoEarnFragment2>()
        waitFor { welfare.mDataBinding.tvAdRedPacketTitle.text.toString() == "看广告领红包(6/6)" }
        welfare.mDataBinding.tvAdRedPacket.performClick()
        // With 6 of 6 taken, the tap shows a message dialog instead of a video.
        assertEquals("看广告最多获得6个红包~", latestDialogText(R.id.tv_message))
    }

    @Test
    fun welfareTabPaysTheUnlockedCashAndOpensTheRedRainAfterItsVideo() {
        // Resets the stored count of reward videos before the welfare tab loads.
        MMKVUtil.put("RewardVideoTimes", 0)
        val welfare = tab<HotVideoEarnFragment2>()
        // Both the task centre and the shake info must be loaded before the unlock row can pay.
        waitFor { welfare.mViewModel.taskCenterLiveData.value != null && welfare.mViewModel.shakeInfoLiveData.value != null }
        val start = point()
        welfare.mDataBinding.tvUnlockCash.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming the unlock dialog pays 3000, polled on the server.
        waitFor { point() == start + 3000 }
        welfare.mDataBinding.ivRedRain.performClick()
        watchRewardVideo(main)
        // Checked right after the video, without waiting: the red rain page has already been
        // started by then.
        assertEquals(RedRainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
