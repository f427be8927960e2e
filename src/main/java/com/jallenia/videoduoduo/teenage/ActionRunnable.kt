package com.jallenia.videoduoduo.teenage

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Picks an action by actionId: 0 shows the keyboard for a TeenageLockScreenActivity. A target of
 * the wrong type throws ClassCastException.
 */
class ActionRunnable(val actionId: Int, val target: Any) : Runnable {
    override fun run() {
        when(actionId) {
            0 -> {
                val activity = target as TeenageLockScreenActivity
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activity.mDataBinding.pwdInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

}
