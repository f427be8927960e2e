/*
 * Moves a single highlight across the sign activity's luck views on each animator frame.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import com.csxa.freevideo.R

class SignAnimationUpdateListener(
    val activity: SignActivity,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an integer animator, such as one made with ValueAnimator.ofInt.
        val num = animation.animatedValue as Int
        activity.apply {
            val view = luckViews[currentPosition]
            view.findViewById<ImageView>(R.id.iv_luck).visibility = View.GONE
            // Modulo 8 wraps the value into 0 to 7, so 11 lands on position 3; luckViews needs at
            // least eight entries.
            currentPosition = num % 8
            luckViews[currentPosition].findViewById<ImageView>(R.id.iv_luck).visibility =
                View.VISIBLE
        }
    }
}
