/*
 * Applies a draw result, then spins the wheel. It sets targetIndex, decrements todayLeftNumber
 * with a floor of zero, copies timeSlot, and animates for 2000 ms from animFrom to three rounds of
 * eight plus the target; for example, targetIndex 5 ends at 29. SignAnimationEndListener receives
 * SignLuckResultAction, and luckBean must be non-null.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.animation.ValueAnimator
import com.jallenia.videoduoduo.bean.GetLuckBean

class SignLuckResultHandler(private val activity: SignActivity) : (GetLuckBean) -> Unit {

    override fun invoke(bean: GetLuckBean) {
        activity.targetIndex = bean.index
        activity.luckBean!!.todayLeftNumber--
        activity.luckBean!!.timeSlot = bean.timeSlot

        if (activity.luckBean!!.todayLeftNumber < 0) {
            activity.luckBean!!.todayLeftNumber = 0
        }

        // 每圈 8 个奖品
        val totalSteps = activity.loops * 8 + activity.targetIndex
        val values = intArrayOf(activity.animFrom, totalSteps)

        val onDrawEnd = SignLuckResultAction(activity, bean)
        val animator = ValueAnimator.ofInt(*values)
            .setDuration(2000)
        animator.addUpdateListener(SignAnimationUpdateListener(activity))
        animator.addListener(SignAnimationEndListener(activity, onDrawEnd))
        animator.start()
    }

}
