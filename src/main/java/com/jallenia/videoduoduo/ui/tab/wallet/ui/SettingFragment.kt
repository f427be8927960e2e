/*
 * Shows a settings screen as a lazily loaded fragment. It hides the title bar content and the
 * logout and unregister rows, shows a version line, starts a feed ad in the host activity, and
 * wires each row to its click listener. It watches the view model's loggedOut value; when that
 * turns true it posts a LoginSuccessEvent with -1 and leaves the screen.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.view.View

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.databinding.ActivitySettingBinding
import com.jallenia.videoduoduo.ui.earn.activity.LogoutItemClickListener
import com.jallenia.videoduoduo.ui.earn.activity.PolicyClickListener
import com.jallenia.videoduoduo.ui.earn.activity.ProtocolClickListener
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.csxa.freevideo.R
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.videoduoduo.util.DouyinConfig

class SettingFragment : BaseLazyFragment<SettingViewModel, ActivitySettingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(R.id.title_bar)
            .statusBarDarkFont(true)
            .init()

        // INVISIBLE keeps the title bar's space in the layout, while GONE would collapse it.
        mDataBinding.titleBar.titleBarView.visibility = View.INVISIBLE
        mDataBinding.appVersionText.text =
            "版本号" + DouyinConfig.sdkVersion + " " + DouyinConfig.adSdkTag + " " + DouyinConfig.channel
        mDataBinding.logoutItem.visibility = View.GONE
        mDataBinding.unregisterItem.visibility = View.GONE
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.adContainer)
        mDataBinding.feedbackItem.setOnClickListener(FeedbackClickListener(this, 0))
        mDataBinding.policyItem.setOnClickListener(PolicyClickListener(3, this))
        mDataBinding.protocolItem.setOnClickListener(ProtocolClickListener(2, this))
        mDataBinding.logoutItem.setOnClickListener(LogoutItemClickListener(4, this))
        mDataBinding.pushSwitch.setOnClickListener(SettingSwitchClickListener(this, 0))

        mDataBinding.unregisterItem.setOnClickListener(UnregisterClickListener(this, 0))
    }

    override fun lazyLoadData() {
    }

    override fun initDataObserver() {
        // The observer is tied to this fragment's lifecycle. Only a true value acts, and false is
        // ignored.
        mViewModel.loggedOut.observe(this) { result ->
            if (result) {
                EventBus.getDefault().post(LoginSuccessEvent(-1)) // 发送特殊事件通知登出

                // 返回上一个页面
                requireActivity().onBackPressed()
            }
        }
    }
}
