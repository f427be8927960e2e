/*
 * Shows a wallet or settings page built eagerly on BaseFragment. It displays a version line,
 * restores the push switch from the stored "switchPushStatus" flag, and hands each row and the
 * switch to its own click listener, each given this fragment and a number.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.databinding.FragmentWallet2Binding
import com.jallenia.videoduoduo.ui.base.BaseFragment
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.dialog.MenuClickListener
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.videoduoduo.util.DouyinConfig

class Wallet2Fragment : BaseFragment<SettingViewModel, FragmentWallet2Binding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet2
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(R.id.iv_icon)
            .statusBarDarkFont(true)
            .init()
        // The version line is built from three DouyinConfig values separated by spaces.
        mDataBinding.versionText.text =
            "版本号" + DouyinConfig.sdkVersion + " " + DouyinConfig.adSdkTag + " " + DouyinConfig.channel

        // 设置开关状态
        val switchPushStatus = MMKVUtil.get("switchPushStatus", false) as Boolean
        // Setting isChecked in code does not fire an OnClickListener. The listener attached below
        // is also not set yet, so restoring the state starts no toggle handling.
        mDataBinding.pushSwitch.isChecked = switchPushStatus

        // 设置点击回调
        mDataBinding.llAccount.setOnClickListener(AccountClickListener(this, 1))
        mDataBinding.llPolicy.setOnClickListener(NavigationClickListener(this, 3))
        mDataBinding.llProtocol.setOnClickListener(MenuClickListener(this, 5))

        // This is a click listener rather than a checked-change listener, so it reacts only to
        // taps by the user.
        mDataBinding.pushSwitch.setOnClickListener(PushSwitchClickListener(this, 2))
    }

    override fun initDataObserver() {

    }
}
