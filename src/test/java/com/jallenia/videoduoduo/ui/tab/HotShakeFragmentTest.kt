/*
 * Drives the shake tab inside MainActivity through Robolectric. A new user is made first, and an
 * accelerometer is added to the shadow SensorManager before the activity is built. The tab is
 * reached with switchToTab, using the index of its entry in MainActivity.TABS, and then found
 * again by its class-name tag. Sensor events are pushed straight to the registered listeners. The
 * count label is polled with waitFor, because the server's answers come back asynchronously. The
 * second test uses up the day's packets through the api before the screen opens, so the tab has
 * none left to give.
 */
package com.jallenia.videoduoduo.ui.tab

import android.hardware.Sensor
import android.hardware.SensorManager
import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.GameTests.waitFor
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder

/** The shake tab in the main screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HotShakeFragmentTest {
    @Test
    fun aShakePlaysAVideoThenOpensARedPacket() {
        GameTests.newUser()
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        // Added before setup(), so the sensor is already present while the activity and its tabs
        // are created.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.switchToTab(MainActivity.TABS.indexOfFirst { it.second == HotShakeFragment::class.java.name })
        // The tab is found under its class name as tag; the cast throws if the lookup returns
        // null.
        val tab = main.supportFragmentManager.findFragmentByTag(HotShakeFragment::class.java.name) as HotShakeFragment
        // The label carrying the count 3 means the tab has loaded its chances from the server.
        waitFor { tab.mDataBinding.tvCount.text == "今日还剩3次" }
        // A gentle tilt is no shake.
        sensors.sendSensorEventToListeners(jolt(0f, 0f, 9.8f))
        // peekNextStartedActivity leaves the queue as it is, and null here means the tilt started
        // no reward video.
        assert(shadowOf(main).peekNextStartedActivity() == null)
        val before = GameTests.point()
        // A 25 on the x axis, against the 9.8 of gravity sent above, is the jolt that should count
        // as a shake and start the reward video.
        sensors.sendSensorEventToListeners(jolt(25f, 0f, 0f))
        GameTests.watchRewardVideo(main)
        // The chances are counted again once the packet is paid, so the balance is then known.
        waitFor { tab.mDataBinding.tvCount.text == "今日还剩2次" }
        // The dialog must show the gold gained, measured as the change in the server balance
        // across the shake.
        GameTests.dialogWith("+${GameTests.point() - before}")
    }

    @Test
    fun withTheDaysPacketsTakenAShakeOnlySaysSo() {
        GameTests.newUser()
        // Three receipts through the api use up the day's chances before the tab loads, so its
        // label carries the count 0.
        repeat(3) { runBlocking { execute { api.receiveShakePoint(HashMap()) } } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.switchToTab(MainActivity.TABS.indexOfFirst { it.second == HotShakeFragment::class.java.name })
        val tab = main.supportFragmentManager.findFragmentByTag(HotShakeFragment::class.java.name) as HotShakeFragment
        waitFor { tab.mDataBinding.tvCount.text == "今日还剩0次" }
        // Here a tap on the shake image stands in for a shake; with no chances left it must only
        // toast and start nothing.
        tab.mDataBinding.ivShake.performClick()
        assertEquals("今日红包机会已用完，明天再来吧", ShadowToast.getTextOfLatestToast())
        assert(shadowOf(main).peekNextStartedActivity() == null)
    }

    /**
     * Builds one accelerometer event from the given x, y and z values, always with the same
     * timestamp of 1.
     */
    private fun jolt(vararg v: Float) = SensorEventBuilder.newBuilder()
        .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(v).setTimestamp(1).build()
}
