package com.jallenia.videoduoduo

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.util.MMKVUtil
import com.ralterix.android.ad.activity.LocalRewardActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.BackendServer
import session.UserSession
import java.time.Duration

/** What the game screens' tests share: a new guest on the server stand-in, waiting, reward videos. */
object GameTests {
    fun newUser(): LoginInfoBean {
        BackendServer.start()
        // The store outlives a test within the run, so the games' own keys start empty.
        listOf("step_today", "step_days", "step_stamp", "step_count_date", "today_step_number", "cache_history_step", "gua_intro_shown", "RewardVideoTimes")
            .forEach { MMKVUtil.mmkv.removeValueForKey(it) }
        val login = (runBlocking { execute { api.doRegisterTourist(HashMap()) } } as Result.Success).data
        MMKVUtil.put("token", login.token)
        UserSession.saveLoginInfo(login)
        return login
    }

    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /** The latest dialog once it shows the text. */
    fun dialogWith(text: String): Dialog {
        waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && text in allText(it) } == true }
        return ShadowDialog.getLatestDialog()
    }

    private fun allText(dialog: Dialog): String {
        val texts = StringBuilder()
        fun walk(v: android.view.View) {
            if (v is android.widget.TextView) texts.append(v.text).append('\n')
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        dialog.window?.decorView?.let { walk(it) }
        return texts.toString()
    }

    /** Plays the reward video activity started from activity to its end, which grants the reward. */
    fun watchRewardVideo(activity: Activity) {
        var video: android.content.Intent? = null
        // Other screens the activity started meanwhile (an interstitial ad) are passed over.
        waitFor {
            video = shadowOf(activity).nextStartedActivity
            video?.component?.className == LocalRewardActivity::class.java.name
        }
        Robolectric.buildActivity(LocalRewardActivity::class.java, video).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
    }

    fun point(): Int = runBlocking { (execute { api.getPointInfo(1) } as Result.Success).data.point }
}
