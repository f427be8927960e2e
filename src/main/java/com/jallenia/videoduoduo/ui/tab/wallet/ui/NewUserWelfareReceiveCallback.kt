/*
 * Once new-user welfare gold is paid: shows it, reloads welfare info and zeroes this user's stored
 * watch minutes.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.MMKVUtil
import session.UserSession

class NewUserWelfareReceiveCallback(
    private val fragment: WalletFragment
): (ReceiveGoldData) -> Unit {
    override fun invoke(unlockBean: ReceiveGoldData) {
        fragment.showGetGoldDialog(unlockBean)

        // 请求新手福利
        fragment.mViewModel.getNewUserWelfareInfo()

        // 重置观看视频时长
        MMKVUtil.put("newUserWelfareWatchVideoMinute:${UserSession.userId}", 0)
    }
}
