/*
 * Click handler that maps kind to one action on target: finishing a screen, forwarding to a
 * fragment method, opening WebViewActivity with a url extra, or re-clicking a TextView. Each
 * branch casts target to its expected type, so a wrong pairing throws ClassCastException on click,
 * and kinds outside 0 to 6 are ignored.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.EarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.NovelActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.WebUrlProvider

class NavClickListener(
    val kind: Int,
    val target: Any,
) : View.OnClickListener {

    // Always uses the earn fragment branch, whatever kind is passed.
    constructor(target: EarnFragment, kind: Int) : this(2, target)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as SignRuleActivity
                target.finish()
            }
            1 -> {
                target as SettingActivity
                target.finish()
            }
            2 -> {
                target as EarnFragment
                target.handleSignInState(view)
            }
            3 -> {
                target as NovelActivity
                target.finish()
            }
            4 -> {
                target as Wallet3Fragment
                Intent(target.requireContext(), WebViewActivity::class.java).apply {
                    putExtra("url", WebUrlProvider.buildServiceUrl())
                    target.startActivity(this)
                }
            }
            5 -> {
                target as WithdrawActivity
                Intent(target, WebViewActivity::class.java).apply {
                    // The url here is a fixed literal, unlike the kind 4 branch, which builds it
                    // through WebUrlProvider.
                    putExtra("url", "http://service.example/withdraw?appId=YOUR_APP_ID&aliasCode=")
                    target.startActivity(this)
                }
            }
            6->{
                target as TextView
                // performClick runs the TextView's own click listener, so this click is forwarded
                // to whatever that view does.
                target.performClick()
            }
        }
    }
}
