/*
 * Click listener that, in mode 0 only, passes the LoadingDialog held in extra to the callback held
 * in payload.
 */
package com.jallenia.videoduoduo.util

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import dialogs.LoadingDialog

/** 按 mode 分发点击：0 为签到回调，其余交给货币单位页处理。 */
class MultiTargetClickListener(
    private val mode: Int,
    private val extra: KeyEvent.Callback,
    private val payload: Any,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            // The roles are reversed from MultiActionClickListener: here the callback is payload
            // and the dialog is extra.
            0 -> (payload as (LoadingDialog) -> Unit)(extra as LoadingDialog)
        }
    }
}
