/*
 * Starts endless scale, rotation and vertical bounce animations on views. The pulse and rotation
 * sets are kept in the shared animators map, keyed by view, so cancelAnimation or cancelAll can
 * stop them later. Each start method builds a fresh AnimatorSet and starts it before touching the
 * map.
 */
package com.jallenia.videoduoduo.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object AnimUtil {
    /**
     * Holds at most one set per view. Starting again on a view cancels and replaces that view's entry.
     */
    @JvmField
    val animators: HashMap<View, AnimatorSet> = HashMap<View, AnimatorSet>();

    /**
     * 取消指定view的动画
     * @param view the animated view
     */
    fun cancelAnimation(view: View) {
        // Removing the entry after cancelling keeps the map from holding on to the view. A view
        // with no entry is left untouched, and that includes any bounce, since bounces are never
        // stored.
        if (animators[view] != null) {
            animators[view]?.cancel();
            view.clearAnimation();
            animators.remove(view);
        }
    }

    /**
     * 取消所有动画
     */
    fun cancelAll() {
        for (item in animators.keys) {
            animators[item]?.cancel();
            item.clearAnimation();
        }
        // Clearing after the loop, not inside it, keeps the key set from changing while it is
        // being iterated.
        animators.clear();
    }

    /**
     * 播放脉冲动画
     */
    fun startPulse(view: View) {
        val animatorSet = AnimatorSet();
        // Scale goes from 1 to 1.1 and back in each 2000 ms cycle, so a 100 px view peaks near 110
        // px, and it repeats until cancelled.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        animatorX.duration = 2000;
        animatorY.duration = 2000;
        animatorX.repeatCount = ValueAnimator.INFINITE;
        animatorY.repeatCount = ValueAnimator.INFINITE;
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();

        // put returns the set stored earlier for this view, if there was one. Cancelling it stops
        // the older animation, so two sets don't drive the same properties.
        animators.put(view, animatorSet)?.cancel();
    }

    /**
     * Builds the same endless pulse as startPulse.
     */
    fun startPulseLoop(view: View) {
        val animatorSet = AnimatorSet();
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        animatorX.duration = 2000;
        animatorY.duration = 2000;
        animatorX.repeatCount = ValueAnimator.INFINITE;
        animatorY.repeatCount = ValueAnimator.INFINITE;

        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
        animators.put(view, animatorSet)?.cancel();
    }

    /**
     * 播放旋转动画
     */
    fun startRotation(view: View) {
        val animatorSet = AnimatorSet();
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        animator.duration = 3000;
        animator.repeatCount = ValueAnimator.INFINITE;
        // Linear timing keeps the speed steady across the wrap from 360 back to 0 at each 3000 ms
        // repeat. The listener acts only when the animator ends.
        animator.interpolator = LinearInterpolator();
        animator.addListener(ReverseAnimatorListener(animator));
        animatorSet.play(animator);
        animatorSet.start();
        animators.put(view, animatorSet)?.cancel();
    }

    fun startBounce(view: View, firstOffset: Float, secondOffset: Float) {
        val animatorSet = AnimatorSet()
        // Keyframes 0, first, 0, second, 0 over 3000 ms give two dips per cycle; for example -20
        // and -10 lift the view 20 px and then 10 px. This set is not stored in animators, so
        // cancelAnimation and cancelAll do not stop it.
        val animator = ObjectAnimator.ofFloat(
            view,
            "translationY",
            0f,
            firstOffset,
            0f,
            secondOffset,
            0f,
        )
        animator.duration = 3000;
        animator.repeatCount = ValueAnimator.INFINITE
        animatorSet.play(animator);
        animatorSet.start();
    }

}
