/*
 * One click handler for four screens, picked by type: confirm account deletion, pass the click to
 * the earn screen's sign-in handling, open the about page, or close the withdraw screen.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ui.other.activity.AboutActivity
import com.jallenia.videoduoduo.util.DialogHelper

/** type 0：Wallet3Fragment 注销确认；1：EarnFragment；2：MineFragment 打开关于页；其他：关闭 WithdrawActivity */
class MultiActionClickListener(val type: Int, val target: Any) : View.OnClickListener {

    /** EarnFragment 专用，类型固定为 1 */
    constructor(fragment: EarnFragment, type: Int) : this(1, fragment)

    override fun onClick(v: View) {
        // target is Any, so each branch casts it, and a type that does not match the target's
        // class throws.
        when (type) {
            0 -> {
                val f = target as Wallet3Fragment
                val activity = f.requireActivity()
                // unregister runs only through this callback. The empty lambda does nothing.
                val confirmCb = { f.mViewModel.unregister() }
                DialogHelper.currentDialog(activity,
                    "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？",
                    "注销", confirmCb, {})
            }
            1 -> {
                val f = target as EarnFragment
                // The clicked view is passed on unchanged to the fragment.
                f.handleSignInState(v)
            }
            2 -> {
                // Every type other than 0, 1 and 2, negatives included, falls to the branch below
                // and closes the withdraw screen.
                val f = target as MineFragment
                f.startActivity(Intent(f.requireContext(), AboutActivity::class.java))
            }
            else -> {
                (target as WithdrawActivity).finish()
            }
        }
    }
}
