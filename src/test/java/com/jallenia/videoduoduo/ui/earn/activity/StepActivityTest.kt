/*
 * Checks the step-reward screen with Robolectric against the in-process backend that GameTests
 * sets up: each test feeds fake step-sensor events and then reads the step count, the gold
 * button's label, the stored MMKV keys and the toasts or dialogs. The @Before method runs first
 * and gives every test a new user, the activity-recognition permission, a step-counter sensor and
 * a server-aligned clock. Tests then open StepActivity either through MainActivity's profile tab
 * or directly with open(), and push readings with counter() or event(). Shared state lives in MMKV
 * and on the server, so the order of puts, opens and claims inside a test matters.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.pm.PackageManager
import android.hardware.Sensor
import clickstate.LastClick
import android.hardware.SensorManager
import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.GameTests.waitFor
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.SensorEventBuilder
import server.stepClaimedYesterday
import java.time.LocalDate

/** The step reward: its tiers, a claim, and the 7-day streak, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StepActivityTest {
    /**
     * Read on each access, so it always gives the Application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is the shadow of the application's SensorManager. Sensors added to it, and events sent
     * through it, reach whatever listeners StepActivity has registered.
     */
    private val sensors get() = shadowOf(app.getSystemService(SensorManager::class.java))
    private lateinit var token: String

    @Before
    fun phoneWithAStepCounter() {
        // Each test starts from a new server-side user, so claims and gold from other tests do not
        // carry over.
        token = GameTests.newUser().token
        // Without this grant, tapping claim opens the permission flow instead. The two permission
        // tests deny it again on purpose.
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        // Most tests use this counter sensor. withoutACounterTheDetectorCountsEachStep removes it
        // and adds a step detector instead.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER))
        // The streak is judged on the server's day, which the app learns at its start.
        TeenageModeController.manager.getServiceAlignTime {}
        // Blocks until the server time is known. The day-based checks, such as whether a claim was
        // made today, could otherwise run against an unaligned clock.
        waitFor { !TeenageModeController.manager.serviceTimeInvalid }
    }

    /** The counter reports the steps since the phone started. */
    private fun counter(steps: Int) = event(Sensor.TYPE_STEP_COUNTER, steps.toFloat())

    /**
     * Builds one event of the given sensor type with a single value and a fixed timestamp of 1,
     * and delivers it to all listeners registered on the shadow manager.
     */
    private fun event(type: Int, value: Float) = sensors.sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type))
            .setValues(floatArrayOf(value)).setTimestamp(1).build()
    )

    /**
     * setup() takes the activity through create, start and resume. Its sensor listeners are
     * registered before any counter() call that follows.
     */
    private fun open() = Robolectric.buildActivity(StepActivity::class.java).setup().get()

    @Test
    fun eachTierShowsItsGoldAndTheClaimPaysIt() {
        // The profile tab's step entry opens the screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Picks the tab by fragment class name, not by a fixed index, so the test does not depend
        // on the tab order.
        main.switchToTab(MainActivity.TABS.indexOfFirst { it.second == MineFragment::class.java.name })
        val tab = main.supportFragmentManager.findFragmentByTag(MineFragment::class.java.name) as MineFragment
        tab.mDataBinding.btnStep.performClick()
        // Launches the StepActivity intent that the tap started, so the screen is reached the way
        // a user reaches it.
        val activity = Robolectric.buildActivity(StepActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The first reading sets the baseline. Later readings are shown as the difference: 40,500
        // shows 500.
        counter(40_000)
        // Each pair is the number of steps above the baseline and the button label that tier
        // should produce. The loop climbs through them in order, so at the end the button offers
        // the 11,000-step tier.
        val tiers = listOf(500 to "领取18金币", 1500 to "领取20金币", 3500 to "领取38金币", 6500 to "领取115金币", 11000 to "领取160金币")
        for ((steps, text) in tiers) {
            counter(40_000 + steps)
            // Waits because the label is updated asynchronously after a sensor event.
            waitFor { activity.mDataBinding.btnGetGold.text == text }
            assertEquals("$steps", activity.mDataBinding.tvStepNum.text.toString())
        }
        activity.mDataBinding.btnGetGold.performClick()
        // The claim only pays after the reward video is watched. The dialog then shows 160, the
        // gold of the last tier reached.
        GameTests.watchRewardVideo(activity)
        GameTests.dialogWith("+160")
        assertEquals(160, GameTests.point())
        // Claiming sets the flag for today and counts one day toward the streak.
        assertEquals(true, MMKVUtil.get("step_today", false))
        assertEquals(1, MMKVUtil.get("step_days", 0))
        // One claim a day.
        LastClick.lastViewHash = 0
        activity.mDataBinding.btnGetGold.performClick()
        // The second claim on the same day gives only the already-claimed toast.
        assertEquals("今天的步数金币奖励已领取，明天再来吧", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCounterBelowItsLastReadingMeansARebootAndTodayCountsFromZero() {
        // Readings: 5000 is the baseline and 5400 shows 400. A drop to 100 is below the last
        // reading, so today's count restarts at 0 and 100 becomes the new baseline. Then 150 shows
        // 50.
        val activity = open()
        counter(5000)
        counter(5400)
        waitFor { activity.mDataBinding.tvStepNum.text == "400" }
        counter(100)
        waitFor { activity.mDataBinding.tvStepNum.text == "0" }
        counter(150)
        waitFor { activity.mDataBinding.tvStepNum.text == "50" }
    }

    @Test
    fun aRefusedActivityPermissionClaimsNothing() {
        // Overrides the grant from @Before, so the claim tap has to ask for the permission.
        shadowOf(app).denyPermissions("android.permission.ACTIVITY_RECOGNITION")
        val activity = open()
        activity.mDataBinding.btnGetGold.performClick()
        // An explanation dialog comes first. The denial later dismisses it.
        val tip = GameTests.dialogWith("获取权限是用于获取步数信息")
        val request = shadowOf(activity).lastRequestedPermission
        // Delivers the user's answer by hand with the request code and permissions the activity
        // used. Robolectric does not answer the system prompt itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitFor { !tip.isShowing }
        assertEquals("对不起，您取消了相关权限的授予！", ShadowToast.getTextOfLatestToast())
        // The system's question was all that opened: no reward video.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aPermissionGrantedAtTheClaimStartsTheCount() {
        shadowOf(app).denyPermissions("android.permission.ACTIVITY_RECOGNITION")
        val activity = open()
        activity.mDataBinding.btnGetGold.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // The grant must be in place before the result is delivered, because the activity may
        // check the permission again when it handles the result.
        shadowOf(app).grantPermissions("android.permission.ACTIVITY_RECOGNITION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Once granted, the claim goes on with a count of zero and shows the zero-steps toast
        // instead of paying.
        waitFor { ShadowToast.getTextOfLatestToast() == "今天的步数还是0，加油吧" }
        // After the grant, 2000 is the baseline and 2300 shows 300.
        counter(2000)
        counter(2300)
        waitFor { activity.mDataBinding.tvStepNum.text == "300" }
    }

    @Test
    fun withoutACounterTheDetectorCountsEachStep() {
        // Removes the counter that @Before added, so StepActivity can only find the step detector.
        sensors.removeSensor(app.getSystemService(SensorManager::class.java).getDefaultSensor(Sensor.TYPE_STEP_COUNTER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR))
        val activity = open()
        // Each detector event counts as one step, whatever its value. Three events show 3, which
        // is already inside the first tier of 18 gold.
        repeat(3) { event(Sensor.TYPE_STEP_DETECTOR, 1f) }
        waitFor { activity.mDataBinding.tvStepNum.text == "3" }
        assertEquals("领取18金币", activity.mDataBinding.btnGetGold.text.toString())
    }

    @Test
    fun theSeventhDayInARowPaysTheStreakRewardThenTheStreakStartsAgain() {
        // These MMKV keys say six days were claimed in a row, the last one 24 × 3,600,000 ms =
        // 86,400,000 ms (one day) ago. The server is given the same six-day record, so both sides
        // agree.
        MMKVUtil.put("step_days", 6)
        MMKVUtil.put("step_stamp", System.currentTimeMillis() - 24 * 3600_000L)
        stepClaimedYesterday(token, 6)
        val activity = open()
        counter(1000)
        counter(1300)
        // 1300 − 1000 = 300 steps gives the 18-gold label. The claim still pays the 1000-gold
        // streak reward, and the count becomes 7.
        waitFor { activity.mDataBinding.btnGetGold.text == "领取18金币" }
        activity.mDataBinding.btnGetGold.performClick()
        GameTests.watchRewardVideo(activity)
        GameTests.dialogWith("+1000")
        assertEquals(7, MMKVUtil.get("step_days", 0))
        // The next day the claim flag and the count start again, and so does the full streak.
        MMKVUtil.put("step_count_date", LocalDate.now().minusDays(1).toString())
        open()
        assertEquals(false, MMKVUtil.get("step_today", true))
        // After a completed seven-day streak, the day count goes back to 0 instead of continuing.
        assertEquals(0, MMKVUtil.get("step_days", -1))
        assertEquals(0, MMKVUtil.get("today_step_number", -1))
    }
}
