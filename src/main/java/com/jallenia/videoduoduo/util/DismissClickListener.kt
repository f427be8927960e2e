/*
 * Click listener that closes the given LoadingDialog on every click, with no mode switch.
 */
package com.jallenia.videoduoduo.util

import android.view.View
import dialogs.LoadingDialog

class DismissClickListener(
    private val dialog: LoadingDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
