/*
 * Mirrors the hidden password input on the lock screen as four masked digit slots and, once four
 * characters are present, checks them against the stored teenage-mode password. Each text change
 * first clears every slot and resets all four underline colours. It then puts one asterisk per
 * character and highlights the underline of the next slot to fill. A correct entry updates the
 * manager and closes the activity. A wrong one shows a toast and clears the input, which runs this
 * watcher again with length 0.
 */
package com.jallenia.videoduoduo.teenage

import android.text.Editable
import android.text.TextWatcher
import com.ralterix.android.tools.common.ext.toColor
import toast.ToastUtil

/**
 * Reads and writes the views in the given activity's mDataBinding directly, so it belongs on that
 * activity's pwdInput.
 */
class LockScreenTextWatcher(
    private val activity: TeenageLockScreenActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            val s = it.toString()
            val len = s.length
            val selectedColor = "#FF4C4C".toColor()
            val normalColor = "#D8D8D8".toColor()
            // Resetting every slot first lets each branch below set only what differs, so deleting
            // a character (say from 3 to 2) leaves no stale asterisk in slot 3.
            activity.mDataBinding.pwd1Text.text = ""
            activity.mDataBinding.pwd2Text.text = ""
            activity.mDataBinding.pwd3Text.text = ""
            activity.mDataBinding.pwd4Text.text = ""
            activity.mDataBinding.pwd1Line.setBackgroundColor(normalColor)
            activity.mDataBinding.pwd2Line.setBackgroundColor(normalColor)
            activity.mDataBinding.pwd3Line.setBackgroundColor(normalColor)
            activity.mDataBinding.pwd4Line.setBackgroundColor(normalColor)
            // The highlighted line marks the next slot to fill: with 2 characters, slots 1 and 2
            // show asterisks and pwd3Line takes selectedColor; at 4 no line is highlighted.
            when(len) {
                1 -> {
                    activity.mDataBinding.pwd1Text.text = "*"
                    activity.mDataBinding.pwd2Line.setBackgroundColor(selectedColor)
                }

                2 -> {
                    activity.mDataBinding.pwd1Text.text = "*"
                    activity.mDataBinding.pwd2Text.text = "*"
                    activity.mDataBinding.pwd3Line.setBackgroundColor(selectedColor)
                }
                3 -> {
                    activity.mDataBinding.pwd1Text.text = "*"
                    activity.mDataBinding.pwd2Text.text = "*"
                    activity.mDataBinding.pwd3Text.text = "*"
                    activity.mDataBinding.pwd4Line.setBackgroundColor(selectedColor)
                }
                4 -> {
                    activity.mDataBinding.pwd1Text.text = "*"
                    activity.mDataBinding.pwd2Text.text = "*"
                    activity.mDataBinding.pwd3Text.text = "*"
                    activity.mDataBinding.pwd4Text.text = "*"
                }

                else -> {
                    // Reached for length 0, as after the input is cleared, and for any length
                    // above 4, highlighting the first slot.
                    activity.mDataBinding.pwd1Line.setBackgroundColor(selectedColor)
                }
            }
            // Only a full four-character entry is checked; checkPassword accepts any input while
            // no password is stored.
            if (len == 4) {
                if (TeenageModeController.checkPassword(s)) {
                    // On success, use time is reset and saved, and the verified flag is set before
                    // the screen closes.
                    TeenageModeController.manager.apply {
                        appUseTime = 0L
                        saveAppUseTime()
                        passwordVerified = true
                        lockScreenShowing = false
                    }
                    activity.finish()
                } else {
                    ToastUtil.show("密码错误，请重新输入")
                    // Clearing the input fires this watcher again with length 0, which blanks the
                    // slots and highlights slot 1.
                    activity.mDataBinding.pwdInput.setText(null)
                }
            }
        }
    }
}
