/*
 * Shows the account ("mine") page as a lazily loaded fragment. initView reads the cached login
 * JSON to set UserSession.userId and the invite code in the version line, wires the menu rows and
 * the customer-service dialog, then calls updateLoginState. updateLoginState decides logged-in or
 * logged-out from the stored "bind_wx" flag, switches the avatar, text and rows to match, and
 * starts a feed ad. While registered with EventBus, the fragment reruns updateLoginState and
 * clears the float-package keys on every LoginSuccessEvent, and passes WeChat auth codes to the
 * view model.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.ad.base.BaseLazyFragment
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.FragmentWallet3Binding
import com.jallenia.videoduoduo.ui.earn.activity.MenuActionClickListener
import com.jallenia.videoduoduo.ui.earn.activity.NavClickListener
import com.jallenia.videoduoduo.ui.earn.activity.SettingClickListener
import com.jallenia.videoduoduo.ui.other.activity.LogOutClickListener
import com.jallenia.videoduoduo.ui.other.activity.MultiClickListener
import com.jallenia.videoduoduo.ui.other.viewmodel.SettingViewModel
import com.jallenia.videoduoduo.util.CoolDownUtils
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dialogs.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.UserSession
import event.LoginSuccessEvent
import event.WechatAuthEvent
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.DouyinConfig

class Wallet3Fragment : BaseLazyFragment<SettingViewModel, FragmentWallet3Binding>() {
    /**
     * Holds only the most recently shown contact dialog, so that onDestroy can dismiss it. Each
     * tap replaces this reference.
     */
    var contactDialog: LoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallet3
    }

     override fun initView() {
         ImmersionBar.with(this)
             .titleBar(R.id.iv_icon)
             .statusBarDarkFont(true)
             .init()

         // 读取登录信息
         var userInfoBean: LoginInfoBean? = null
         // An empty default means a missing key skips parsing, and the invite code then stays
         // empty.
         val loginInfoStr = MMKVUtil.get("login_info", "") as String
         if (loginInfoStr.isNotEmpty()) {
             // The cached string is parsed straight into LoginInfoBean. Any exception Gson throws
             // here is not caught in this method.
             val bean = Gson().fromJson<LoginInfoBean>(loginInfoStr, object : TypeToken<LoginInfoBean>() {}.type)
             UserSession.userId = bean.id
             userInfoBean = bean
         }
         // With no login data, inviteCode is empty. The version line then has two adjacent spaces
         // between the ad tag and the channel.
         val inviteCode = userInfoBean?.inviteCode.orEmpty()

         // 设置版本信息
         mDataBinding.versionText.text =
             "版本号" + DouyinConfig.sdkVersion + " " + DouyinConfig.adSdkTag + " " + inviteCode + " " + DouyinConfig.channel



        //注销功能
        mDataBinding.llUnregister.setOnClickListener(MultiActionClickListener(0,this))

        //客服
        mDataBinding.llKeifu.setClickDelay(2000L) {
            val activity = requireActivity()
            val dialog = LoadingDialog(activity)
            // Inflating with a null parent means the root's layout_* attributes are not applied,
            // and the dialog sizes the view itself.
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_contact_service, null)
            val commitButton = view.findViewById<View>(R.id.bt_commit)
            val closeButton = view.findViewById<View>(R.id.iv_close)
            view.findViewById<TextView>(R.id.tv_qq).text = "官方客服QQ：12345678"
            closeButton.setOnClickListener(MenuActionClickListener(dialog, 6))
            view.setOnClickListener(LogOutClickListener(dialog, 1))
            commitButton.setOnClickListener(MultiClickListener(5, dialog))
            dialog.setContentView(view)
            // Back presses and taps outside do not dismiss the dialog. It closes only through the
            // listeners attached above or through onDestroy.
            dialog.setCancelable(false)
            dialog.show()
            contactDialog = dialog
        }

        //关于我们
        mDataBinding.llAboutUs.setOnClickListener(
            MultiClickListener(2, this))

        //实名认证
        mDataBinding.llCertification.setOnClickListener(WithdrawNewsClickListener(2,this))

        //APP设置
        mDataBinding.llSetting.setOnClickListener(NavClickListener(4,this))

        //退出登录
        mDataBinding.llLogout.setOnClickListener(SettingClickListener(4,this))

        // This is called last, so all row listeners exist before it hides or shows rows and
        // replaces the loginArea listener.
        updateLoginState()
    }

    /**
     * 更新登录状态
     */
    fun updateLoginState() {
        var userInfoBean : LoginInfoBean ?=null
        //检查用户是否已登录
        val isLoggedIn = MMKVUtil.get("bind_wx", 0) == 1
        if (isLoggedIn) {
            val loginInfoStr = MMKVUtil.get("login_info", "") as String
            if (loginInfoStr.isNotEmpty()) {
                val gson = Gson()
                val bean = gson.fromJson<LoginInfoBean>(loginInfoStr, object : TypeToken<LoginInfoBean>() {}.type)
                UserSession.userId = bean.id
                userInfoBean = bean
            }

            // 隐藏默认头像，显示真实头像
            mDataBinding.avatarImage.visibility = View.VISIBLE
            mDataBinding.defaultAvatar.visibility = View.GONE

            // 更新登录文字
            mDataBinding.loginText.text = "已登录"
            LogUtil.log("用户信息----->$userInfoBean")
            userInfoBean?.let {
                // An empty or null headimgurl falls back to the bundled default head image.
                if (!TextUtils.isEmpty(it.headimgurl)) {
                    Glide.with(requireContext()).load(it.headimgurl).into(mDataBinding.avatarImage)
                }else{
                    Glide.with(requireContext()).load(R.mipmap.default_headimg).into(mDataBinding.avatarImage)
                }
            }

            // 禁用登录点击事件
            mDataBinding.loginArea.setOnClickListener(null)

            // 显示登出按钮
            mDataBinding.llLogout.visibility = View.VISIBLE
            // 显示注销按钮
            mDataBinding.llUnregister.visibility = View.VISIBLE
        }else{
            // 隐藏退出登录按钮
            mDataBinding.llLogout.visibility = View.GONE
            // 隐藏注销按钮
            mDataBinding.llUnregister.visibility = View.GONE

            // 显示默认头像，隐藏真实头像
            mDataBinding.avatarImage.visibility = View.GONE
            mDataBinding.defaultAvatar.visibility = View.VISIBLE

            // 显示"立即登录"
            mDataBinding.loginText.text = "立即登录"

            // 添加登录点击事件
            mDataBinding.loginArea.setOnClickListener(MenuActionClickListener(this, 4))
        }

        //广告SDK 原生信息流 Feed广告
        (requireActivity() as AdBaseActivity<*, *>).startFeedAd(mDataBinding.llMineAd)
    }

    override fun lazyLoadData() {

    }

    override fun initDataObserver() {

         mViewModel.loggedOut.observe(this) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 关闭联系客服对话框
        contactDialog?.dismiss()
    }

    /**
     * MAIN mode keeps updateLoginState's view changes on the UI thread. SettingFragment's logout
     * posts LoginSuccessEvent(-1), so logging out also arrives here and resets these keys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessEvent(loginSuccessEvent: LoginSuccessEvent) {
        updateLoginState()

         // 重置浮动包相关的MMKV数据
         MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_a")
         MMKVUtil.mmkv.removeValueForKey("float_package_last_receive_time_b")
         MMKVUtil.mmkv.removeValueForKey("FLOAT_PACKAGE_LAST_RECEIVE_TIME_c")
         MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_a")
         MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_b")
         MMKVUtil.mmkv.removeValueForKey("float_package_cool_down_time_c")

         // 通知CoolDownUtils刷新冷却状态
         CoolDownUtils.refreshCoolDown()
     }

    /**
     * EventBus
     */
    override fun regEvent(): Boolean {
        // The @Subscribe methods in this class get events only while this fragment is registered
        // with EventBus.
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWechatAuthEvent(event: WechatAuthEvent) {
        val code = event.code
        // An empty code sends no WeChat login request. The callback given is empty, so the result
        // is handled elsewhere.
        if (code.isNotEmpty()) {
            // 获取到code，调用微信授权接口
            mViewModel.loginByWeChat(code) { }
        }
    }

}
