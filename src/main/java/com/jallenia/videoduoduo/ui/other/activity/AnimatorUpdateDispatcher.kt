package com.jallenia.videoduoduo.ui.other.activity

import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import com.csxa.freevideo.R

class AnimatorUpdateDispatcher(
    val target: KeyEvent.Callback,   // LuckActivity
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Type 0 drives the lucky-draw highlight.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val activity = target as LuckActivity
                val value = animation.animatedValue as Int
                val items = activity.itemViews
                // Hides the icon on the old slot before moving the index, so only one slot shows
                // it at a time.
                items[activity.selectedIndex].findViewById<ImageView>(R.id.iv_luck).visibility = View.GONE
                // Wraps the animated value onto 8 slots, so 13 selects slot 5. itemViews must hold
                // at least 8 entries.
                activity.selectedIndex = value % 8
                items[activity.selectedIndex].findViewById<ImageView>(R.id.iv_luck).visibility = View.VISIBLE
            }
        }
    }

}
