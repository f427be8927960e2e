/*
 * Follows a scratch card from the tab in MainActivity to GuaGuaDetailActivity and back. The test
 * waits for the tab's list of six cards, clicks the first one, and captures the click as an
 * intent. That intent is replayed into a new activity, so its reward-interval extra reaches the
 * detail screen. The card is scratched with synthetic touch events, and the gold shown is checked
 * against the change in the server balance and against the interval's bounds. The server then
 * marks the card with status -1, and the tab's lock overlay and toast refuse a second scratch.
 */
package com.jallenia.videoduoduo.ui.tab.guagua

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.GameTests.waitFor
import com.jallenia.videoduoduo.net.Result
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.net.execute
import com.jallenia.videoduoduo.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The scratch-card tab in the main screen and a card scratched, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class GuaGuaTest {
    @Test
    fun aCardFromTheTabIsScratchedAndPaysWithinItsInterval() {
        GameTests.newUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.selectGuaGuaTab()
        val tab = main.supportFragmentManager.findFragmentByTag(GuaGuaFragment::class.java.name) as GuaGuaFragment
        // Six cards with the mask gone mean the list has loaded; the next wait is for RecyclerView
        // to lay out a holder at position 0.
        waitFor { tab.mDataBinding.rvCards.adapter?.itemCount == 6 && tab.mDataBinding.llMask.visibility == View.GONE }
        waitFor { tab.mDataBinding.rvCards.findViewHolderForAdapterPosition(0) != null }
        // The banner rolls the server's winners.
        waitFor { (tab.mDataBinding.usersBanner as View).findViewById<TextView>(R.id.tv_name)?.text?.contains("***") == true }
        tab.mDataBinding.rvCards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(GuaGuaDetailActivity::class.java.name, open.component!!.className)
        // The interval arrives as an Integer ArrayList extra; 50 and 300 are the bounds the detail
        // screen prints and the payout must fall within.
        assertEquals(arrayListOf(50, 300), open.getIntegerArrayListExtra("extraRewardInterval"))

        // Building the activity from the captured intent gives the detail screen exactly the
        // extras the tab sent.
        val card = Robolectric.buildActivity(GuaGuaDetailActivity::class.java, open).setup().get()
        // The first visit shows the rules; their button closes them.
        waitFor { card.introDialog?.isShowing == true }
        // The rules dialog must be closed before scratching, or it would stay over the card.
        card.introDialog!!.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("刮开必得50~300金币", card.getBinding().tvInterval.text.toString())
        val before = GameTests.point()
        scratch(card.getBinding().scratchView)
        waitFor { card.getBinding().tvResult.text.isNotEmpty() }
        // The payout is read as the change in the server balance. For example, 120 gold must
        // appear as 120 followed by the unit text, and must lie within 50..300.
        val gold = GameTests.point() - before
        assertEquals("${gold}金币", card.getBinding().tvResult.text.toString())
        assert(gold in 50..300)
        GameTests.dialogWith("+$gold")
        // The card list is read straight from the server, not from the tab's adapter.
        val cards = runBlocking { (execute { api.getScratchCardList() } as Result.Success).data.scratchCardParams }
        // Status -1 on the first card is the server's mark that it has been scratched.
        assertEquals(-1, cards[0].status)

        // The scratched card waits for the next day.
        waitFor { (tab.mDataBinding.rvCards.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.v_lock)?.visibility) == View.VISIBLE }
        tab.mDataBinding.rvCards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("这张卡已刮过，等待刷新", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Sweeps the view in a zigzag. After a down at the top-left corner, 40 moves alternate between
     * the right edge (odd i) and the left edge (even i), while y steps down a fortieth of the
     * height each time. Move 20 therefore sits at x 0 and y at half the height. The up comes at 41
     * ms; a view with zero size would keep every point at the origin.
     */
    private fun scratch(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        for (i in 1..40) {
            val x = if (i % 2 == 0) 0f else view.width.toFloat()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, view.height * i / 40f, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 41, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }
}
