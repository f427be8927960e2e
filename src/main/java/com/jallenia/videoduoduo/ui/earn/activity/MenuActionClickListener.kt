/*
 * Click handler that switches on kind to run one action against target, after casting target to
 * the activity, fragment or dialog type that kind expects. Kinds 1 and 4 build a non-cancelable
 * LoadingDialog from an inflated layout, wire its buttons to other listeners, show it and store it
 * on the host so the host keeps a reference to it. A kind whose cast does not match target throws
 * ClassCastException when clicked, and kinds outside 0 to 6 do nothing.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.dialog.MenuClickListener
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaDetailActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.EarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.jallenia.videoduoduo.util.DismissOnClickListener
import com.csxa.freevideo.R
import dialogs.LoadingDialog
import com.jallenia.videoduoduo.util.WebUrlProvider

class MenuActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val kind: Int,
) : View.OnClickListener {

    // Always uses the wallet fragment branch, whatever kind is passed.
    constructor(target: WalletFragment, kind: Int) : this(target as View.OnCreateContextMenuListener, 5)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as SignActivity
                target.finish()
            }
            1 -> {
                target as GuaGuaDetailActivity
                val loadingDialog = LoadingDialog(target)
                val introView = LayoutInflater.from(target).inflate(R.layout.dialog_gua_intro, null)
                // The confirm button gets SettingClickListener kind 5, which dismisses this same
                // dialog.
                introView.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(SettingClickListener(5, loadingDialog))
                loadingDialog.setContentView(introView)
                // With cancelable off, back presses and outside touches do not close the dialog.
                loadingDialog.setCancelable(false)
                loadingDialog.show()
                target.introDialog = loadingDialog
            }
            2 -> {
                target as EarnFragment
                (target.activity as MainActivity?)?.selectVideoTab()
            }
            3 -> {
                target as MineFragment
                // requireContext throws if the fragment is not attached.
                Intent(target.requireContext(), WebViewActivity::class.java).apply {
                    putExtra("url", WebUrlProvider.buildServiceUrl())
                    target.startActivity(this)
                }
            }
            4 -> {
                target as Wallet3Fragment
                val activity = target.requireActivity()
                val loadingDialog = LoadingDialog(activity)
                val loginDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_wechat_login, null)
                val loginView = loginDialogView.findViewById<TextView>(R.id.tv_login)
                val closeView = loginDialogView.findViewById<ImageView>(R.id.iv_close)
                loginView.setOnClickListener(MenuClickListener(loadingDialog, 7))
                closeView.setOnClickListener(DismissOnClickListener(loadingDialog))
                loadingDialog.setContentView(loginDialogView)
                loadingDialog.setCancelable(false)
                loadingDialog.show()
                target.contactDialog = loadingDialog
            }
            5 -> {
                target as WalletFragment
                target.checkSignState(view)
            }
            6 -> {
                (target as LoadingDialog).dismiss()
            }
        }
    }
}
