/*
 * Robolectric tests of the tools library. Before each test, a tourist is registered with the
 * BackendServer, the token is decrypted from the reply and passed to Tools.init. Screens are
 * opened in one of two ways: started replays the start intent, and host adds a fragment to a bare
 * AppCompatActivity. The tests then click views and read TextViews. Replies from the server arrive
 * on the main looper, so waitFor runs that looper for up to 10 s. The envelope test replaces the
 * shared toolsClock with fixed times and resets it to LocalDateTime::now at the end.
 */
package com.ralterix.android.tools

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.csxa.freevideo.R
import com.google.gson.JsonParser
import com.jallenia.videoduoduo.net.AesCipher
import com.ralterix.android.tools.bmi.BMILibActivity
import com.ralterix.android.tools.calendar.CalendarFragment
import com.ralterix.android.tools.calendar.FestivalFragment
import com.ralterix.android.tools.common.NetWorkWifiBean
import com.ralterix.android.tools.common.Tools
import com.ralterix.android.tools.netlib.IpActivity
import com.ralterix.android.tools.netlib.lookupIpAddressCity
import com.ralterix.android.tools.redenvelope.LunchTimeActivity
import com.ralterix.android.tools.redenvelope.SleepTimeActivity
import com.ralterix.android.tools.widget.joke.JokeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import server.assetProperty
import server.toolsClock
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale

// The tools library needs only what the host hands Tools.init, so a plain Application hosts it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test, so each one registers a new tourist and calls Tools.init again.
     */
    @Before
    fun start() {
        // The path is appended directly to the returned base URL, so that URL has to end in a
        // slash.
        val url = BackendServer.start()
        // A synchronous POST with an empty form; body!! throws NullPointerException when the
        // response has no body.
        val body = OkHttpClient().newCall(Request.Builder().url(url + "user/registerTourist").post(FormBody.Builder().build()).build())
            .execute().body!!.string()
        // The reply is decrypted with the requestKey from project.properties, then the token is
        // read at data.token; any missing level throws.
        val token = JsonParser.parseString(AesCipher.decrypt(body, assetProperty("project.properties", "requestKey")))
            .asJsonObject["data"].asJsonObject["token"].asString
        Tools.init(app, token, "2.0.1", "test", "1001", "freevideo_android")
    }

    /** Runs the main looper until [done] holds: answers from the stand-in come back on it. */
    private fun waitFor(done: () -> Boolean) {
        // waitFor returns quietly on timeout, and the caller's next assertion reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Follows the start the way the system would and brings the started screen up. */
    private inline fun <reified T : Activity> started(start: () -> Unit): T {
        start()
        // The intent the start just queued is taken off the queue and used to build the screen and
        // set it up.
        return Robolectric.buildActivity(T::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun bmiOfHeightAndWeight() {
        val bmi = started<BMILibActivity> { BMILibActivity.startActivity(app, R.layout.activity_watch_bmi) }
        bmi.findViewById<TextView>(R.id.et_height).text = "175"
        bmi.findViewById<TextView>(R.id.et_weight).text = "70"
        bmi.findViewById<TextView>(R.id.btn_bmi_calculate).performClick()
        // Worked example: 70 / 1.75² = 70 / 3.0625 ≈ 22.857, shown as 22.9, which lands in the
        // second grade.
        assertEquals("22.9" to "正常", bmi.text(R.id.tv_bmi_value) to bmi.text(R.id.tv_bmi_level))
        // 18.4 gives the first grade, while 18.5, 24.0 and 28.0 each give the next one, so every
        // lower bound is inclusive.
        assertEquals(listOf("偏瘦", "正常", "超重", "肥胖"), listOf(18.4, 18.5, 24.0, 28.0).map { BMILibActivity.grade(it) })
        // With the weight cleared, the click shows a toast instead of a result.
        bmi.findViewById<TextView>(R.id.et_weight).text = ""
        bmi.findViewById<TextView>(R.id.btn_bmi_calculate).performClick()
        assertEquals("请输入正确的身高和体重", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Returns the reward text of the new dialog and closes it with its OK button. If no new dialog
     * appears, it returns the latest toast text.
     */
    private fun openEnvelope(screen: Activity): String {
        // The toast count and dialog from before the click are saved, so an older toast or dialog
        // is never taken as the answer.
        val toasts = ShadowToast.shownToastCount()
        val dialog = ShadowDialog.getLatestDialog()
        screen.findViewById<TextView>(R.id.btn_envelope_open).performClick()
        // Waits until a new dialog or one more toast appears. On timeout it falls through and
        // returns the latest toast.
        waitFor { ShadowDialog.getLatestDialog() != dialog || ShadowToast.shownToastCount() > toasts }
        val shown = ShadowDialog.getLatestDialog()
        // The same dialog reference as before means the click was answered with a toast.
        if (shown == dialog) return ShadowToast.getTextOfLatestToast()
        return shown.findViewById<TextView>(R.id.tv_envelope_reward).text.toString()
            .also { shown.findViewById<TextView>(R.id.btn_envelope_ok).performClick() }
    }

    @Test
    fun lunchAndBedtimeEnvelopesPayOnceWithinTheirHours() {
        // Fixes the tools clock at noon today.
        toolsClock = { LocalDate.now().atTime(12, 0) }
        val lunch = started<LunchTimeActivity> { LunchTimeActivity.startActivity(app, false, false) }
        // The first opening pays; a second opening on the same day is refused.
        assertEquals("+300金币", openEnvelope(lunch))
        assertEquals("今天的午时红包已经领过了", openEnvelope(lunch))
        val sleep = started<SleepTimeActivity> { SleepTimeActivity.startActivity(app, false, false) }
        // At 12:00 the bedtime envelope is outside its 21:00-24:00 window.
        assertEquals("睡前红包每天 21:00-24:00 开放", openEnvelope(sleep))
        toolsClock = { LocalDate.now().atTime(22, 30) }
        // 22:30 falls inside the window, so the bedtime envelope now pays even though lunch was
        // already claimed.
        assertEquals("+200金币", openEnvelope(sleep))
        toolsClock = LocalDateTime::now
    }

    private fun host(fragment: Fragment): Fragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so requireView works straight after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun calendarShowsTodayAndTheNextFestival() {
        val calendar = host(CalendarFragment.newInstance()).requireView()
        // Today's date in the pattern the screen uses is compared with the shown date.
        assertEquals(SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(Date()),
            calendar.findViewById<TextView>(R.id.tv_calendar_date).text.toString())
        val festival = host(FestivalFragment.newInstance()).requireView()
        // The label shown has to match the first entry of upcoming for the current date, with a
        // count of 1.
        assertEquals(FestivalFragment.upcoming(Calendar.getInstance(), 1)[0].first,
            festival.findViewById<TextView>(R.id.tv_next_festival).text.toString())
        // Lunar festivals come from the Chinese calendar; the year turns over to New Year's Day.
        fun next(y: Int, m: Int, d: Int) = FestivalFragment.upcoming(Calendar.getInstance().apply { set(y, m - 1, d) }, 1)[0]
            .let { it.first to SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(it.second.time) }
        // next takes a one-based month and subtracts one because Calendar months start at zero.
        // From 15 February the lunar New Year on the 17th comes next.
        assertEquals("春节" to "2026-02-17", next(2026, 2, 15))
        // From 26 December the search crosses into the next year and finds 1 January.
        assertEquals("元旦" to "2026-01-01", next(2025, 12, 26))
    }

    @Test
    fun jokeLoadsAndChanges() {
        val view = host(JokeFragment.newInstance()).requireView()
        val content = view.findViewById<TextView>(R.id.tv_joke_content)
        // Waits for the first joke to arrive, then makes sure it is not the load-failure text.
        waitFor { content.text.isNotEmpty() }
        val first = content.text.toString()
        assertNotEquals("笑话加载失败，换一个试试", first)
        view.findViewById<TextView>(R.id.tv_joke_next).performClick()
        // If the same joke came back, this wait times out and the assertion below fails.
        waitFor { content.text.toString() != first }
        assertNotEquals(first, content.text.toString())
    }

    @Test
    fun ipLooksUpToItsCity() {
        val screen = Robolectric.buildActivity(IpActivity::class.java).setup().get()
        screen.findViewById<TextView>(R.id.et_other).text = "114.114.114.114"
        screen.findViewById<TextView>(R.id.btn_ip_query).performClick()
        // The city field fills in once the lookup answer reaches the main looper.
        waitFor { screen.text(R.id.tv_city).isNotEmpty() }
        assertEquals("114.114.114.114" to "中国-江苏-南京 : 电信", screen.text(R.id.tv_ip) to screen.text(R.id.tv_city))
        // The Wi-Fi lookup shows the address it looked up, not what was typed.
        val tvIp = TextView(app)
        val tvCity = TextView(app)
        // Runs the lookup on Dispatchers.IO. The unnamed TextView in the middle is passed but
        // never checked.
        GlobalScope.launch(Dispatchers.IO) { lookupIpAddressCity(NetWorkWifiBean("223.5.5.5"), tvIp, TextView(app), tvCity) }
        waitFor { tvCity.text.isNotEmpty() }
        // The IP field shows the address from the NetWorkWifiBean.
        assertEquals("223.5.5.5" to "中国-浙江-杭州 : 阿里云", tvIp.text.toString() to tvCity.text.toString())
    }
}
