/*
 * Drives the password screen's four masked slots from the hidden input and, at four characters,
 * acts on the activity's modeType. The slots are drawn as on the lock screen: clear all, put one
 * asterisk per character, highlight the next slot's underline. Mode 1 checks the stored password
 * and turns teenage mode on. Mode 0 runs a set-then-confirm flow, using the activity's
 * firstPassword as state shared between calls. Any other mode checks the password and turns the
 * mode off, resetting the manager's flags and notifying listeners. Each failure shows a toast and
 * clears the input, which runs this method again with length 0.
 */
package com.jallenia.videoduoduo.teenage

import android.text.Editable
import android.text.TextWatcher
import com.ralterix.android.tools.common.ext.toColor
import toast.ToastUtil

class PasswordTextWatcher(
    private val activity: TeenagePasswordActivity
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            val s = it.toString()
            val len = s.length
            val selectedColor = "#FF4C4C".toColor()
            val normalColor = "#D8D8D8".toColor()
            // Clearing every slot first means shrinking the text, say from 3 to 2 characters,
            // leaves no stale asterisk behind.
            activity.mDataBinding.pwd1Text.text = ""
            activity.mDataBinding.pwd2Text.text = ""
            activity.mDataBinding.pwd3Text.text = ""
            activity.mDataBinding.pwd4Text.text = ""
            activity.mDataBinding.pwd1Line.setBackgroundColor(normalColor)
            activity.mDataBinding.pwd2Line.setBackgroundColor(normalColor)
            activity.mDataBinding.pwd3Line.setBackgroundColor(normalColor)
            activity.mDataBinding.pwd4Line.setBackgroundColor(normalColor)
            // With 3 characters, slots 1 to 3 show asterisks and pwd4Line gets selectedColor; at 4
            // nothing is highlighted.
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
                    // Covers length 0 and any length above 4.
                    activity.mDataBinding.pwd1Line.setBackgroundColor(selectedColor)
                }
            }
            if (len == 4) {
                when(activity.modeType) {
                    1 -> {   // 开启：输入密码
                        // checkPassword returns true when no password is stored, so in that case
                        // mode 1 enables the mode with any four characters.
                        if (TeenageModeController.checkPassword(s)) {
                            TeenageModeController.enableTeenageMode()
                            ToastUtil.show("青少年模式已开启")
                            activity.finish()
                        } else {
                            ToastUtil.show("密码错误，请重新输入")
                            activity.mDataBinding.pwdInput.setText(null)
                        }
                    }
                    0 -> {  // 首次开启：确认密码
                        // The first full entry is only stored: the title and notice switch to the
                        // confirm step and the input is cleared, so the next four characters reach
                        // the else branch.
                        if (activity.firstPassword.isEmpty()) {
                            activity.firstPassword = s
                            activity.mDataBinding.noticeText.text = "确认密码后即可开启青少年模式"
                            activity.mDataBinding.tvTitle.text = "确认"
                            activity.mDataBinding.pwdInput.setText(null)
                        } else {
                            // A match stores s as the password and persists it through saveState
                            // before enabling the mode, so later checkPassword calls compare
                            // against it. For example, 1234 then 1234 saves 1234, while 1234 then
                            // 1235 takes the mismatch branch.
                            if (s == activity.firstPassword) {
                                TeenageModeController.manager.apply {
                                    if (s.isNotEmpty()) {
                                        password = s
                                        saveState()
                                    }
                                }
                                TeenageModeController.enableTeenageMode()
                                ToastUtil.show("青少年模式已开启")
                                activity.finish()
                            } else {
                                // Emptying firstPassword sends the next entry back to the set
                                // step, and the title and notice return to that step's texts.
                                activity.firstPassword = ""
                                activity.mDataBinding.noticeText.text = "请设置4位密码"
                                activity.mDataBinding.tvTitle.text = "设置密码"
                                activity.mDataBinding.pwdInput.setText(null)
                                ToastUtil.show("两次输入不一致")
                            }
                        }
                    }
                    else -> {   // 关闭：验证密码
                        // Reached for modeType 2 and for any value other than 0 and 1.
                        if (TeenageModeController.checkPassword(s)) {
                            TeenageModeController.manager.apply {
                                // The reset runs only while the mode is on; either way the toast
                                // shows and the screen closes.
                                if (isOpen) {
                                    // Use time is zeroed and both states are saved, and the
                                    // verified, lock-screen, time-limit and curfew flags are
                                    // cleared, so no lock state remains once the mode is off.
                                    isOpen = false
                                    appUseTime = 0L
                                    saveState()
                                    saveAppUseTime()
                                    passwordVerified = false
                                    lockScreenShowing = false
                                    timeLimitReached = false
                                    curfewReached = false
                                    // Listeners receive isOpen, which is false at this point.
                                    for (listener in listeners) {
                                        listener.onTeenageModeChanged(isOpen)
                                    }
                                }
                            }
                            ToastUtil.show("青少年模式已关闭")
                            activity.finish()
                        } else {
                            ToastUtil.show("密码错误，请重新输入")
                            activity.mDataBinding.pwdInput.setText(null)
                        }
                    }
                }

            }
        }
    }
}
