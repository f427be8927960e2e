package com.jallenia.videoduoduo

import android.app.Activity
import android.os.Looper
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.ralterix.android.ad.activity.LocalRewardActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import session.UserSession
import java.time.Duration

/** What the screen tests share: a new guest on the server stand-in, waiting, reward videos. */
object ScreenTestKit {
    /** Registers a guest as the app does on first start and keeps the login. */
    fun newGuest(): LoginInfoBean {
        val login = (runBlocking { execute { api.doRegisterTourist(HashMap()) } } as Result.Success<LoginInfoBean>).data
        UserSession.saveLoginInfo(login)
        return login
    }

    /** Lets the main thread run (the clock moving on) until the condition holds. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** Plays to its end the reward video the activity just started. */
    fun watchRewardVideo(activity: Activity) {
        waitFor { shadowOf(activity).peekNextStartedActivity()?.component?.className == LocalRewardActivity::class.java.name }
        Robolectric.buildActivity(LocalRewardActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
    }
}
