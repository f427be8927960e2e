/*
 * Tests teenage mode through TeenageModeController.manager: the password screens, the daily use
 * limit, the night curfew, the daily reset and the guardian prompt. The manager is a single object
 * that outlives each test's application, so startApp waits for the server's clock and pins it to
 * noon. It also clears and saves the mode's fields and hands the manager the new application and
 * the foreground state. typePassword opens TeenagePasswordActivity with a type extra: the tests
 * use 0 to set a password, 1 to check one and 2 to turn the mode off. started drains the
 * application's queue of started intents until a match.
 */
package com.jallenia.videoduoduo.teenage

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.MMKVUtil
import androidx.startup.InitializationProvider
import androidx.lifecycle.ProcessLifecycleOwner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.time.Duration
import java.util.Calendar

// The real App starts the teenage controller; the server stand-in runs before it asks the time.
@RunWith(RobolectricTestRunner::class)
class TeenageTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    /**
     * Each test has its own application object.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the one manager, shared by all the tests in this process.
     */
    private val manager = TeenageModeController.manager

    @After
    fun stopApp() = stopKoin()

    @Before
    fun startApp() {
        // The host's part: Android creates the manifest's providers, androidx.startup's among them,
        // which starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.csxa.freevideo.androidx-startup")
        // The server's clock is asked once; noon keeps the curfew out of these tests.
        repeat(500) { if (manager.serviceTimeInvalid) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // Waits up to 500 rounds of 20 ms, about 10 s; the assertion fails if the server's time
        // never arrived.
        assertFalse(manager.serviceTimeInvalid)
        // Only the hour is set on today's date, so the minutes and seconds stay as they are.
        manager.serviceTime = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.timeInMillis
        // The controller lives as long as the process: each test starts from the mode never set.
        manager.apply { isOpen = false; password = ""; appUseTime = 0L; passwordVerified = false; lockScreenShowing = false }
        // The cleared state is written to storage, so the MMKV reads in the tests see it and not
        // an earlier test's values.
        manager.saveState()
        // Each test is a new start in the foreground with a new application; init and the process
        // owner told the manager so only in the first test, as the controller outlives it.
        manager.application = app
        manager.onStart(ProcessLifecycleOwner.get())
    }

    /**
     * Pulls queued intents until the queue is empty; any stops at the first match and leaves later
     * intents in the queue.
     */
    private fun started(activity: Class<*>) =
        generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == activity.name }

    private fun typePassword(type: Int, vararg entries: String): TeenagePasswordActivity {
        // The type extra picks the screen's mode before setup runs its lifecycle.
        val screen = Robolectric.buildActivity(TeenagePasswordActivity::class.java, Intent(app, TeenagePasswordActivity::class.java).putExtra("type", type)).setup().get()
        // Each setText stands for one complete entry, and the screen responds to it.
        entries.forEach { screen.mDataBinding.pwdInput.setText(it) }
        return screen
    }

    @Test
    fun setEnableLockAtTheLimitUnlockAndDisable() {
        val intro = Robolectric.buildActivity(TeenageActivity::class.java).setup().get()
        intro.findViewById<View>(R.id.tv_switch).performClick()
        val toPassword = shadowOf(intro).nextStartedActivity
        // The switch opens the password screen in set mode, type 0.
        assertEquals(0, toPassword.getIntExtra("type", -1))

        val set = typePassword(0, "1234", "1234")
        // Two matching entries finish the screen and turn the mode on.
        assertTrue(set.isFinishing && manager.isOpen)
        // The password is stored in plain form under KEY_PASSWORD.
        assertEquals("1234", MMKVUtil.get("KEY_PASSWORD", ""))
        assertTrue(started(TeenageFilmActivity::class.java))

        // 40 minutes in the foreground use up the day.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(41))
        // Advancing the looper clock by 41 minutes takes the use time past the limit.
        assertTrue(manager.timeLimitReached)
        assertTrue(started(TeenageLockScreenActivity::class.java))

        // The lock screen is built directly here; the started intent was only checked for its
        // class.
        val lock = Robolectric.buildActivity(TeenageLockScreenActivity::class.java).setup().get()
        lock.mDataBinding.pwdInput.setText("1234")
        assertTrue(lock.isFinishing && manager.passwordVerified)
        // After unlocking, the stored use time is 0; the -1 default would show if the key were
        // missing.
        assertEquals(0L, MMKVUtil.get("KEY_APP_USE_TIME", -1L))

        // Turning the mode off needs just one correct entry.
        val off = typePassword(2, "1234")
        assertTrue(off.isFinishing)
        assertFalse(manager.isOpen)
        // The default is true, so false can only come from a stored value.
        assertEquals(false, MMKVUtil.get("KEY_MODE_IS_OPEN", true))
    }

    @Test
    fun aWrongPasswordIsRefused() {
        // A password is set while the mode stays off.
        manager.password = "1234"
        manager.saveState()
        val screen = typePassword(1, "4321")
        assertFalse(screen.isFinishing || manager.isOpen)
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast())
        // The wrong entry is cleared so another attempt can be made.
        assertEquals("", screen.mDataBinding.pwdInput.text.toString())
    }

    @Test
    fun aSecondEntryThatDiffersIsToldAndTheModeStaysOff() {
        val screen = typePassword(0, "1234", "1243")
        assertEquals("两次输入不一致", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing || manager.isOpen)
        // The title still shows the set-password heading, so the screen has not moved on.
        assertEquals("设置密码", screen.mDataBinding.tvTitle.text.toString())
    }

    @Test
    fun theCurfewLocksUntilThePasswordIsGiven() {
        typePassword(0, "1234", "1234")
        // count drains every queued intent, so the started() call after this only sees new ones.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        // 23:00 on the server's clock is within the night hours.
        manager.serviceTime = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23) }.timeInMillis
        // One minute of looper time lets the manager check the new clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // The lock here comes from the curfew, not from the use limit.
        assertTrue(manager.curfewReached && !manager.timeLimitReached)
        assertTrue(started(TeenageLockScreenActivity::class.java))

        val lock = Robolectric.buildActivity(TeenageLockScreenActivity::class.java).setup().get()
        // The notice tells a curfew lock apart from a use-limit lock.
        assertEquals("当前为休息时间（22:00-06:00），请监护人输入密码后继续使用", lock.mDataBinding.noticeText.text.toString())
        lock.mDataBinding.pwdInput.setText("1234")
        assertTrue(lock.isFinishing && manager.passwordVerified)
    }

    @Test
    fun useTimeOfAnEarlierDayStartsAgain() {
        manager.appUseTime = 30 * 60_000L
        manager.passwordVerified = true
        // The use record is dated exactly one day before the manager's now.
        manager.appUseTimeRecordTime = manager.now() - 86_400_000L
        // What init runs once the server's clock answers.
        manager.initCallback()(manager.now())
        // A record from an earlier day resets the use time and the verification, in memory and in
        // storage.
        assertEquals(0L, manager.appUseTime)
        assertFalse(manager.passwordVerified)
        assertEquals(0L, MMKVUtil.get("KEY_APP_USE_TIME", -1L))
    }

    @Test
    fun theGuardianPromptShowsOnceADayWhileTheModeIsOff() {
        // A plain Activity is enough to host the prompt.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Removing the last-shown time makes the prompt due again.
        MMKVUtil.mmkv.removeValueForKey("KEY_SHOW_DIALOG_TIME")
        var closed = 0
        TeenageModeController.showTeenageDialog({ closed++ }, home)
        val prompt = ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(R.id.must_confirm_any).performClick()
        assertTrue(started(TeenageActivity::class.java))
        // Confirming closes the prompt and calls back once.
        assertEquals(1, closed)
        // Later the same day the app goes on without it.
        TeenageModeController.showTeenageDialog({ closed++ }, home)
        // On the same day, the callback runs at once and no new dialog is shown.
        assertEquals(2, closed)
        assertSame(prompt, ShadowDialog.getLatestDialog())
    }
}
