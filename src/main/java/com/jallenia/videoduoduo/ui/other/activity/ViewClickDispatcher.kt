/*
 * Dispatches a click by type to one of five navigation actions, casting target to the class each
 * type expects. The actions close AboutActivity, open the protocol page from settings, start the
 * login chooser or reward settings from wallet fragments, or step back in an ad web view.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.jallenia.videoduoduo.util.UrlUtil
import com.ralterix.android.ad.activity.AdWebViewActivity

class ViewClickDispatcher(val type: Int, val target: Any)  : View.OnClickListener {

    override fun onClick(v: View) {
        // Unknown types are ignored, and a target of the wrong class throws ClassCastException.
        when (type) {
            0 -> (target as AboutActivity).finish()
            1 -> {
                val activity = target as SettingActivity
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("url", UrlUtil.getProtocolUrl())
                activity.startActivity(intent)
            }
            2 -> {
                val fragment = target as HotVideoEarnFragment
                fragment.startActivity(Intent(fragment.requireContext(), ChooseLoginActivity::class.java))
            }
            3 -> {
                val fragment = target as WalletCurrentGoldFragment
                fragment.startActivity(Intent(fragment.requireContext(), RewardSettingActivity::class.java))
            }
            4 -> {
                val activity = target as AdWebViewActivity
                // Back walks the web history first and closes the activity only when no earlier
                // page remains.
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack()
                } else {
                    activity.finish()
                }
            }
        }
    }

}
