/*
 * Handles a successful draw. It records the won tile and takes one chance off both the daily and
 * in-hand counts, floored at 0. It copies the server's countdown and fragment count into luckData,
 * then spins the wheel for 2 s. Frames go to AnimatorUpdateDispatcher, and LuckDrawEndCallback
 * runs when the spin ends.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.animation.ValueAnimator
import com.jallenia.videoduoduo.bean.GetLuckBean

internal class LuckActivityDrawCallback(private val activity: LuckActivity) :
    (GetLuckBean) -> Unit {
    override fun invoke(it: GetLuckBean) {
        activity.selectedIndex = it.index!!
        //抽成功后-1次，更新下语句
        activity.luckData!!.todayLeftNumber = activity.luckData!!.todayLeftNumber!! - 1
        activity.luckData!!.remainNumber = activity.luckData!!.remainNumber!! - 1
        //倒计时也要更新
        activity.luckData!!.timeSlot = it.timeSlot!!
        activity.luckData!!.mobileFragment = it.mobileFragment!!
        if (activity.luckData!!.todayLeftNumber < 0) {
            activity.luckData!!.todayLeftNumber = 0
        }
        if (activity.luckData!!.remainNumber < 0) {
            activity.luckData!!.remainNumber = 0
        }

        val callback: () -> Unit = LuckDrawEndCallback(activity, it)

        // Ends after cycles full laps on the won tile: from rotation 0 with index 2, the animation
        // runs 0 → 26.
        val valueAnimator: ValueAnimator = ValueAnimator.ofInt(
            activity.rotation,
            activity.selectedIndex + activity.cycles * 8
        )
            .setDuration(2000)
        valueAnimator.addUpdateListener(AnimatorUpdateDispatcher(activity, 0))
        valueAnimator.addListener(
            LuckActivityAnimEndListener(
                activity,
                callback
            )
        )
        valueAnimator.start()
    }
}
