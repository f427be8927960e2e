/*
 * Click listener keyed by index for record, settings, wallet and ad screens, casting the untyped
 * target to the type each branch needs. Indexes 0 and 5 finish a screen. Index 1 saves the push
 * switch state to MMKV under "switchPushStatus" and confirms it with a toast. Index 2 passes the
 * clicked view to the fragment's sign-in check. Indexes 3 and 4 open the policy and service pages
 * in the web view. A mismatched target throws ClassCastException, and other indexes do nothing.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.SettingFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.WebUrlProvider.buildPolicyUrl
import com.jallenia.videoduoduo.util.WebUrlProvider.buildServiceUrl
import com.ralterix.android.ad.activity.LocalInsertAdActivity
import toast.ToastUtil

class EarnPageClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {

        when(index){
            0 -> {
                val activity = target as DrawRecordActivity
                activity.finish()
            }
            1 -> {
                val activity = target as SettingActivity
                // A compound button has already toggled when its click fires, so isChecked here is
                // the new state that gets saved.
                MMKVUtil.put("switchPushStatus", activity.mDataBinding.pushSwitch.isChecked)
                if (activity.mDataBinding.pushSwitch.isChecked) {
                    ToastUtil.show("开启成功")
                } else {
                    ToastUtil.show("关闭成功")
                }
            }
            2 -> {
                val fragment = target as HotVideoEarnFragment
                fragment.checkSignInStatus(v)
            }
            3 -> {
                val fragment = target as SettingFragment
                val intent = Intent(fragment.requireActivity(), WebViewActivity::class.java)
                intent.putExtra("url", buildPolicyUrl())
                // Only the policy page gets "close" set to true.
                intent.putExtra("close", true)
                fragment.startActivity(intent)
            }
            4 -> {
                val fragment = target as WalletCurrentGoldFragment
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                intent.putExtra("url", buildServiceUrl())
                fragment.startActivity(intent)
            }
            5 -> {
                val activity = target as LocalInsertAdActivity
                activity.finish()
            }
        }
    }
    /**
     * The index argument is ignored: this constructor always selects branch 2 with the given
     * fragment as its target.
     */
    constructor(target: HotVideoEarnFragment, index: Int) : this(2,target)
}
