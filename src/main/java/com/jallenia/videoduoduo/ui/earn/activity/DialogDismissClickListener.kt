package com.jallenia.videoduoduo.ui.earn.activity

import android.app.Dialog
import android.view.View
import com.ralterix.android.tools.redenvelope.RewardDialogUtils

/**
 * Index 0 dismisses directly; any other index passes the dialog and clicked view to
 * RewardDialogUtils.dismissPressed.
 */
class DialogDismissClickListener(private val dialog: Dialog, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {

        when(index){
            0 -> {
                dialog.dismiss()
            }
            else -> {
                RewardDialogUtils.dismissPressed(dialog, v)
            }
        }
    }
}
