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

/** The five open-red-packet slots against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RemoveRedActivityTest {
    @Test
    fun eachSlotOpensThroughAVideoUntilTheFiveAreDone() {
        GameTests.newUser()
        val activity = Robolectric.buildActivity(RemoveRedActivity::class.java).setup().get()
        // Opening the screen opens the first slot; each next one comes from the dialog's video.
        for (n in 1..5) {
            val dialog = GameTests.dialogWith(listOf("0.01", "0.02", "0.03", "0.04", "0.05")[n - 1])
            waitFor { activity.continuityNumber == n }
            dialog.findViewById<View>(R.id.iv_open).performClick()
            if (n < 5) GameTests.watchRewardVideo(activity)
        }
        assertEquals(1500, GameTests.point())
        val slots = with(activity.mDataBinding) { listOf(item1Binding, item2Binding, item3Binding, item4Binding, item5Binding) }
        slots.forEach { assertEquals(View.VISIBLE, it.root.findViewById<View>(R.id.ll_opened).visibility) }
        assertEquals("0.3元", slots[0].root.findViewById<TextView>(R.id.tv_item1).text.toString())
    }
}
