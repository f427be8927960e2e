/*
 * One click handler that two screens share, picking the action by type: it opens the feedback
 * screen, or it opens a web screen at the policy address that WebUrlProvider builds.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.util.WebUrlProvider

/** type 0：SettingFragment 打开反馈页；其他：WalletCurrentGoldFragment 打开网页 */
class FragmentLinkClickListener(val fragment: BaseLazyFragment<*, *>, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The type passed in must match the fragment's class, or this cast throws on the
                // click.
                val f = fragment as SettingFragment
                f.startActivity(Intent(f.requireActivity(), FeedbackActivity::class.java))
            }
            else -> {
                // Every type other than 0 lands here, so it expects a WalletCurrentGoldFragment.
                val f = fragment as WalletCurrentGoldFragment
                f.startActivity(Intent(f.requireContext(), WebViewActivity::class.java).apply {
                    putExtra("url", WebUrlProvider.buildPolicyUrl())
                })
            }
        }
    }
}
