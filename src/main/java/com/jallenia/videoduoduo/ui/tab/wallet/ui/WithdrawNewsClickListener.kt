/*
 * Click handler shared by three screens through an untyped target: withdraw after a rewarded ad,
 * close the news screen, or open the policy web page.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.util.WebUrlProvider

/** type 0：WithdrawActivity 看广告后执行；1：关闭 NewsActivity；其他：Wallet3Fragment 打开网页 */
class WithdrawNewsClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val activity = target as WithdrawActivity
                // withdraw runs only from the ad's callback, never directly on the click.
                activity.playRewardAd { activity.withdraw() }
            }
            1 -> (target as NewsActivity).finish()
            else -> {
                // Types other than 0 and 1 expect a Wallet3Fragment target, or this cast throws.
                val f = target as Wallet3Fragment
                f.startActivity(Intent(f.requireContext(), WebViewActivity::class.java).apply {
                    putExtra("url", WebUrlProvider.buildPolicyUrl())
                })
            }
        }
    }
}
