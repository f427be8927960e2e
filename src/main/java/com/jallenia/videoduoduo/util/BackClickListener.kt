package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import dialogs.LoadingDialog

class BackClickListener(backMode: Int, dismissedDialog: Any, afterDismiss: Any) : View.OnClickListener {

    private val backMode: Int = backMode
    private val dismissedDialog: Any = dismissedDialog
    private val afterDismiss: Any = afterDismiss
    /**
     * backMode decides the casts. For 0 and 1, dismissedDialog is dismissed as a LoadingDialog first, then
     * afterDismiss runs with the dialog or with no argument. Other values pass dismissedDialog as the callback and
     * afterDismiss as the dialog.
     */
    override fun onClick(v: View?) {
        when (backMode) {
            0 -> {
                (dismissedDialog as LoadingDialog).dismiss()
                (afterDismiss as (Dialog) -> Unit).invoke(dismissedDialog)
            }
            1 -> {
                (dismissedDialog as LoadingDialog).dismiss()
                (afterDismiss as () -> Unit).invoke()
            }
        }
    }
}
