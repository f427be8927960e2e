package com.jallenia.videoduoduo.util

import android.view.View
import android.widget.EditText
import dialogs.LoadingDialog

class LoanOrDialogClickListener(
    func1: View.OnCreateContextMenuListener,
    func2: Any,
    type: Int
) : View.OnClickListener {

    private val mType: Int = type
    private val mFunc1: View.OnCreateContextMenuListener = func1
    private val mFunc2: Any = func2
    /**
     * Type 0 dismisses the dialog before running the callback. Other types need mFunc2 to be an
     * EditText and mFunc1 a LoanFragment, or the cast throws.
     */
    override fun onClick(v: View?) {
        when (mType) {
            0 -> {
                (mFunc1 as LoadingDialog).dismiss()
                (mFunc2 as () -> Unit).invoke()
            }
        }
    }
}
