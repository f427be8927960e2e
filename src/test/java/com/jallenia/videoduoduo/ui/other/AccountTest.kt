package com.jallenia.videoduoduo.ui.other

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.csxa.freevideo.wxapi.WXEntryActivity
import com.jallenia.videoduoduo.TestApp
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import android.view.View
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.ui.tab.wallet.ui.NovelActivity
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.MMKVUtil
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import event.NovelTaskEvent
import event.WechatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import server.BackendServer
import server.users
import session.UserSession

// App does not start yet: TestApp starts what App.onCreate starts.
// WeChat's SDK classes carry no stack map frames, which the JVM wants: instrumenting writes them.
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class, instrumentedPackages = ["com.tencent.mm.opensdk"])
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var guest: LoginInfoBean

    @Before
    fun startApp() {
        BackendServer.start()
        // A guest, as SplashLoginActivity registers one at the first start.
        guest = (runBlocking { execute { api.doRegisterTourist(HashMap()) } } as Result.Success).data
        UserSession.saveLoginInfo(guest)
    }

    /** Lets the main thread run the answers of the server until done holds (at most 10 s). */
    private fun waitFor(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** WeChat's part: its answer to the login request, sent to the app as WeChat sends it. */
    private fun wechatAnswers(code: String): Intent {
        val answer = Bundle()
        SendAuth.Resp().apply { this.code = code; state = "choose"; errCode = BaseResp.ErrCode.ERR_OK }.toBundle(answer)
        // WeChat marks its answers with its token; the SDK drops intents without it.
        answer.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            bundle = answer
            content = "weixin://sendresp?appid=" + DouyinConfig.wxAppId
        })
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun wechatLoginFromTheAnswerToTheNewSessionThenLogoutAndBack() {
        val waiter = AuthWaiter().also { EventBus.getDefault().register(it) }
        val answer = wechatAnswers("wx-user-1")
        assertEquals(WXEntryActivity::class.java.name, answer.component?.className)
        assertTrue(Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get().isFinishing)
        assertEquals(listOf("wx-user-1"), waiter.codes)
        EventBus.getDefault().unregister(waiter)

        // The tabs hand the code to the settings view model.
        val account = SettingViewModel()
        account.loginByWeChat(waiter.codes[0]) {}
        waitFor { UserSession.getLoginInfo()!!.nickname == "微信用户${guest.id}" }
        assertEquals(1, MMKVUtil.get("bind_wx", 0))

        // Logging out goes on as a new guest: another token signs the requests.
        account.logout()
        waitFor { account.loggedOut.value == true }
        assertEquals(0, MMKVUtil.get("bind_wx", -1))
        val next = MMKVUtil.get("token", "") as String
        assertTrue(next.isNotEmpty() && next != guest.token)

        // The same WeChat account signs in again with its own session.
        account.loginByWeChat("wx-user-1") {}
        waitFor { MMKVUtil.get("token", "") == guest.token }
        assertEquals(1, MMKVUtil.get("bind_wx", 0))
    }

    @Test
    fun unregisterDeletesTheAccountAndClearsItsKeys() {
        val account = SettingViewModel()
        account.unregister()
        waitFor { account.loggedOut.value == true }
        assertNull(users[guest.token])
        assertEquals("", MMKVUtil.get("token", ""))
        assertEquals("", MMKVUtil.get("login_info", ""))
    }

    @Test
    fun feedbackIsSubmittedAndTheSuccessDialogClosesThePage() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.mDataBinding.etContent.setText("视频加载慢")
        screen.mDataBinding.etPhone.setText("138")
        // The button only looks disabled; the form is checked when submitted.
        screen.mViewModel.submit()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())

        screen.mDataBinding.etPhone.setText("13800000000")
        screen.mDataBinding.tvSubmit.performClick()
        waitFor { screen.isFinishing }
        assertEquals(listOf("视频加载慢 / 13800000000"), users[guest.token]!!.feedback)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aMinuteOfNovelForTheOpenTaskCountsTowardIt() {
        val waiter = AuthWaiter().also { EventBus.getDefault().register(it) }
        // As the day's task list opens it while the task is not done.
        val task = TaskCenterData.PointDailyTask().apply { type = 5; total = 1 }
        Robolectric.buildActivity(NovelActivity::class.java, Intent(app, NovelActivity::class.java).putExtra("item", task)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        EventBus.getDefault().unregister(waiter)
        assertEquals(1, waiter.novelTasks)
        assertTrue(MMKVUtil.get("today_watch_novel_duration", 0) as Int >= 60)
    }

    @Test
    fun withoutWeChatInstalledTheLoginSaysSo() {
        val screen = Robolectric.buildActivity(ChooseLoginActivity::class.java).setup().get()
        screen.mDataBinding.ivAgree.performClick()
        screen.findViewById<View>(R.id.rl_wechat_login).performClick()
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSettingsRowShowsTeenageModeAndLeadsToIt() {
        TeenageModeController.manager.isOpen = true
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        TeenageModeController.manager.isOpen = false
        assertEquals("已开启", settings.findViewById<TextView>(R.id.tv_status).text.toString())
        settings.findViewById<View>(R.id.ll_young).performClick()
        assertEquals(TeenageActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}

/** Stands where the tabs wait for WeChat's answer and the reading tasks. */
class AuthWaiter {
    val codes = ArrayList<String>()

    @Subscribe
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        codes += event.code
    }

    var novelTasks = 0

    @Subscribe
    fun onNovelTaskEvent(event: NovelTaskEvent) {
        novelTasks++
    }
}
