/*
 * Checks account, login, settings and reading-task flows in Robolectric, against the in-process
 * BackendServer and its users map. Before each test, @Before starts the server, registers a guest
 * and saves it as the session. @After destroys any MainActivity opened through mainOnTab and stops
 * Koin. The tests drive screens by tapping views. They follow started intents with follow(),
 * answer dialogs with confirmLatestDialog(), and bind the guest to WeChat either by calling
 * wechatLoginRequest (bindWeChat) or by sending WeChat's answer intent through the SDK
 * (wechatAnswers). Assertions read the toasts, the MMKV keys, the session in UserSession and the
 * server's users map.
 */
package com.jallenia.videoduoduo.ui.other

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.WebView
import com.csxa.freevideo.wxapi.WXEntryActivity
import com.jallenia.videoduoduo.ScreenTestKit
import com.jallenia.videoduoduo.ScreenTestKit.waitFor
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import android.view.View
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.teenage.TeenageFilmActivity
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.teenage.TeenagePasswordActivity
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.other.activity.RewardSettingActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.other.activity.UserInfoActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.wechatLoginRequest
import com.jallenia.videoduoduo.ui.splash.SplashActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.NewsActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.NovelActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.DateTimeHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import event.WechatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import server.BackendServer
import server.users
import session.UserSession

// WeChat's SDK classes carry no stack map frames, which the JVM wants: instrumenting writes them.
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mm.opensdk"])
class AccountTest {
    /**
     * The application is captured when the class is constructed. Robolectric builds a new instance
     * for each test, so this is always that test's application.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var guest: LoginInfoBean
    private val opened = ArrayList<ActivityController<*>>()

    // The home screens' tabs leave EventBus when destroyed, as they would when the app closes.
    @After
    fun stopApp() {
        // Destroying the controllers takes MainActivity and its tabs through onDestroy.
        opened.forEach { it.destroy() }
        // Koin's global context would otherwise still be running when the next test's application
        // starts it again.
        stopKoin()
    }

    @Before
    fun startApp() {
        // Must run before the guest registration below, which calls the api.
        BackendServer.start()
        // A guest, as SplashLoginActivity registers one at the first start.
        guest = (runBlocking { execute { api.doRegisterTourist(HashMap()) } } as Result.Success).data
        UserSession.saveLoginInfo(guest)
    }

    /** WeChat's part: its answer to the login request, sent to the app as WeChat sends it. */
    private fun wechatAnswers(code: String, err: Int = BaseResp.ErrCode.ERR_OK): Intent {
        val answer = Bundle()
        // The state string and error code travel inside the bundle. The cancel test passes
        // ERR_USER_CANCEL with an empty code.
        SendAuth.Resp().apply { this.code = code; state = "choose"; errCode = err }.toBundle(answer)
        // WeChat marks its answers with its token; the SDK drops intents without it.
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            bundle = answer
            // The content URI carries the app's WeChat app id.
            content = "weixin://sendresp?appid=" + DouyinConfig.wxAppId
        })
        // MMessageActV2.send starts an activity on the application. Its intent, aimed at
        // WXEntryActivity, is returned so the test can build that activity itself.
        return shadowOf(app).nextStartedActivity
    }

    /** Binds the guest to a WeChat account, as the login screens leave it. */
    private fun bindWeChat(code: String) =
        runBlocking { wechatLoginRequest(hashMapOf<String, Any>("code" to code)) }.data.also { UserSession.saveLoginInfo(it) }

    /** Taps the confirm button of the dialog shown last and returns its message. */
    private fun confirmLatestDialog(): String {
        val dialog = ShadowDialog.getLatestDialog()
        // Assumes the latest dialog uses the layout with tv_confirm and tv_message. findViewById
        // returns null for other layouts, and the click would then throw.
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // A dialog tells its dismiss listener through the main thread's queue.
        shadowOf(Looper.getMainLooper()).idle()
        // The message is read after the tap, from the same dialog, so it is still available even
        // though the dialog is dismissed.
        return dialog.findViewById<TextView>(R.id.tv_message).text.toString()
    }

    /** Builds, from its intent, the activity that from started last. */
    @Suppress("UNCHECKED_CAST")
    private fun follow(from: Activity): Activity = shadowOf(from).nextStartedActivity.let {
        // The intent must name an explicit component, or the !! throws. The class is loaded by
        // name and built with the same intent, so its extras reach the new activity.
        Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
    }

    private fun mainOnTab(tab: Int) = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        // Recorded so stopApp destroys it after the test.
        opened += it
        // Tab indexes match MainActivity.TABS: the tests use 5 for HotVideoEarnFragment, 7 for
        // WalletCurrentGoldFragment and 9 for MineFragment.
        it.get().switchToTab(tab)
    }.get()

    @Test
    fun weChatsAnswerGoesThroughTheAppsCallbackToTheTabThatWaitsForIt() {
        val main = mainOnTab(5)
        val hot = main.supportFragmentManager.findFragmentByTag(MainActivity.TABS[5].second) as HotVideoEarnFragment
        hot.mDataBinding.btnDispatch.performClick()
        // The dispatch button on the earn tab starts ChooseLoginActivity.
        val choose = follow(main) as ChooseLoginActivity
        val answer = wechatAnswers("wx-user-1")
        assertEquals(WXEntryActivity::class.java.name, answer.component?.className)
        // WXEntryActivity hands the answer on and finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get().isFinishing)
        assertTrue(choose.isFinishing)
        // The bind runs asynchronously. The nickname the server gives combines the fixed prefix
        // with the guest's id, which shows that the guest account was the one bound.
        waitFor { UserSession.getLoginInfo()!!.nickname == "微信用户${guest.id}" }
        assertEquals("微信用户${guest.id}", UserSession.getLoginInfo()!!.nickname)
        // A bound account stores bind_wx as 1. Logging out sets it back to 0.
        assertEquals(1, MMKVUtil.get("bind_wx", 0))
    }

    @Test
    fun aLoginTheUserCancelsInWeChatIsToldAndGoesNoFurther() {
        // Registered only for the length of the WXEntryActivity launch, to count any
        // WechatAuthEvent that gets posted.
        val waiter = AuthWaiter().also { EventBus.getDefault().register(it) }
        Robolectric.buildActivity(WXEntryActivity::class.java, wechatAnswers("", BaseResp.ErrCode.ERR_USER_CANCEL)).setup()
        EventBus.getDefault().unregister(waiter)
        assertEquals("已取消微信登录", ShadowToast.getTextOfLatestToast())
        // A cancelled answer shows the cancel toast and posts no auth event, so no tab goes on to
        // log in.
        assertEquals(0, waiter.authCodes)
    }

    @Test
    fun aGuestSeesNoLogoutOrUnregisterRows() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A fresh guest is not bound, and both rows are hidden.
        assertEquals(View.GONE, settings.mDataBinding.logoutItem.visibility)
        assertEquals(View.GONE, settings.mDataBinding.unregisterItem.visibility)
    }

    @Test
    fun anUnregisterTheServerRefusesKeepsTheSession() {
        // Binding keeps the guest's token: later the test removes guest.token from the server and
        // expects the stored token to still equal it.
        bindWeChat("wx-user-5")
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The server no longer knows the token (signed out elsewhere).
        users.remove(guest.token)
        page.mDataBinding.unregisterItem.performClick()
        confirmLatestDialog()
        waitFor { ShadowToast.getTextOfLatestToast() == "请先登录" }
        assertEquals(guest.token, MMKVUtil.get("token", ""))
        assertEquals(1, MMKVUtil.get("bind_wx", 0))
        // A refusal leaves the page open and the confirm dialog closed, with no success dialog
        // shown.
        assertTrue(!page.isFinishing && !ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun logoutFromTheAccountPageGoesOnAsANewGuest() {
        val bound = bindWeChat("wx-user-2")
        // The mine tab's header shows the signed-in user and opens the account page.
        val main = mainOnTab(9)
        (main.supportFragmentManager.findFragmentByTag(MainActivity.TABS[9].second) as MineFragment).mDataBinding.llUser.performClick()
        val page = follow(main) as UserInfoActivity
        // The page shows the nickname of the bound account, read from the saved session.
        assertEquals(bound.nickname, page.mDataBinding.nicknameText.text.toString())
        page.mDataBinding.logoutItem.performClick()
        assertEquals("是否退出账号？", confirmLatestDialog())
        // Logging out takes two dialogs: a question, then a success message that also needs
        // confirming.
        waitFor { ShadowDialog.getLatestDialog().isShowing }
        assertEquals("已成功退出登录", confirmLatestDialog())
        // Confirming the success dialog closes the account page.
        assertTrue(page.isFinishing)
        assertEquals(0, MMKVUtil.get("bind_wx", -1))
        // The account stays on the server; the new guest signs the requests.
        assertTrue(users.containsKey(bound.token) && users.containsKey(MMKVUtil.get("token", "") as String))
    }

    @Test
    fun unregisterFromTheAccountPageDeletesTheAccountAndStartsTheAppAgain() {
        val bound = bindWeChat("wx-user-3")
        val page = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        page.mDataBinding.unregisterItem.performClick()
        assertEquals("是否注销该账户？", confirmLatestDialog())
        // Waits until the server has dropped the account and the success dialog has appeared.
        waitFor { users[bound.token] == null && ShadowDialog.getLatestDialog().isShowing }
        assertEquals("注销成功", confirmLatestDialog())
        assertEquals("", MMKVUtil.get("token", ""))
        assertEquals("", MMKVUtil.get("login_info", ""))
        // After unregistering, the session keys are emptied and the app restarts from
        // SplashActivity.
        assertEquals(SplashActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun unregisterFromTheSettingsRowClosesTheSettings() {
        bindWeChat("wx-user-4")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.mDataBinding.unregisterItem.performClick()
        // The settings row asks with its own message and needs only one confirmation before the
        // settings screen finishes.
        assertEquals("注销账号同时删除所有数据，是否确定？", confirmLatestDialog())
        waitFor { settings.isFinishing }
        assertNull(users[guest.token])
        // The -1 is the default passed to get, so bind_wx is not left at 0 or 1.
        assertEquals(-1, MMKVUtil.get("bind_wx", -1))
    }

    @Test
    fun theGoldTabsSettingsShowTheUidAndLogOut() {
        val bound = bindWeChat("wx-user-7")
        val main = mainOnTab(7)
        (main.supportFragmentManager.findFragmentByTag(MainActivity.TABS[7].second) as WalletCurrentGoldFragment)
            .mDataBinding.llRewardSetting.performClick()
        val settings = follow(main) as RewardSettingActivity
        // The UID row shows the account's inviteCode, not its id.
        assertEquals(bound.inviteCode.toString(), settings.mDataBinding.tvUid.text.toString())
        settings.mDataBinding.llLogout.performClick()
        waitFor { settings.isFinishing }
        // Logging out from this screen also leaves the session on a different token.
        assertTrue(UserSession.getLoginInfo()!!.token != bound.token)
    }

    @Test
    fun thePushSwitchIsKeptAndTold() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The first tap turns push on, which implies the default state is off.
        settings.mDataBinding.pushSwitch.performClick()
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast())
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A new instance reads the stored state, so the switch is persisted rather than kept in
        // memory.
        assertTrue(again.mDataBinding.pushSwitch.isChecked)
        again.mDataBinding.pushSwitch.performClick()
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast())
        assertEquals(false, MMKVUtil.get("switchPushStatus", true))
    }

    @Test
    fun thePolicyServiceAndAboutPagesOpenFromTheSettings() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // Clicks a row and builds the activity that click started.
        fun tap(row: View) = row.performClick().let { follow(settings) }
        // Reads the URL that the started page's WebView loaded last.
        fun page(row: View) = shadowOf(tap(row).findViewById<WebView>(R.id.web_view)).lastLoadedUrl
        val policy = Uri.parse(page(settings.mDataBinding.policyItem))
        // Each page is checked by its path and its channel query parameter together, as one pair.
        assertEquals("/page/policy" to DouyinConfig.channel, policy.path to policy.getQueryParameter("channel"))
        val service = Uri.parse(page(settings.mDataBinding.protocolItem))
        assertEquals("/page/service" to DouyinConfig.channel, service.path to service.getQueryParameter("channel"))
        val about = tap(settings.findViewById(R.id.ll_about))
        assertEquals("版本号 ${DouyinConfig.sdkVersion}", about.findViewById<TextView>(R.id.tv_version).text.toString())
        // The teenage-mode row on the about page opens TeenageActivity.
        assertTrue(tap(about.findViewById(R.id.ll_young)) is TeenageActivity)
    }

    @Test
    fun rateUsOpensTheAppsPageInTheMarketAfterTheVideo() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.ll_good).performClick()
        ScreenTestKit.watchRewardVideo(settings)
        // After the reward video, the app opens a market URI for its own package.
        assertEquals("market://details?id=${app.packageName}", shadowOf(settings).nextStartedActivity.dataString)
    }

    @Test
    fun rateUsWithoutAMarketSaysSo() {
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves, as happens when no market app is installed.
        shadowOf(app).checkActivities(true)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.ll_good).performClick()
        ScreenTestKit.watchRewardVideo(settings)
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMinuteOfNewsOrNovelFromTheTaskListCountsTowardItsTask() {
        val main = mainOnTab(5)
        val hot = main.supportFragmentManager.findFragmentByTag(MainActivity.TABS[5].second) as HotVideoEarnFragment
        // The task list inside the earn tab. Its rows are looked up by adapter position below.
        val list = hot.mDataBinding.rvTask
        // Yesterday's reading: a page opened today starts the day again and keeps today's date.
        val days = listOf("last_init_watch_news_data_time", "last_init_watch_novel_data_time")
        // Sets both day stamps to one day ago (86,400,000 ms), so opening a page counts as a new
        // day.
        days.forEach { MMKVUtil.put(it, System.currentTimeMillis() - 24 * 3600_000L) }
        // Task type 4 is paired with NewsActivity and type 5 with NovelActivity. Each loop checks
        // that task's counter and the page its action button opens.
        for ((type, page) in listOf(4 to NewsActivity::class.java, 5 to NovelActivity::class.java)) {
            // Reads again on each call, because the LiveData value is replaced when the task list
            // refreshes.
            val task = { hot.mViewModel.taskCenterLiveData.value?.pointDailyTaskList?.firstOrNull { it.type == type } }
            waitFor { task() != null }
            val row = hot.mViewModel.taskCenterLiveData.value!!.pointDailyTaskList.indexOf(task())
            // The holder exists only once the row has been bound, so the tap waits for layout.
            waitFor { list.findViewHolderForAdapterPosition(row) != null }
            assertEquals(0, task()!!.completeNumber)
            list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_action).performClick()
            val reading = shadowOf(main).nextStartedActivity
            assertEquals(page.name, reading.component!!.className)
            Robolectric.buildActivity(page, reading).setup()
            // Advances the main looper 61 seconds, just past the one minute that makes
            // completeNumber go from 0 to 1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
            assertEquals(1, task()!!.completeNumber)
        }
        // The novel page kept at least 60 seconds of reading for today.
        assertTrue(MMKVUtil.get("today_watch_novel_duration", 0) as Int >= 60)
        // Both stamps were moved from yesterday to today.
        days.forEach { assertTrue(DateTimeHelper.DurationFormatter.isToday(MMKVUtil.get(it, 0L) as Long)) }
    }

    @Test
    fun feedbackIsSubmittedAndTheSuccessDialogClosesThePage() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.mDataBinding.etContent.setText("视频加载慢")
        screen.mDataBinding.etPhone.setText("138")
        // The button only looks disabled; the form is checked when submitted.
        screen.mViewModel.submit()
        // "138" has too few digits, so the submit is rejected with the phone-number toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        screen.mDataBinding.etPhone.setText("13800000000")
        screen.mDataBinding.tvSubmit.performClick()
        waitFor { screen.isFinishing }
        // The server stores the feedback as the content, " / ", then the phone number.
        assertEquals(listOf("视频加载慢 / 13800000000"), users[guest.token]!!.feedback)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theLoginAsksForTheAgreementFirstAndGoesOnOnceAgreed() {
        val screen = Robolectric.buildActivity(ChooseLoginActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.rl_wechat_login).performClick()
        // Tapping login before agreeing shows the agreement dialog. Confirming it ticks the agree
        // box.
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", confirmLatestDialog())
        assertTrue(screen.mDataBinding.ivAgree.isSelected)
        // Advances 500 ms, after which the login goes on. Robolectric has no WeChat installed, so
        // it ends with the not-installed toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logoutFromTheSettingsRowClosesTheSettingsForTheNewGuest() {
        val bound = bindWeChat("wx-user-6")
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.mDataBinding.logoutItem.performClick()
        waitFor { settings.isFinishing }
        // The settings logout switches the session to a new guest and keeps the bound account on
        // the server.
        assertTrue(UserSession.getLoginInfo()!!.token != bound.token && users.containsKey(bound.token))
        assertEquals(0, MMKVUtil.get("bind_wx", -1))
    }

    @Test
    fun withoutWeChatInstalledTheLoginSaysSo() {
        val screen = Robolectric.buildActivity(ChooseLoginActivity::class.java).setup().get()
        // Agreeing first skips the agreement dialog, so the not-installed toast comes straight
        // away.
        screen.mDataBinding.ivAgree.performClick()
        screen.findViewById<View>(R.id.rl_wechat_login).performClick()
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSettingsRowShowsTeenageModeAsItIsSwitchedFromThere() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val row = settings.findViewById<TextView>(R.id.tv_status)
        assertEquals("未开启", row.text.toString())
        settings.findViewById<View>(R.id.ll_young).performClick()
        val intro = follow(settings) as TeenageActivity
        intro.findViewById<View>(R.id.tv_switch).performClick()
        val password = follow(intro) as TeenagePasswordActivity
        // The same four digits entered twice, to set and then confirm the password, switch teenage
        // mode on.
        listOf("1234", "1234").forEach { password.mDataBinding.pwdInput.setText(it) }
        // The row text is captured before the reset below, and asserted afterwards.
        val shown = row.text.toString()
        // Turns teenage mode off and saves that, so the password and mode do not carry into later
        // tests.
        TeenageModeController.manager.apply { isOpen = false; this.password = ""; saveState() }
        assertEquals("已开启", shown)
    }

    @Test
    fun inTeenageModeTheFirstStartLeadsToTheTeenageHome() {
        // Without a stored token, SplashLoginActivity registers a new guest.
        MMKVUtil.mmkv.removeValueForKey("token")
        TeenageModeController.manager.isOpen = true
        val login = Robolectric.buildActivity(SplashLoginActivity::class.java).setup().get()
        waitFor { login.isFinishing }
        // Reset straight after the splash finishes, so the mode does not leak into other tests.
        TeenageModeController.manager.isOpen = false
        assertEquals(TeenageFilmActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // Registration still stores a token when teenage mode sends the first start to
        // TeenageFilmActivity.
        assertTrue((MMKVUtil.get("token", "") as String).isNotEmpty())
    }
}

/** Stands where the tabs wait for WeChat's answer. */
class AuthWaiter {
    /**
     * Counts every WechatAuthEvent delivered while this waiter is registered.
     */
    var authCodes = 0

    @Subscribe
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        authCodes++
    }
}
