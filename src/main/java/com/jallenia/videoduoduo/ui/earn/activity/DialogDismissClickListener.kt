/*
 * Click listener that dismisses the dialog it was built with when its index is 0; any other index
 * makes the click do nothing.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.view.View

/**
 * Index 0 dismisses directly.
 */
class DialogDismissClickListener(private val dialog: Dialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when(index){
            0 -> {
                dialog.dismiss()
            }
        }
    }
}
