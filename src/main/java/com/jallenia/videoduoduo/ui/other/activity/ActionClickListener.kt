/*
 * Routes one View.OnClickListener to one of several click behaviours chosen by an integer action
 * code, casting the target object to the type that code expects. Each branch does one thing: opens
 * a screen, triggers sign-in, builds and shows a dialog, closes an activity, invokes a callback,
 * or forwards the click to another view. The caller must pair each code with the matching target
 * type, because the cast happens only at click time and a mismatch throws ClassCastException then,
 * not at construction.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.dialog.MenuClickListener
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.tab.guagua.GuaGuaFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.HotVideoEarnFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.RewardCenterActivity
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletCurrentGoldFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.WebUrlProvider
import com.csxa.freevideo.R
import com.ralterix.android.ad.activity.AdWebViewActivity
import dialogs.LoadingDialog

/**
 * 多场景通用点击监听器封装
 */
class ActionClickListener(private val actionType: Int, private val target: Any) : View.OnClickListener {

    /**
     * 固定使用动作 3，第二个参数不参与判断
     */
    constructor(activity: RewardCenterActivity, flag: Int) : this(3, activity)

    /**
     * Codes outside 0 to 7 fall through the when and do nothing.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val activity = target as SettingActivity
                val intent = Intent(activity, WebViewActivity::class.java)
                // The web page receives its address through the "url" extra, which WebUrlProvider
                // builds fresh on each click.
                intent.putExtra("url", WebUrlProvider.buildPolicyUrl())
                activity.startActivity(intent)
            }
            1 -> {
                val frag = target as GuaGuaFragment
                // Codes 1 and 2 both open the withdraw screen and differ only in which fragment
                // type supplies the context; requireContext throws if the fragment is detached.
                frag.startActivity(Intent(frag.requireContext(), WithdrawActivity::class.java))
            }
            2 -> {
                val frag = target as HotVideoEarnFragment
                frag.startActivity(Intent(frag.requireContext(), WithdrawActivity::class.java))
            }
            3 -> {
                val activity = target as RewardCenterActivity
                activity.trySignIn()
            }
            4 -> {
                val frag = target as WalletCurrentGoldFragment
                val act = frag.requireActivity()
                // Builds the login dialog by hand: it inflates the layout, wires the login text to
                // MenuClickListener and the close icon to a dismiss listener, then shows the
                // dialog as non-cancelable so only those two views close it.
                val dlg = LoadingDialog(act)
                val contentView = LayoutInflater.from(act).inflate(R.layout.dialog_wechat_login, null)
                val tvLogin = contentView.findViewById<TextView>(R.id.tv_login)
                val ivClose: ImageView = contentView.findViewById(R.id.iv_close)
                tvLogin.setOnClickListener(MenuClickListener(dlg, 7))
                ivClose.setOnClickListener(
                    com.jallenia.videoduoduo.util.DismissOnClickListener(dlg)
                )
                dlg.setContentView(contentView)
                dlg.setCancelable(false)
                dlg.show()
                // The fragment keeps a reference to the shown dialog, and each later click on code
                // 4 replaces that reference with a newly built dialog.
                frag.loadingDialog = dlg
            }
            5 -> {
                val act = target as AdWebViewActivity
                act.finish()
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                val cb = target as (Boolean) -> Unit
                // The callback is always invoked with false.
                cb.invoke(false)
            }
            7 -> {
                val tvClose = target as TextView
                // Forwards the click by simulating a click on the given TextView, so that view's
                // own listener runs.
                tvClose.performClick()
            }
        }
    }
}
