package com.jallenia.videoduoduo.ui.tab

import android.hardware.Sensor
import android.hardware.SensorManager
import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.TestApp
import com.jallenia.videoduoduo.GameTests.waitFor
import com.jallenia.videoduoduo.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager

/** The shake tab in the main screen, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class HotShakeFragmentTest {
    @Test
    fun aShakePlaysAVideoThenOpensARedPacket() {
        GameTests.newUser()
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.switchToTab(MainActivity.TABS.indexOfFirst { it.second == HotShakeFragment::class.java.name })
        val tab = main.supportFragmentManager.findFragmentByTag(HotShakeFragment::class.java.name) as HotShakeFragment
        waitFor { tab.mDataBinding.tvCount.text == "今日还剩3次" }
        // A gentle tilt is no shake.
        sensors.sendSensorEventToListeners(ShadowSensorManager.createSensorEvent(3, Sensor.TYPE_ACCELEROMETER).apply { values[2] = 9.8f })
        assert(shadowOf(main).peekNextStartedActivity() == null)
        sensors.sendSensorEventToListeners(ShadowSensorManager.createSensorEvent(3, Sensor.TYPE_ACCELEROMETER).apply { values[0] = 25f })
        GameTests.watchRewardVideo(main)
        GameTests.dialogWith("+${GameTests.point()}")
        waitFor { tab.mDataBinding.tvCount.text == "今日还剩2次" }
    }
}
