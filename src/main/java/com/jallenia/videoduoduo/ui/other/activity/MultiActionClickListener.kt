/*
 * Another integer-coded click listener whose target is cast per code at click time. It opens the
 * about, login-choice or feedback screens, starts WeChat authorization or a withdraw check,
 * dismisses dialogs, writes to the clipboard, or forwards a click to a TextView. Codes 1 and 3
 * read the "bind_wx" flag from MMKV, where 1 means bound and any other value, including the
 * default 0, means unbound. Unknown codes do nothing.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.TextView
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet3Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WithDrawViewModel
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.MMKVUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dialogs.LoadingDialog
import toast.ToastUtil
import com.blankj.utilcode.util.Utils

/**
 * 多场景通用点击监听器封装
 */
class MultiActionClickListener(
    private val actionType: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val activity = target as SettingActivity
                activity.startActivity(Intent(activity, AboutActivity::class.java))
            }

            1 -> {
                val fragment = target as MineFragment
                // Only an unbound user is sent to the login chooser; for a bound user the click
                // does nothing.
                if (MMKVUtil.get("bind_wx", 0) != 1) {
                    fragment.startActivity(Intent(fragment.requireContext(), ChooseLoginActivity::class.java))
                }
            }

            2 -> {
                val fragment = target as Wallet3Fragment
                fragment.startActivity(Intent(fragment.requireContext(), FeedbackActivity::class.java))
            }

            3 -> {
                val activity = target as WithdrawActivity
                if (MMKVUtil.get("bind_wx", 0) != 1) {
                    // Unbound: registers the app id with the WeChat SDK and, if the client is
                    // installed, sends an auth request with scope snsapi_userinfo and state
                    // "login"; the response is not handled in this listener.
                    val wxApi = WXAPIFactory.createWXAPI(
                        activity.application,
                        DouyinConfig.wxAppId, true
                    )
                    Log.e("TAG", "WXWrapper:${DouyinConfig.wxAppId}")
                    wxApi.registerApp(DouyinConfig.wxAppId)
                    // If the client is not installed, the only effect is a toast.
                    if (wxApi.isWXAppInstalled) {
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "login"
                        wxApi.sendReq(req)
                    } else {
                        ToastUtil.show("您尚未安装微信")
                    }
                } else {
                    // Bound: reads the current withdraw items from the view model's LiveData.
                    val list = activity.mViewModel.withdrawItemsLiveData.value
                    // The limit check runs when the list is non-empty or not yet loaded (null); an
                    // empty list skips it.
                    if (list == null || list.size != 0) {
                        activity.checkDailyWithdrawLimit()
                    }
                }
            }

            4 -> {
                val dialog = target as Dialog
                dialog.dismiss()
            }

            5 -> {
                val loadingDialog = target as LoadingDialog
                // The loading dialog is dismissed before the clipboard write, so it closes even if
                // that write throws.
                loadingDialog.dismiss()
                // Any exception from the clipboard service is printed and swallowed here.
                try {
                    (Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(
                            ClipData.newPlainText(Utils.getApp().packageName, "")
                        )
                    ToastUtil.show("")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            6 -> {
                val tvDismiss = target as TextView
                // Forwards the click to the TextView's own listener.
                tvDismiss.performClick()
            }
        }
    }
}
