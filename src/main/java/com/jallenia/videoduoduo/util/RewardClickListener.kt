/*
 * Click listener that, in mode 0, runs the reward callback and then dismisses the dialog; if the
 * callback throws, the dialog stays open.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View


class RewardClickListener(
    private val onReward: () -> Unit,
    private val dialog: Dialog,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                onReward()
                dialog.dismiss()
            }
        }
    }
}
