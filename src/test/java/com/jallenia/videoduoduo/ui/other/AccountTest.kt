package com.jallenia.videoduoduo.ui.other

import android.app.Application
import android.os.Looper
import com.jallenia.videoduoduo.appModule
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import server.users
import session.UserSession
import toast.ToastUtil

// App does not start yet: Koin, MMKV and toasts are started here as App.onCreate starts them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var guest: LoginInfoBean

    @Before
    fun startApp() {
        BackendServer.start()
        if (GlobalContext.getOrNull() == null) startKoin {
            androidContext(app)
            androidFileProperties("project.properties")
            androidFileProperties("host.properties")
            androidFileProperties("ad.properties")
            modules(appModule)
        }
        MMKV.initialize(app)
        ToastUtil.init(app)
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
}
