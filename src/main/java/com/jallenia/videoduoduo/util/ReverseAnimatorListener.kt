/*
 * Snaps the watched animator back to its start when it ends. The first end sets its duration to 0
 * and reverses it. That reversal's own end then sees a duration of 0 and does nothing, so the snap
 * happens only once.
 */
package com.jallenia.videoduoduo.util

import android.animation.Animator
import android.animation.ObjectAnimator

class ReverseAnimatorListener(animator: ObjectAnimator) : Animator.AnimatorListener {

    private val reverseAnimator: ObjectAnimator = animator
    override fun onAnimationRepeat(animation: Animator?) { }

    override fun onAnimationEnd(animation: Animator?) {
        reverseAnimator?.let {
            if (it.getDuration() != 0L) {
                it.setDuration(0)
                it.reverse()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator?) { }

    override fun onAnimationStart(animation: Animator?) { }

}
