/*
 * Handles clicks for three screens, chosen by the type given at construction. Type 0 opens
 * WithdrawActivity from an EarnFragment, and 1 opens WebViewActivity on the policy URL from a
 * MineFragment. Any other value stores and reports the push-switch state of a Wallet2Fragment. The
 * fragment is cast to the class its branch expects, so pairing a type with another fragment throws
 * ClassCastException on the first click.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import toast.ToastUtil
import com.jallenia.videoduoduo.util.WebUrlProvider

/**
 * 页面控件点击事件监听
 * @param fragment Fragment 容器
 * @param type 点击的 type 类型
 */
class WalletClickListener(val fragment: BaseFragment<*, *>, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {//提现
                (fragment as EarnFragment).startActivity(Intent(fragment.requireContext(),WithdrawActivity::class.java))
            }

            1 -> {
                val mineFragment = fragment as MineFragment
                val intent = Intent(mineFragment.requireContext(), WebViewActivity::class.java)
                intent.putExtra(
                    "url", WebUrlProvider.buildPolicyUrl()
                )
                fragment.startActivity(intent)
            }

            else -> {
                val settingsFragment = fragment as Wallet2Fragment

                //是否打开了通知
                MMKVUtil.put("switchPushStatus", settingsFragment.mDataBinding.pushSwitch.isChecked)

                // The toast reads the same isChecked value that was just stored, so the saved
                // state and the message agree.
                if (settingsFragment.mDataBinding.pushSwitch.isChecked){
                    ToastUtil.show("开启成功")
                }else{
                    ToastUtil.show("关闭成功")
                }
            }


        }
    }


}
