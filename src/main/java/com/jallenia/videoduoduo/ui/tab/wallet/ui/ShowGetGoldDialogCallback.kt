/*
 * Shows the gold-reward dialog for received data, wiring its double action to
 * GoldDialogDoubleCallback with the same data and its close action to GoldDialogCloseCallback.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.DialogHelper

class ShowGetGoldDialogCallback(
    private val activity: RewardCenterActivity
) : (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        DialogHelper.showGetGoldDialog(activity, data,
            GoldDialogDoubleCallback(activity, data),
            GoldDialogCloseCallback
        )
    }
}
