/*
 * Click handler with two paths: it stores the push switch state and confirms it with a toast, or
 * it opens the withdraw screen from the wallet.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.util.MMKVUtil
import toast.ToastUtil

/** type 0：SettingFragment 推送开关；其他：WalletFragment 打开提现页 */
class SettingSwitchClickListener(val fragment: BaseLazyFragment<*, *>, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val f = fragment as SettingFragment
                // isChecked is read after the click has already toggled the switch, so the saved
                // value and the toast both show the new state.
                MMKVUtil.put("switchPushStatus", f.mDataBinding.pushSwitch.isChecked)
                if (f.mDataBinding.pushSwitch.isChecked) ToastUtil.show("开启成功") else ToastUtil.show("关闭成功")
            }
            else -> {
                val f = fragment as WalletFragment
                f.startActivity(Intent(f.requireContext(), WithdrawActivity::class.java))
            }
        }
    }
}
