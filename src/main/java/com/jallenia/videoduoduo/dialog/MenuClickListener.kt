/*
 * Maps each menu click to one fixed action by type: closing a dialog or page, opening another
 * activity from a fragment, starting the wallet sign check, or sending a WeChat login request.
 * target is cast to the class its type expects on every click, so a wrong pairing throws
 * ClassCastException, and a type outside 0 to 7 does nothing.
 */
package com.jallenia.videoduoduo.dialog

import android.content.Intent
import android.util.Log
import android.view.View
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.other.activity.RewardSettingActivity
import com.jallenia.videoduoduo.ui.tab.HotShakeFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.MineFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.Wallet2Fragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WalletFragment
import com.jallenia.videoduoduo.ui.tab.wallet.ui.WithdrawActivity
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.PackageHintHelper
import com.jallenia.videoduoduo.util.WebUrlProvider
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dialogs.LoadingDialog
import toast.ToastUtil

/**
 * 描述  菜单类点击监听器，统一处理所有与菜单相关的点击事件
 */
class MenuClickListener(private val target: View.OnCreateContextMenuListener, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> { // CertificationDialog 关闭
                val dialog = target as CertificationDialog
                dialog.dismiss()
            }
            1 -> { // RemoveRedActivity 关闭页面
                val activity = target as RemoveRedActivity
                activity.finish()
            }
            2 -> { // RewardSettingActivity 关闭页面
                val activity = target as RewardSettingActivity
                activity.finish()
            }
            3 -> { // HotShakeFragment 跳转 WithdrawActivity
                val fragment = target as HotShakeFragment
                fragment.startActivity(Intent(fragment.requireContext(), WithdrawActivity::class.java))
            }
            4 -> { // MineFragment 跳转到 FeedbackActivity
                val fragment = target as MineFragment
                fragment.startActivity(Intent(fragment.requireContext(), FeedbackActivity::class.java))
            }
            5 -> { // Wallet2Fragment 跳转 WebViewActivity
                val fragment = target as Wallet2Fragment
                val context = fragment.requireContext()

                fragment.startActivity(Intent(context, WebViewActivity::class.java).apply {
                    putExtra("url", WebUrlProvider.buildServiceUrl())
                })
            }
            6 -> { // WalletFragment 签到
                // A WalletFragment passed to the secondary constructor always lands here, because
                // that constructor ignores its type argument and uses 6. For example,
                // MenuClickListener(walletFragment, 3) still runs the sign check.
                val fragment = target as WalletFragment
                // The tapped view is handed on to the fragment's sign check.
                fragment.checkSignState(v)
            }

            7 -> {// LoadingDialog 微信登录
                val dialog = target as LoadingDialog
                val application = PackageHintHelper.AppHolder.getApplication()
                val appId = DouyinConfig.wxAppId
                // A new API instance is created and registered on each click, and registration
                // happens before the install check and the request.
                val iwxapi = WXAPIFactory.createWXAPI(application, appId, true)
                Log.e("TAG", "WXWrapper:" + appId)
                iwxapi.registerApp(appId)
                // Whether or not WeChat is installed, the dialog is dismissed afterwards.
                if (iwxapi.isWXAppInstalled) {
                    // 调用微信登录
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    // WeChat echoes the state value back with its authorization response. sendReq
                    // only hands the request over, so the login result does not arrive in this
                    // method.
                    req.state = "login"
                    iwxapi.sendReq(req)
                } else {
                    ToastUtil.show("您尚未安装微信")
                }
                //弹窗消失
                dialog.dismiss()
            }
        }
    }

    /**
     * WalletFragment 专用构造，类型固定为 6
     */
    constructor(target: WalletFragment, @Suppress("UNUSED_PARAMETER") type: Int) : this(target as View.OnCreateContextMenuListener, 6)
}
