package com.jallenia.videoduoduo.ui.earn.activity

import android.view.View
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.GameTests
import com.jallenia.videoduoduo.GameTests.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The five open-red-packet slots against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoveRedActivityTest {
    @Test
    fun eachSlotOpensThroughAVideoUntilTheFiveAreDone() {
        GameTests.newUser()
        val activity = Robolectric.buildActivity(RemoveRedActivity::class.java).setup().get()
        // Opening the screen opens the first slot; each next one comes from the dialog's video.
        // Each pays what its slot shows, in yuan (10000 gold each).
        val shown = listOf("0.3", "0.5", "0.8", "1", "2")
        for (n in 1..5) {
            // The dialog must be showing and display this slot's amount before it is tapped.
            waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<TextView>(R.id.tv_money_hot).text.toString() == shown[n - 1] } == true }
            val dialog = ShadowDialog.getLatestDialog()
            // continuityNumber must have reached the slot number, so the tap opens this slot and
            // not the one before it.
            waitFor { activity.continuityNumber == n }
            dialog.findViewById<View>(R.id.iv_open).performClick()
            // The fifth slot is the last one, so no video follows it.
            if (n < 5) GameTests.watchRewardVideo(activity)
        }
        // 0.3 + 0.5 + 0.8 + 1 + 2 = 4.6 yuan, and 4.6 × 10000 = 46000 gold.
        assertEquals(46000, GameTests.point())
        val slots = with(activity.mDataBinding) { listOf(item1Binding, item2Binding, item3Binding, item4Binding, item5Binding) }
        // Every slot shows its opened layout.
        slots.forEach { assertEquals(View.VISIBLE, it.root.findViewById<View>(R.id.ll_opened).visibility) }
        // Each slot's label is its amount followed by the yuan sign.
        assertEquals(shown.map { it + "元" }, slots.map { it.root.findViewById<TextView>(R.id.tv_item1).text.toString() })
    }
}
