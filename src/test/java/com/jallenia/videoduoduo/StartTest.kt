package com.jallenia.videoduoduo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.teenage.TeenageActivity
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.splash.SplashActivity
import com.jallenia.videoduoduo.ui.splash.SplashLoginActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import server.users
import session.UserSession
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            BackendServer.start()
        }
    }

    /** Runs the main thread until the condition holds, giving network threads time to answer. */
    private fun waitFor(condition: () -> Boolean) {
        // Allows at most 100 rounds, about 10 s of main-looper time and 5 s of real sleep; if the
        // condition never holds it returns quietly and the caller's next assertion fails.
        repeat(100) {
            // idleFor moves the Robolectric clock forward, so delayed main-thread posts run; the
            // sleep gives the network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /** Launches the app from its launcher and follows it to the screen after the splash login. */
    private fun startApp(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Idling first lets the agreement dialog fragment be committed, so the lookup by its tag
        // can find it.
        shadowOf(Looper.getMainLooper()).idle()
        (splash as FragmentActivity).supportFragmentManager.findFragmentByTag("agreement")?.let {
            (it as DialogFragment).requireView().findViewById<View>(R.id.buAgree).performClick()
        }
        // nextStartedActivity takes the intent out of the shadow's queue, so it is kept in next at
        // the first non-null read rather than read again.
        var next: Intent? = null
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(SplashLoginActivity::class.java.name, next!!.component!!.className)
        val login = Robolectric.buildActivity(SplashLoginActivity::class.java, next).setup().get()
        // Cleared so the next wait cannot pass on the splash's intent.
        next = null
        waitFor { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // The login screen finishes itself once it hands over to the main screen.
        assertTrue(login.isFinishing)
        // The main screen is built from the captured intent, so any extras the login screen put on
        // it reach it.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun firstStartRegistersAGuestAndSecondStartReusesIt() {
        val main = startApp()
        val guest = UserSession.getLoginInfo()
        assertNotNull(guest)
        // The session's token and the one stored in MMKV under "token" must be the same value.
        assertEquals(guest!!.token, MMKVUtil.get("token", ""))
        assertTrue(main.findViewById<View>(R.id.tab_layout).isShown)
        // The guardian prompt, once a day: its confirm opens the teenage-mode page.
        val prompt = ShadowDialog.getLatestDialog()
        // Tapping confirm both closes the prompt and starts the teenage-mode page, as the next two
        // assertions check.
        prompt.findViewById<View>(R.id.must_confirm_any).performClick()
        assertEquals(TeenageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(prompt.isShowing)

        val registered = users.size
        startApp()
        // The latest dialog is still the first one, so the second start on the same day showed no
        // new prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog())
        assertEquals(registered, users.size)
        assertEquals(guest.id, UserSession.getLoginInfo()!!.id)
    }

    @Test
    fun disagreeingTwiceEndsTheStart() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast needs the agreement dialog to be present at this point; a fresh start in this
        // test shows it.
        val agreement = (splash as FragmentActivity).supportFragmentManager.findFragmentByTag("agreement") as DialogFragment
        val tips = agreement.requireView().findViewById<TextView>(R.id.tvTips2)
        // The tips text is kept so the first tap's change to it can be seen.
        val before = tips.text.toString()
        // The first tap only warns, the second declines: the start ends without the login.
        agreement.requireView().findViewById<View>(R.id.tvDisagree).performClick()
        // After the first disagree, the dialog is still showing and only its tips text has
        // changed.
        assertTrue(agreement.dialog!!.isShowing)
        assertNotEquals(before, tips.text.toString())
        agreement.requireView().findViewById<View>(R.id.tvDisagree).performClick()
        // The idle runs the work the second tap posted, which finishes the splash.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.isFinishing)
        // A null here means the login screen was never started.
        assertNull(shadowOf(splash).nextStartedActivity)
    }
}
