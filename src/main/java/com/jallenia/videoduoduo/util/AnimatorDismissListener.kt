/*
 * Stops the banner frame's animation through AnimUtil.cancelAnimation whenever the dialog this
 * listener is attached to is dismissed.
 */
package com.jallenia.videoduoduo.util

import android.content.DialogInterface
import android.widget.FrameLayout

class AnimatorDismissListener(
    private val frameBanner: FrameLayout
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        AnimUtil.cancelAnimation(frameBanner)
    }
}
