/*
 * Builds the account settings screen. initView fills in the title, teenage mode status, version
 * line and push switch, and shows the logout and unregister rows only for a bound phone or WeChat
 * account. It also wires each row to a typed click listener. The activity registers itself with
 * TeenageModeController in initView and removes itself in onDestroy, refreshing the status text on
 * each mode change in between. The view model's loggedOut LiveData closes the screen, and the
 * good-review and unregister flows call the public lambdas openMarketAction and
 * unregisterConfirmAction.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.databinding.ActivitySettingBinding
import com.jallenia.videoduoduo.teenage.TeenageCallback
import com.jallenia.videoduoduo.teenage.TeenageModeController
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.earn.activity.EarnActivityClickListener
import com.jallenia.videoduoduo.ui.earn.activity.EarnPageClickListener
import com.jallenia.videoduoduo.ui.earn.activity.SettingClickListener as EarnViewClickListener
import com.jallenia.videoduoduo.ui.earn.activity.NavClickListener
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import com.ralterix.android.extrainfo.ExtraInfoLayout
import com.ralterix.android.extrainfo.ExtraInfoLayoutMediator
import session.UserSession
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.ad.utils.MarketUtils
import toast.ToastUtil
import com.jallenia.videoduoduo.util.DouyinConfig

class SettingActivity : AdBaseActivity<SettingViewModel,
        ActivitySettingBinding>(), TeenageCallback{

    companion object {
        /**
         * Type tag handed to the about, policy and unregister listeners.
         */
        const val DEFAULT_TAG = 0
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Immersive status bar setup
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.title_bar)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        findViewById<TextView>(R.id.tv_title).text = "账号设置"
        val loginInfo = UserSession.getLoginInfo()
        // Null login info yields an empty invite code, never null.
        val inviteCode = loginInfo?.inviteCode.orEmpty()
        // Set once from the controller here; later changes arrive through onTeenageModeChanged.
        findViewById<TextView>(R.id.tv_status)?.text =
            if (TeenageModeController.manager.isOpen) "已开启" else "未开启"

        // 关于
        findViewById<View>(R.id.ll_about)?.setOnClickListener(MultiActionClickListener(DEFAULT_TAG, this))

        // 给个好评
        findViewById<View>(R.id.ll_good)?.setOnClickListener(SettingClickListener(this))

        val sdk = DouyinConfig.sdkVersion
        val adTag = DouyinConfig.adSdkTag
        val channel = DouyinConfig.channel
        // With no session the invite code is left out: "版本号<sdk> <adTag>  <channel>".
        mDataBinding.appVersionText.text = "版本号$sdk $adTag $inviteCode $channel"

        // Both rows start hidden and become visible only when the phone or WeChat binding flag
        // stored in MMKV equals 1.
        mDataBinding.logoutItem.visibility = View.GONE
        mDataBinding.unregisterItem.visibility = View.GONE
        val ifLocalLogin = MMKVUtil.get("bind_mobile", 0) == 1 || MMKVUtil.get("bind_wx", 0) == 1
        if (ifLocalLogin) {
            mDataBinding.logoutItem.visibility = View.VISIBLE
            mDataBinding.unregisterItem.visibility = View.VISIBLE
        }
       // Stored push preference, false when never saved; only the switch's initial state is set
       // here.
       var  pushSwitch = MMKVUtil.get("switchPushStatus", false) as Boolean
        mDataBinding.pushSwitch.setChecked(pushSwitch)

        // 添加少儿模式监听
        TeenageModeController.addListener(this)

        // The extra info block is optional in the layout; when present, a tapped entry with a link
        // opens it in WebViewActivity under the url extra, and entries without a link do nothing.
        mDataBinding.root.findViewById<ExtraInfoLayout>(R.id.extraInfoLayout)?.let {
            ExtraInfoLayoutMediator(it).attach(lifecycleScope, DouyinConfig.projectId, DouyinConfig.appClient) { info ->
                info.link?.let { link ->this.startActivity(Intent(this, WebViewActivity::class.java).apply { putExtra("url",link) })}
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(NavClickListener(1, this))
        mDataBinding.feedbackItem.setOnClickListener(EarnViewClickListener(1, this))
        mDataBinding.policyItem.setOnClickListener(ActionClickListener(DEFAULT_TAG, this))
        // Type 1 of ViewClickDispatcher opens the protocol URL in WebViewActivity.
        mDataBinding.protocolItem.setOnClickListener(ViewClickDispatcher(1, this))
        // Type 1 of ActivityClickHandler calls mViewModel.logout().
        mDataBinding.logoutItem.setOnClickListener(ActivityClickHandler(1, this))
        findViewById<View>(R.id.ll_young)?.setOnClickListener(
            EarnActivityClickListener(2, this)
        )
        mDataBinding.pushSwitch.setOnClickListener(EarnPageClickListener(1, this))
        mDataBinding.unregisterItem.setOnClickListener(BaseActivityClickListener(this, DEFAULT_TAG))
    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    /** 给个好评: after the reward video, the app's page in the phone's market. */
    val openMarketAction: () -> Unit = {
        try {
            // The uppercased device brand selects which market app package to open.
            MarketUtils.openMarket(this, packageName, MarketUtils.getMarketPackage(Build.BRAND.uppercase()))
        } catch (e: ActivityNotFoundException) {
            // When no activity can handle the market intent, the user gets a toast instead of a
            // crash.
            ToastUtil.show("未找到应用市场")
        }
    }

    /** Confirm and cancel of the unregister dialog. */
    val unregisterConfirmAction: () -> Unit = { mViewModel.unregister() }

    /**
     * Returns a new lambda that does nothing, on each call.
     */
    fun unregisterCancelAction(): () -> Unit = {}

    override fun initDataObserver() {
        with(mViewModel) {
            // Only a true value (after a logout or an unregister) closes the screen; false is ignored.
            loggedOut.observe(this@SettingActivity) { isLogout ->
                if (isLogout){
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in initView, so onTeenageModeChanged is not called on a destroyed
        // activity.
        TeenageModeController.removeListener(this)
    }

    /**
     * Called by TeenageModeController while this activity is registered; uses the same labels as
     * initView.
     */
    override fun onTeenageModeChanged(enabled: Boolean) {
        findViewById<TextView>(R.id.tv_status)?.text = if (enabled) "已开启" else "未开启"
    }

    override fun onModeReset() {
    }

}
