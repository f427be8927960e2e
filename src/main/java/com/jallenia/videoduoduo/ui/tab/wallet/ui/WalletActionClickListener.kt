/*
 * Click handler with two paths. On the wallet screen it plays a video ad before claiming the
 * reward when canReceive is true, and otherwise jumps to the video tab. On a second wallet screen
 * it opens feedback.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity

/** type 0：WalletFragment 可领取时看视频，否则切换主页；其他：Wallet2Fragment 打开反馈页 */
class WalletActionClickListener(val fragment: BaseFragment<*, *>, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val f = fragment as WalletFragment
                // A null activity skips the tab switch. A non-null activity that is not
                // MainActivity makes the cast throw.
                if (!f.canReceive) {
                    (f.activity as MainActivity?)?.selectVideoTab()
                } else {
                    f.showSeeVideoAd { f.receiveVideoReward() }
                }
            }
            else -> {
                val f = fragment as Wallet2Fragment
                f.startActivity(Intent(f.requireContext(), FeedbackActivity::class.java))
            }
        }
    }
}
