/*
 * Opens MedalActivity for a new user and waits until each of its three grids holds three medals.
 * The first new-user medal is claimed through a reward video, which pays 200 gold. The result
 * dialog's double button then runs a second video that brings the balance to 400. Meanwhile
 * today's challenges stay locked, because no video has been watched.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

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

/** The medal hall against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MedalActivityTest {
    @Test
    fun aFinishedMedalIsReceivedAndDoubled() {
        GameTests.newUser()
        val activity = Robolectric.buildActivity(MedalActivity::class.java).setup().get()
        val grids = with(activity.mDataBinding) { listOf(rvNewUser, rvTodayChallenge, rvAccumulate) }
        waitFor { grids.all { (it.adapter?.itemCount ?: 0) == 3 } }
        // A lambda, so every call finds the holder again after the grid rebinds.
        val receive = { grids[0].findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_receive) }
        waitFor { receive().text == "可领取" }
        // Today's challenges wait for watched videos, so they are still locked.
        assertEquals(View.GONE, grids[1].findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_receive).visibility)

        receive().performClick()
        GameTests.watchRewardVideo(activity)
        val dialog = GameTests.dialogWith("+200")
        waitFor { receive().text == "已领取" }
        assertEquals(200, GameTests.point())
        dialog.findViewById<View>(R.id.tv_double).performClick()
        GameTests.watchRewardVideo(activity)
        // The double adds another 200, bringing the balance from 200 to 400.
        waitFor { GameTests.point() == 400 }
    }
}
