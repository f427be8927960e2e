/*
 * Shows the WeChat account's nickname and avatar from the stored login_info JSON, and wires the
 * back, logout and unregister rows to typed click listeners. The logout and unregister confirms
 * run view model requests that receive LogoutCallback or UnregisterCallback, which show the result
 * dialog. Because results come back through these callbacks, initDataObserver observes no
 * LiveData.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.bean.LoginInfoBean
import com.jallenia.videoduoduo.databinding.ActivityUserInfoBinding
import com.jallenia.videoduoduo.ui.earn.activity.EarnDialogClickListener
import com.jallenia.videoduoduo.ui.other.viewmodel.UserViewModel
import com.jallenia.videoduoduo.util.MMKVUtil
import com.csxa.freevideo.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import session.UserSession
import com.gyf.immersionbar.ImmersionBar

class UserInfoActivity : AdBaseActivity<UserViewModel,
        ActivityUserInfoBinding>() {
    companion object {
        const val DEFAULT_TAG = 0
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Immersive status bar setup
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(R.id.title_bar)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        findViewById<TextView>(R.id.tv_title).text = "账号信息"

        // Only the WeChat binding flag counts here, while SettingActivity also accepts a bound
        // phone.
        val ifLocalLogin = MMKVUtil.get("bind_wx", 0) == 1
        if (ifLocalLogin) {
            // An empty stored string skips parsing and leaves the nickname and avatar untouched.
            var loginInfoStr = MMKVUtil.get("login_info", "") as String
            var loginInfo: LoginInfoBean? = null
            if (loginInfoStr.isNotEmpty()) {
                loginInfo = Gson().fromJson(loginInfoStr, object : TypeToken<LoginInfoBean>() {}.type)
                // Parsing also copies the stored id into UserSession.userId.
                UserSession.userId = loginInfo!!.id
            }
            if (loginInfo != null) {
                mDataBinding.nicknameText.text = loginInfo.nickname
                // Load the WeChat avatar
                Glide.with(this).load(loginInfo.headimgurl).placeholder(R.mipmap.icon_wechat_login)
                    .into(mDataBinding.avatarImage)
            }
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(EarnDialogClickListener(1, this))
        mDataBinding.logoutItem.setOnClickListener(AdActivityClickListener(this, DEFAULT_TAG))
        mDataBinding.unregisterItem.setOnClickListener(UserInfoClickListener(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_user_info

    /** What the logout and unregister confirms run: the request, then the notice of its result. */
    fun logoutConfirmAction(): () -> Unit = { mViewModel.logout(LogoutCallback(this)) }

    fun unregisterConfirmAction(): () -> Unit = { mViewModel.unregister(UnregisterCallback(this)) }

    override fun initDataObserver() {
    }
}
