package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View

/** The close button of a dialog the screens build by hand: the click dismisses it. */
class DismissOnClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
