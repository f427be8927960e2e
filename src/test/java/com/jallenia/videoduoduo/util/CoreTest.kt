/*
 * Checks shared helpers under Robolectric with a plain Application, so App's own startup does not
 * run: MMKVUtil's typed reads and defaults, UserSession's saved login, click throttling,
 * AppLifecycleListener's background event, gold discount brackets, day continuity for step streaks
 * and pulse animations. MMKV is initialized before every test because MMKVUtil and UserSession
 * read and write through it.
 */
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import session.UserSession
import java.util.Calendar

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
        // A key never written returns the default passed in.
        assertEquals(7, MMKVUtil.get("missing", 7))
        MMKVUtil.mmkv.removeValueForKey("n")
        // After removal the key reads back as its default again.
        assertEquals(0, MMKVUtil.get("n", 0))
    }

    @Test
    fun sessionIsSavedAndRestored() {
        assertNull(UserSession.getLoginInfo())
        UserSession.saveLoginInfo(LoginInfoBean().apply { id = "42"; point = 100; money = 0.01f })
        // Cleared, yet getLoginInfo still returns the saved bean with its point and id.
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
        // The second click comes within the 60-second interval, so only the first runs.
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
        // Unregistered before the assertion, so the subscriber never outlives the test.
        EventBus.getDefault().unregister(subscriber)
        assertEquals(listOf(true), seen)
    }

    @Test
    fun goldAboveTheLastBracketIsDiscountedByItsRatio() {
        // A request of 1000 comes out as 800 with a first argument of 820,000.
        assertEquals(800L, PointCalc.filterPoints(820_000, 0, 1000))
        // The last bracket's ratio is 0, so only the floor of 1 gold is left.
        assertEquals(1L, PointCalc.filterPoints(100_000_001, 0, 1000))
        PointHolder.pointInfo.point = 100_000_001
        // The same floor of 1 applies when the balance held in PointHolder is above the last
        // bracket.
        assertEquals(1, PointUtils.applyPointDiscount(1000, 6))
        // PointHolder is shared, so the balance is put back to 0 for later tests.
        PointHolder.pointInfo.point = 0
    }

    @Test
    fun theNewYearContinuesAStreak() {
        // Noon keeps each day away from midnight, whatever the time zone.
        fun day(year: Int, month: Int, date: Int) = Calendar.getInstance().apply { set(year, month, date, 12, 0) }.timeInMillis
        assertTrue(StepUtils.isStepContinuous(day(2025, Calendar.DECEMBER, 31), day(2026, Calendar.JANUARY, 1)))
        assertTrue(StepUtils.isStepContinuous(day(2026, Calendar.MARCH, 1), day(2026, Calendar.MARCH, 2)))
        // A two-day gap breaks the streak.
        assertFalse(StepUtils.isStepContinuous(day(2025, Calendar.DECEMBER, 30), day(2026, Calendar.JANUARY, 1)))
        // The same calendar pair a year too early also breaks it.
        assertFalse(StepUtils.isStepContinuous(day(2024, Calendar.DECEMBER, 31), day(2026, Calendar.JANUARY, 1)))
    }

    @Test
    fun aPulseStartedAgainStopsTheOneBefore() {
        val view = View(RuntimeEnvironment.getApplication())
        AnimUtil.startPulse(view)
        val first = AnimUtil.animators[view]!!
        AnimUtil.startPulse(view)
        // Starting a second pulse on the view cancels the first animator stored for it.
        assertFalse(first.isStarted)
        // Cancelled so no animator outlives the test.
        AnimUtil.cancelAnimation(view)
    }
}
