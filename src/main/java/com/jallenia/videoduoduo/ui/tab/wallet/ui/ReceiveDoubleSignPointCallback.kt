/*
 * Handles a successful double sign-in reward. It runs the caller's success action, stamps the
 * sign-in time, posts a DoubleSignEvent and swaps the activity's sign dialog for a gold-reward
 * dialog.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import event.DoubleSignEvent
import org.greenrobot.eventbus.EventBus

class ReceiveDoubleSignPointCallback(
    private val onSuccess: () -> Unit,
    private val activity: RewardCenterActivity,
    private val startAgreement: (() -> Unit)?
) : (ReceiveGoldData) -> Unit {
    override fun invoke(receiveGoldData: ReceiveGoldData) {
        onSuccess()
        // trySignIn reads this key and skips signing in when the stored time is today.
        MMKVUtil.put("last_sign_in_time", System.currentTimeMillis())
        EventBus.getDefault().post(DoubleSignEvent())
        // 关闭仍在显示的旧弹窗
        val dialog = activity.signDialog
        // The old dialog is dismissed before the field is replaced, so it is not left on screen
        // with no reference to it.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        activity.signDialog = DialogHelper.showGetGoldDialog(
            activity,
            receiveGoldData,
            SignGoldDialogDoubleCallback(activity, startAgreement),
            SignGoldDialogCloseCallback(startAgreement, EmptyDialogCallback)
        )
    }
}
