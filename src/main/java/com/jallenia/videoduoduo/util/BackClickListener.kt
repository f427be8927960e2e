package com.jallenia.videoduoduo.util

import android.app.Dialog
import android.view.View
import dialogs.LoadingDialog

class BackClickListener(func1: Int, newFunc1: Any, newFunc2: Any) : View.OnClickListener {

    private val func1: Int = func1
    private val func2: Any = newFunc1
    private val func3: Any = newFunc2
    /**
     * func1 decides the casts. For 0 and 1, func2 is dismissed as a LoadingDialog first, then
     * func3 runs with the dialog or with no argument. Other values pass func2 as the callback and
     * func3 as the dialog.
     */
    override fun onClick(v: View?) {
        when (func1) {
            0 -> {
                (func2 as LoadingDialog).dismiss()
                (func3 as (Dialog) -> Unit).invoke(func2)
            }
            1 -> {
                (func2 as LoadingDialog).dismiss()
                (func3 as () -> Unit).invoke()
            }
        }
    }
}
