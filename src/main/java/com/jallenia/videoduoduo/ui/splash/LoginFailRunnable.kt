/*
 * Recovers from a failed tourist registration: it dismisses any dialog held in the shared
 * DialogManager slot, then uses DialogHelper to show a fresh loading dialog and calls checkLogin
 * on the activity again. If no token is stored yet, it drops that loading dialog and shows a toast
 * before retrying, so the user sees the failure while another registration starts.
 */
package com.jallenia.videoduoduo.ui.splash

import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.DialogManager
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import dialogs.LoadingDialog
import toast.ToastUtil

class LoginFailRunnable(private val activity: SplashLoginActivity) : Runnable {
    override fun run() {
        DialogManager.dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        // Clearing the slot keeps it from pointing at a dismissed dialog before the new loading
        // dialog replaces it.
        DialogManager.dialog = null
        DialogHelper.showDialog(activity, block = {
            DialogManager.dialog = LoadingDialog(activity)
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null)
            view.findViewById<TextView>(R.id.tipTextView).text = "加载中"
            DialogManager.dialog?.setCancelable(true)
            DialogManager.dialog?.setCanceledOnTouchOutside(false)
            DialogManager.dialog?.setContentView(view)
            DialogManager.dialog?.dimAmount = 0f
            DialogManager.dialog?.show()
            val token = MMKVUtil.get("token", "") as String
            LogUtil.log("--------------------->$token")
            if (TextUtils.isEmpty(token)) {
                DialogManager.dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                DialogManager.dialog = null
                ToastUtil.show("当前网络环境欠佳，请重新选择")
            }
            activity.checkLogin()
        })
    }
}
