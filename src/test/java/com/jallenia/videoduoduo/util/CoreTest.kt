package com.jallenia.videoduoduo.util

import android.app.Application
import android.view.View
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.config.AppConfig
import com.jallenia.videoduoduo.config.AppLifecycleListener
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.tencent.mmkv.MMKV
import event.AppBackgroundEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.UserSession

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreTest {
    @Before
    fun openStore() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun storeReadsBackEachTypeAndDefaults() {
        MMKVUtil.put("n", 3)
        MMKVUtil.put("t", 5L)
        MMKVUtil.put("b", true)
        MMKVUtil.put("s", "x")
        assertEquals(3, MMKVUtil.get("n", 0))
        assertEquals(5L, MMKVUtil.get("t", 0L))
        assertEquals(true, MMKVUtil.get("b", false))
        assertEquals("x", MMKVUtil.get("s", ""))
        assertEquals(7, MMKVUtil.get("missing", 7))
        MMKVUtil.mmkv.removeValueForKey("n")
        assertEquals(0, MMKVUtil.get("n", 0))
    }

    @Test
    fun sessionIsSavedAndRestored() {
        assertNull(UserSession.getLoginInfo())
        UserSession.saveLoginInfo(LoginInfoBean().apply { id = "42"; point = 100; money = 0.01f })
        UserSession.userId = ""
        val info = UserSession.getLoginInfo()!!
        assertEquals(100, info.point)
        assertEquals("42", info.id)
    }

    @Test
    fun throttledClickRunsOncePerInterval() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setClickDelay(60_000L) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun backgroundEventReachesSubscriber() {
        val seen = mutableListOf<Boolean>()
        val subscriber = object {
            @Subscribe
            fun on(event: AppBackgroundEvent) {
                seen.add(event.isBackground)
            }
        }
        EventBus.getDefault().register(subscriber)
        AppLifecycleListener(AppConfig()).onBackground()
        EventBus.getDefault().unregister(subscriber)
        assertEquals(listOf(true), seen)
    }
}
