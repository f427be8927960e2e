package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.EditText
import dialogs.LoadingDialog

class LoanOrDialogClickListener(
    dismissedDialog: View.OnCreateContextMenuListener,
    afterDismiss: Any,
    type: Int
) : View.OnClickListener {

    private val mType: Int = type
    private val mDismissedDialog: View.OnCreateContextMenuListener = dismissedDialog
    private val mAfterDismiss: Any = afterDismiss
    /**
     * Type 0 dismisses the dialog before running the callback. Other types need mAfterDismiss to be an
     * EditText and mDismissedDialog a LoanFragment, or the cast throws.
     */
    override fun onClick(v: View?) {
        when (mType) {
            0 -> {
                (mDismissedDialog as LoadingDialog).dismiss()
                (mAfterDismiss as () -> Unit).invoke()
            }
        }
    }
}
