/*
 * Shared click handler with two paths. One asks for confirmation before the account is deleted.
 * The other, on the wallet screen, plays a video ad before the reward is granted when one can be
 * claimed, and otherwise jumps to the video tab.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.util.DialogHelper

/** type 0：SettingFragment 注销账号确认；其他：WalletFragment 可领取时看视频，否则切换主页 */
class LogoutOrWalletClickListener(val fragment: BaseLazyFragment<*, *>, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val f = fragment as SettingFragment
                // The empty lambda means that choice does nothing. unregister runs only through the
                // other callback.
                DialogHelper.currentDialog(f.requireActivity(), "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？", "注销", { f.mViewModel.unregister() }, {})
            }
            else -> {
                val f = fragment as WalletFragment
                // canReceive picks the path: false switches tabs without any ad, and true runs
                // receiveVideoReward only from the ad's callback.
                if (!f.canReceive) {
                    (f.activity as MainActivity?)?.selectVideoTab()
                } else {
                    f.showSeeVideoAd { f.receiveVideoReward() }
                }
            }
        }
    }
}
