/*
 * Builds the account tab: the user header, money and point totals, and entry points to the
 * sign-in, draw, step, medal, withdraw and support screens. Login state comes from MMKV, where
 * bind_wx set to 1 means logged in and login_info holds the user as JSON. Data is requested on
 * lazy load, on a resume that follows a pause, on a RefreshEvent, and after a WeChat login or a
 * LoginSuccessEvent. After a login the header is rebuilt and the float-package timers are cleared.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.FragmentMineBinding
import com.jallenia.videoduoduo.dialog.MenuClickListener
import com.jallenia.videoduoduo.dialog.NavigationClickListener
import com.jallenia.videoduoduo.ui.earn.activity.MenuActionClickListener
import com.jallenia.videoduoduo.ui.earn.activity.RemoveRedActivity
import com.jallenia.videoduoduo.ui.earn.activity.DrawActivity
import com.jallenia.videoduoduo.ui.earn.activity.SignActivity
import com.jallenia.videoduoduo.ui.earn.activity.StepActivity
import com.jallenia.videoduoduo.ui.other.activity.UserInfoActivity
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.ViewClickUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import event.LoginSuccessEvent
import event.RefreshEvent
import event.WechatAuthEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.UserSession
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.PointHolder

class MineFragment : BaseLazyFragment<SettingViewModel, FragmentMineBinding>() {

    /**
     * Set in onPause and cleared in onResume, so the first resume does not repeat the request
     * lazyLoadData already makes.
     */
    private var needRefresh = false

    override fun getLayoutId(): Int = R.layout.fragment_mine
    override fun regEvent(): Boolean = true

    override fun initDataObserver() {
        // A null user is ignored; a non-null one only updates UserSession.userId, since the header
        // is drawn by refreshLoginState instead.
        mViewModel.userInfoData.observe(this) { userInfo ->
            userInfo?.let {
                UserSession.userId = it.id
            }
        }

        // Reads from PointHolder, not from the emitted value.
        mViewModel.pointInfoData.observe(this) {
            mDataBinding.tvMoney.text = PointHolder.pointInfo.money
            // point is converted to text while money is assigned as it is.
            mDataBinding.tvPoint.text = PointHolder.pointInfo.point.toString()
        }
    }

    override fun initView() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.ll_top)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()

        ViewClickUtil.setClickDelay(mDataBinding.btnRecord, 2000L) { startActivity(Intent(requireContext(), DrawActivity::class.java)) }

        ViewClickUtil.setClickDelay(mDataBinding.btnDaily, 2000L) {
            // The stored count is cast to Int. For example, 4 plays a reward video whose callback
            // does nothing, and 5 or more opens RemoveRedActivity. Nothing in this fragment
            // changes the count.
            if ((MMKVUtil.get("RewardVideoTimes", 0) as Int) < 5) {
                seeVideoRewardAD { }
            } else {
                startActivity(Intent(requireContext(), RemoveRedActivity::class.java))
            }
        }

        ViewClickUtil.setClickDelay(mDataBinding.btnSign, 2000L) { startActivity(Intent(requireContext(), SignActivity::class.java)) }

        // The treasure box opens the welfare centre (float packets, sign-in days).
        ViewClickUtil.setClickDelay(mDataBinding.clTreasure, 2000L) { startActivity(Intent(requireContext(), RewardCenterActivity::class.java)) }

        ViewClickUtil.setClickDelay(mDataBinding.btnStep, 2000L) { startActivity(Intent(requireContext(), StepActivity::class.java)) }

        // The unqualified MultiActionClickListener resolves to this package's class, not the
        // ui.other.activity one used for the logged-out header.
        ViewClickUtil.setClickDelay(mDataBinding.itemSupport, 2000L, MultiActionClickListener(2, this)::onClick)

        ViewClickUtil.setClickDelay(mDataBinding.tvWithdrawMust, 2000L) {
            startActivity(Intent(requireContext(), WithdrawActivity::class.java))
        }

        ViewClickUtil.setClickDelay(mDataBinding.itemContactUs, 2000L) {
            // The host activity must be an AdBaseActivity, or this cast throws.
            val act = activity as AdBaseActivity<*, *>
            val dialog = Dialog(act, R.style.NewADDialogStyle)
            val view = LayoutInflater.from(act).inflate(R.layout.dialog_customer_qq_safe, null)
            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
            view.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                dialog.dismiss()
            }
            dialog.setContentView(view)
            // The dialog closes on an outside touch, on back, or through either of its two
            // buttons.
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.show()
        }

        mDataBinding.itemSetting.setOnClickListener(NavigationClickListener(this, 2))

        mDataBinding.itemPrivacy.setOnClickListener(WalletClickListener(this, 1))

        mDataBinding.itemProtocol.setOnClickListener(MenuActionClickListener(this, 3))

        mDataBinding.ivMedal.setOnClickListener {
            startActivity(Intent(requireContext(), MedalActivity::class.java))
        }

        mDataBinding.itemFeedback.setOnClickListener(MenuClickListener(this, 4))

        // Runs here once for the initial header and again on each LoginSuccessEvent.
        refreshLoginState()

        // When the ad config reports compliance, the whole reward card is hidden.
        if (AdConfigCache.isCompliant()) {
            mDataBinding.clReward.visibility = View.GONE
        }

        // The "005" channel hides the step entry
        if (DouyinConfig.channel == "005") {
            // Safe calls leave the step button and divider alone if the layout does not contain
            // them. INVISIBLE keeps their space, so the row does not reflow.
            mDataBinding.root.findViewById<View>(R.id.btn_step)?.visibility = View.INVISIBLE
            mDataBinding.root.findViewById<View>(R.id.divider3)?.visibility = View.INVISIBLE
        }
    }

    override fun lazyLoadData() {
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.adContainer)
        mViewModel.requestData()
    }

    private fun seeVideoRewardAD(onReward: () -> Unit) {
        (requireActivity() as AdBaseActivity<*, *>).startRewardVideoAd(callback = { onReward() })
    }

    override fun onPause() {
        super.onPause()
        needRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            mViewModel.requestData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: RefreshEvent) {
        mViewModel.requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        val code = event.code
        // An empty auth code is dropped without a login call.
        if (code.isNotEmpty()) {
            mViewModel.wechatLogin(code) {
                // This fragment receives its own posted LoginSuccessEvent, whose handler also
                // calls requestData, so a successful login triggers that handler's request as well
                // as the one below.
                EventBus.getDefault().post(LoginSuccessEvent(0))
                mViewModel.requestData()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(event: LoginSuccessEvent) {
        refreshLoginState()

        // Removes the stored receive times and cool-down values for float packages a, b and c.
        // This makes the newly logged-in account's timers start over before CoolDownUtils
        // recomputes them.
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
        MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")

        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
        MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")
        CoolDownUtils.refreshCoolDown()

        mViewModel.requestData()
    }

    private fun refreshLoginState() {
        // Any stored value other than 1, including the default 0, is treated as logged out.
        val isLogged = MMKVUtil.get("bind_wx", 0) == 1
        if (isLogged) {
            val loginInfo = MMKVUtil.get("login_info", "") as String
            // An empty login_info gives no user, so the name and avatar keep whatever they showed
            // before.
            val user = if (loginInfo.isEmpty()) {
                null
            } else {
                // Besides parsing the JSON, this writes the user's id into UserSession.
                Gson().fromJson<LoginInfoBean>(loginInfo, UserSession.LoginInfoTypeToken().type).also {
                    UserSession.userId = it.id
                }
            }

            user?.let {
                mDataBinding.tvUserName.text = it.nickname
                Glide.with(requireContext()).load(it.headimgurl).placeholder(R.mipmap.icon_wechat_login).into(mDataBinding.ivUserHead)
            }

            LogUtil.log("用户信息----->$user")

            // While logged in, the header opens the account page of the same user.
            mDataBinding.llUser.setOnClickListener { startActivity(Intent(requireContext(), UserInfoActivity::class.java)) }
            mDataBinding.root.findViewById<TextView>(R.id.tv_invite_code)?.text = "邀请码：${user?.inviteCode}"
            mDataBinding.root.findViewById<View>(R.id.ll_invite)?.visibility = View.VISIBLE
        } else {
            mDataBinding.ivUserHead.setImageResource(R.mipmap.icon_wechat_login)
            mDataBinding.tvUserName.text = "立即登录"
            // The fully qualified name picks the ui.other.activity listener rather than this
            // package's class of the same name.
            mDataBinding.llUser.setOnClickListener(com.jallenia.videoduoduo.ui.other.activity.MultiActionClickListener(1, this))
            mDataBinding.root.findViewById<View>(R.id.ll_invite)?.visibility = View.GONE
        }
    }
}
