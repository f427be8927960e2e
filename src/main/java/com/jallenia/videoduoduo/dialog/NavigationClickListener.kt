/*
 * Performs navigation for a click according to type: closing a CertificationDialog, or opening the
 * withdrawal, settings or policy pages from the page held in target. The cast for each type runs
 * on every click, so target must be the class that type names, and a type outside 0 to 4 is
 * ignored.
 */
package com.jallenia.videoduoduo.dialog

import android.app.Dialog
import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.other.activity.SettingActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet2Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.WebUrlProvider

/**
 * 描述  跳转点击监听类，按类型处理页面跳转等点击事件
 */
class NavigationClickListener(private val target: View.OnCreateContextMenuListener, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> { // CertificationDialog 关闭
                val dialog = target as CertificationDialog
                dialog.dismiss()
            }
            1 -> { // Activity 跳转 WithdrawActivity
                val activity = target as RemoveRedActivity
                // The activity itself serves as the context for the intent.
                activity.startActivity(Intent(activity, WithdrawActivity::class.java))
            }
            2 -> { // Fragment 跳转 SettingActivity
                val fragment = target as MineFragment
                fragment.startActivity(Intent(fragment.requireContext(), SettingActivity::class.java))
            }
            3 -> { // Fragment 跳转 WebViewActivity
                val fragment = target as Wallet2Fragment
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                val intent = Intent(fragment.requireContext(), WebViewActivity::class.java)
                // The policy address goes under the "url" extra key, the same key
                // MenuClickListener uses for the service page.
                intent.putExtra("url", WebUrlProvider.buildPolicyUrl())
                fragment.startActivity(intent)
            }
            4 -> { // Fragment 跳转 SettingActivity（另一个入口）
                val fragment = target as WalletFragment
                fragment.startActivity(Intent(fragment.requireContext(), SettingActivity::class.java))
            }
        }
    }
}
