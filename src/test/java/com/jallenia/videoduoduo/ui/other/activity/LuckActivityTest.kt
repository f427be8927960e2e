/*
 * Checks the lucky-wheel screen with Robolectric against the backend that GameTests sets up,
 * reaching it from the wallet tab's task row the way a user does. @Before creates a user, marks
 * today's sign-in and guardian prompt as done, taps the type-11 task and builds the LuckActivity
 * that tap started, then waits for ten spins left. The tests fix the server's roll by replacing
 * luckRoll. They spin through spin() and check the count label, the gold, the highlighted cell and
 * the server's turntable data. @After puts the original roll back and closes MainActivity.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import clickstate.LastClick
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.GameTests.waitFor
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.jallenia.videoduoduo.util.MMKVUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.luckRoll

/** The lucky wheel, opened from its row on the wallet tab, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LuckActivityTest {
    /**
     * Kept so close() can take MainActivity and its fragments through destroy.
     */
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var controller: ActivityController<LuckActivity>
    /**
     * Read through the controller each time, so it stays valid after pause and resume.
     */
    private val activity get() = controller.get()
    /**
     * The label shows either the spins left or, once they are used up, an mm:ss countdown.
     */
    private val luckNum get() = activity.luckNum.text.toString()
    /**
     * Saves the server's original roll so close() can restore it after a test replaces it.
     */
    private val fairRoll = luckRoll

    @Before
    fun open() {
        GameTests.newUser()
        // Signed in already, so the screens' sign-ins add no gold while they load.
        runBlocking { execute { api.signIn(1) } }
        // The guardian prompt was shown today.
        MMKVUtil.put("KEY_SHOW_DIALOG_TIME", System.currentTimeMillis())
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Picks the wallet tab by its fragment class name.
        main.get().switchToTab(MainActivity.TABS.indexOfFirst { it.second == WalletFragment::class.java.name })
        val wallet = main.get().supportFragmentManager.fragments.filterIsInstance<WalletFragment>().single()
        waitFor { wallet.mDataBinding.rvTask.adapter != null }
        // Runs pending main-thread work so the rows are laid out and have view holders.
        shadowOf(Looper.getMainLooper()).idle()
        // The row of task type 11 holds the action that opens the wheel.
        val row = wallet.taskAdapter.data.indexOfFirst { it.type == 11 }
        wallet.mDataBinding.rvTask.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.tv_action).performClick()
        // Pulls started intents one by one until LuckActivity's turns up. first throws if the
        // sequence ends without it.
        val started = generateSequence { shadowOf(main.get()).nextStartedActivity }.first { it.component?.className == LuckActivity::class.java.name }
        controller = Robolectric.buildActivity(LuckActivity::class.java, started).setup()
        // A new user starts the day with ten spins.
        waitFor { luckNum == "剩余10次" }
    }

    // Closed, so its tabs leave EventBus.
    @After
    fun close() {
        // Restored so a fixed roll does not carry into other tests.
        luckRoll = fairRoll
        main.pause().stop().destroy()
    }

    private fun spin() {
        // Cleared before every tap, so repeated spins are not treated as one click.
        LastClick.lastViewHash = 0
        // The click goes to the text view's parent, so the parent's listener runs.
        activity.findViewById<TextView>(R.id.tv_des_item8).let { (it.parent as View).performClick() }
    }

    @Test
    fun spinStopsOnTheCellTheServerDrewAndPaysIt() {
        // The server's roll lands on cell 2: 2000 gold.
        luckRoll = { 0.65 }
        val start = GameTests.point()
        spin()
        // One spin takes the count from 10 to 9.
        waitFor { luckNum == "剩余9次" }
        GameTests.dialogWith("+2000")
        assertEquals(start + 2000, GameTests.point())
        assertEquals(2, activity.selectedIndex)
        // Only the cell at index 2 shows its iv_luck mark.
        assertEquals(listOf(2), activity.itemViews.indices.filter { activity.itemViews[it].findViewById<View>(R.id.iv_luck).visibility == View.VISIBLE })
        val luck = runBlocking { (execute { api.getTurntableData(1) } as Result.Success).data }
        // The server agrees with the screen: nine spins left.
        assertEquals(9, luck.todayLeftNumber)
        // The progress label shows the user's phone fragments out of 100, as the server reports
        // them.
        assertEquals("${luck.mobileFragment}/100", activity.mDataBinding.tvProgress.text.toString())
    }

    @Test
    fun afterThreeDrawsTheNextChanceIsCountedDown() {
        // For n = 0..3, each step waits for the label to leave 10, 9, 8 and then 7 spins left.
        repeat(4) { n ->
            spin()
            waitFor { luckNum != "剩余${10 - n}次" }
        }
        waitFor { Regex("\\d\\d:\\d\\d").matches(luckNum) }
        // The fourth spin is followed by a one-minute countdown. Any reading from 01:00 down to
        // 00:50 passes.
        assertTrue(luckNum, luckNum == "01:00" || luckNum.startsWith("00:5"))
    }

    @Test
    fun aNewDaySignsInAndRulesAndRedeemShow() {
        // Sets the private lastDate to a past day, so the next resume treats it as a new day.
        LuckActivity::class.java.getDeclaredField("lastDate").apply { isAccessible = true }.set(activity, "2000-01-01")
        // Pause then resume makes the activity check the date again, and it signs in for the new
        // day.
        controller.pause().resume()
        waitFor { runBlocking { (execute { api.getCenterInfo() } as Result.Success).data.signed } == 1 }
        activity.mDataBinding.ivRule.performClick()
        GameTests.dialogWith("手机碎片即可兑换")
        activity.mDataBinding.tvDuihuan.performClick()
        // The redeem dialog reports 0 out of 100 fragments collected.
        GameTests.dialogWith("已集齐0/100个手机碎片")
    }
}
