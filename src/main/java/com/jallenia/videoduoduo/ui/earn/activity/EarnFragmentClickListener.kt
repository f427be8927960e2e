/*
 * Click listener for the gold record, short video and settings screens. The index chooses the
 * branch and the target is cast to the matching type, so a wrong pairing throws
 * ClassCastException. Index 0 finishes the record screen, index 1 opens withdrawal, and index 2
 * opens the service URL in the web view. Other indexes do nothing.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.tab.homepage.ShortVideoFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SettingFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.WebUrlProvider.buildServiceUrl

class EarnFragmentClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {

        when(index){
            0 -> {
                val activity = target as GoldRecordActivity
                activity.finish()
            }
            1 -> {
                val fragment = target as ShortVideoFragment
                fragment.startActivity(Intent(fragment.requireContext(), WithdrawActivity::class.java))
            }
            2 -> {
                val fragment = target as SettingFragment
                val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
                // The web view reads the page address from the "url" extra; unlike the policy link
                // in EarnPageClickListener, no "close" extra is sent.
                intent.putExtra("url", buildServiceUrl())
                fragment.startActivity(intent)
            }
        }
    }
}
