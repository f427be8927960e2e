/*
 * Drives the account screen that shows the user's name, avatar, money and points, plus entry rows
 * for feedback, withdrawal, customer service, settings, help, policy and protocol. Login state
 * comes from the stored bind_wx flag and the cached login_info JSON, and refreshUserInfo runs at
 * setup and after each LoginSuccessEvent. Point data is re-requested through
 * mViewModel.fetchPointInfo on lazy load, on a resume that follows a pause, after login and on
 * each RefreshEvent. A WechatAuthEvent code starts the login whose callback posts
 * LoginSuccessEvent, which this fragment also receives.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.bumptech.glide.Glide
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.FragmentWalletCurrentGoldBinding
import com.jallenia.videoduoduo.ui.earn.activity.EarnPageClickListener
import com.jallenia.videoduoduo.ui.other.activity.ActionClickListener
import com.jallenia.videoduoduo.ui.other.activity.ActivityClickHandler
import com.jallenia.videoduoduo.ui.other.activity.FeedbackActivity
import com.jallenia.videoduoduo.ui.other.activity.MultiActionClickListener
import com.jallenia.videoduoduo.ui.other.activity.ViewClickDispatcher
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.CopyClickListener
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.PointHolder
import com.csxa.freevideo.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralterix.android.tools.widget.joke.JokeFragment
import dialogs.LoadingDialog
import org.greenrobot.eventbus.ThreadMode
import session.UserSession
import event.LoginSuccessEvent
import event.RefreshEvent
import event.WechatAuthEvent
import com.gyf.immersionbar.ImmersionBar
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

/**
 * 我的-当前金币
 */
class WalletCurrentGoldFragment : BaseLazyFragment<SettingViewModel, FragmentWalletCurrentGoldBinding>() {

    // 是否从后台返回的标志
    var isPaused = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet_current_gold
    }

    override fun regEvent(): Boolean {
        return true
    }


    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        // Only a stored value of exactly 1 counts as bound; a missing key yields 0 and shows the
        // login prompt.
        val isBind = MMKVUtil.get("bind_wx", 0)
        if (isBind == 1) {
            // 从本地缓存加载用户信息
            val loginInfo = getTempUserInfo()
            // With the flag set but no cached login JSON, the name and avatar keep whatever they
            // showed before, since this branch resets nothing.
            if (loginInfo!=null) {
                mDataBinding.tvName.text = loginInfo.nickname
                Glide.with(requireContext())
                    .load(loginInfo.headimgurl)
                    .placeholder(R.mipmap.default_headimg)
                    .into(mDataBinding.ivHead)
            }
            LogUtil.log("用户信息----->$loginInfo")

            // Clearing the listener stops a bound user from reopening the login flow; the else
            // branch installs it again for unbound users.
            mDataBinding.llUser.setOnClickListener(null)
        } else {
            mDataBinding.ivHead.setImageResource(R.mipmap.default_headimg)
            mDataBinding.tvName.text = "立即登录"
            mDataBinding.llUser.setOnClickListener(ActionClickListener(4, this))
        }
    }

    override fun initView() {
        // init is called last so that titleBar and statusBarDarkFont are applied together.
        ImmersionBar.with(this).apply {
            titleBar(R.id.ll_top)
            statusBarDarkFont(true)
            init()
        }

        //意见反馈
        mDataBinding.llFeedback.setClickDelay(2000L) {
            val intent = Intent(requireContext(), FeedbackActivity::class.java)
            requireActivity().startActivity(intent)
        }

        //提现
        mDataBinding.tvWithdraw.setClickDelay(2000L) {
            val intent = Intent(requireContext(), WithdrawActivity::class.java)
            startActivity(intent)
        }

        //客服弹窗
        mDataBinding.llCustomer.setClickDelay(2000L) {
            // The cast requires the host to be an AdBaseActivity. A new dialog is built on each
            // tap, and its close and copy buttons receive that dialog so they can act on it.
            val adActivity = activity as AdBaseActivity<*, *>
            val dialog = Dialog(adActivity, R.style.NewADDialogStyle)
            val view = LayoutInflater.from(adActivity).inflate(R.layout.dialog_customer_qq_safe, null)
            view.findViewById<ImageView>(R.id.iv_close)
                .setOnClickListener(MultiActionClickListener(4, dialog))
            view.findViewById<TextView>(R.id.tv_copy)
                .setOnClickListener(CopyClickListener(adActivity, dialog, 1))
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }

        mDataBinding.llRewardSetting.setOnClickListener(
            ViewClickDispatcher(3, this)
        )

        mDataBinding.llHelp.setOnClickListener(
            ActivityClickHandler(4, this)
        )

        mDataBinding.llPolicy.setOnClickListener(
            FragmentLinkClickListener(this, 1)
        )

        mDataBinding.llProtocol.setOnClickListener(
            EarnPageClickListener(4, this)
        )

        //刷新用户信息
        refreshUserInfo()

        // replace rather than add, so running initView again swaps out the previous JokeFragment
        // instead of stacking another in sfl_fragment_must.
        childFragmentManager.beginTransaction()
            .replace(R.id.sfl_fragment_must, JokeFragment.newInstance())
            .commit()

        // In compliant mode the reward block is hidden; otherwise its visibility stays as the
        // layout sets it.
        if (AdConfigCache.isCompliant()){
            mDataBinding.clReward.visibility = View.GONE
        }
    }

    /**
     * The pointInfo observer ignores the emitted value and reads PointHolder.pointInfo instead, so
     * it relies on PointHolder being updated before pointInfo emits.
     */
    override fun initDataObserver() {
        mViewModel.loggedOut.observe(this) { }
        // 观察积分和金额信息
        mViewModel.pointInfo.observe(this) {
            //金额
            mDataBinding.tvMoney.text = PointHolder.pointInfo.money
            //积分
            mDataBinding.tvPoint.text = PointHolder.pointInfo.point.toString()

        }
    }


    /**
     * Returns null when login_info is missing or empty. Otherwise it parses the JSON with Gson
     * and, as a side effect, copies its id into UserSession.userId. id!! throws
     * NullPointerException when the JSON has no id, and malformed JSON makes Gson throw.
     */
    private fun getTempUserInfo(): LoginInfoBean? =
        (MMKVUtil.get("login_info", "") as String)
            .takeIf { it.isNotEmpty() }
            ?.let {
                Gson().fromJson<LoginInfoBean>(it, object : TypeToken<LoginInfoBean>() {}.type)
                    .apply {
                        UserSession.userId = id!!
                    }
            }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(wechatAuthEvent: WechatAuthEvent) {
        // An empty code is ignored. The login callback posts LoginSuccessEvent(0) and requests
        // points, and since this fragment also receives that event, onLoginSuccessEvent requests
        // points a second time.
        if (wechatAuthEvent.code.isNotEmpty()) {
            mViewModel.loginByWeChat(wechatAuthEvent.code) {
                EventBus.getDefault().post(LoginSuccessEvent(0))
                mViewModel.fetchPointInfo()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(loginSuccessEvent: LoginSuccessEvent) {
        refreshUserInfo()

        //清除缓存
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")

        //刷新冷却时间
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        // refreshCoolDown runs only after all six receive-time and cool-down keys are removed, so
        // it finds none of them stored.
        CoolDownUtils.refreshCoolDown()

        //请求积分数据
        mViewModel.fetchPointInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(refreshEvent: RefreshEvent) {
        mViewModel.fetchPointInfo()

    }

    override fun onPause() {
        super.onPause()
        // The flag starts false, so the first onResume skips the fetch; only a resume that follows
        // a pause requests points, and onResume resets the flag so one pause yields one request.
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
            // 页面从后台返回时刷新积分数据
            mViewModel.fetchPointInfo()
        }
    }
    /**
     * The cast requires the host to be an AdBaseActivity; the feed ad is placed into flAd.
     */
    override fun lazyLoadData() {
        // 加载信息流广告
        AdBaseActivity.startFeedAd(requireActivity() as AdBaseActivity<*, *>, mDataBinding.flAd)
        //请求积分数据
        mViewModel.fetchPointInfo()
    }

    var loadingDialog: LoadingDialog? = null
    override fun onDestroy() {
        super.onDestroy()
        // The safe call makes this a no-op when no dialog was set.
        loadingDialog?.dismiss()
    }
}
