/*
 * Click listener that dismisses the given dialog when mode is 0; any other mode leaves the click
 * without effect.
 */
package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View


class CloseClickListener(
    private val dialog: Dialog,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> dialog.dismiss()
        }
    }
}
