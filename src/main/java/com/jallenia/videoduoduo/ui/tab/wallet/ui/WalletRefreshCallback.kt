/*
 * Handler callback that reloads the point info on message 1 and ignores every other message.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.os.Handler
import android.os.Message

/** RewardCenterActivity 的 Handler 回调：what == 1 时刷新积分信息 */
class WalletRefreshCallback(val activity: RewardCenterActivity) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                activity.mViewModel.getEarnPointInfo()
            }
            else -> {}
        }
        // Returning false lets the Handler's own handleMessage run after this one for every
        // message.
        return false
    }
}
