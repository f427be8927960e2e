/*
 * Shows the login choice screen: a WeChat login row, a close button, and an agreement line whose
 * two bracketed titles open the service and privacy pages in WebViewActivity. WeChat login goes
 * ahead directly only when ivAgree is already selected. Otherwise the agreement dialog runs first;
 * its confirm selects ivAgree and starts login 500 ms later. Login registers the app with the
 * WeChat SDK and sends a SendAuth request. The page stays open until a WechatAuthEvent with a
 * non-empty code arrives on the main thread, and then it finishes.
 */
package com.jallenia.videoduoduo.ui.other.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import com.jallenia.videoduoduo.ad.base.BaseActivity
import com.jallenia.videoduoduo.databinding.ActivityChooseLoginBinding
import com.jallenia.videoduoduo.ui.base.BaseViewModel
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.ui.earn.activity.EarnActivityClickListener
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.DouyinConfig
import com.jallenia.videoduoduo.util.WebUrlProvider
import com.csxa.freevideo.R
import com.ralterix.android.tools.common.ext.toColor
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import event.WechatAuthEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtil
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

/**
 * 登录选择界面
 */
class ChooseLoginActivity : BaseActivity<BaseViewModel<*>, ActivityChooseLoginBinding>() {

    /**
     * Assigned in initView; reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var closeButton: View
    override fun initDataObserver() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_login
    }

    /** onWxSuccessEvent closes this page once WeChat has answered. */
    override fun regEvent(): Boolean = true

    override fun isImmersive(): Boolean {
        return true
    }

    override fun initView() {
        closeButton = findViewById<View>(R.id.iv_close)
        findViewById<View>(R.id.rl_wechat_login).setClickDelay(2000L) {
            // 微信授权登录
            val wechatLogin: () -> Unit = {
                val application = applicationContext
                val appId = DouyinConfig.wxAppId
                val api = WXAPIFactory.createWXAPI(application, appId, true)
                Log.e("TAG", "WXWrapper:$appId")
                api.registerApp(appId)
                if (api.isWXAppInstalled) {
                    // Scope snsapi_userinfo asks WeChat for profile-level authorization, and
                    // WeChat echoes the state value "choose" back in its response.
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "choose"
                    api.sendReq(req)
                } else {
                    // Without the WeChat app no request is sent, only this toast is shown.
                    ToastUtil.show("您尚未安装微信")
                }
            }
            // The selected state of ivAgree is the only record of agreement acceptance read here;
            // tapping ivAgree is handled by EarnActivityClickListener, not by this block.
            if (!mDataBinding.ivAgree.isSelected) {
                // 未勾选协议时先弹窗确认，确认后勾选协议并延迟登录
                DialogHelper.showAgreementDialog({
                    mDataBinding.ivAgree.isSelected = true
                    // The login call is posted on ivAgree with a 500 ms delay instead of running
                    // at once after the checkbox is selected.
                    mDataBinding.ivAgree.postDelayed({ wechatLogin() }, 500L)
                }, this@ChooseLoginActivity)
            } else {
                wechatLogin()
            }
        }
        closeButton.setClickDelay(2000L) {
            this@ChooseLoginActivity.finish()
        }
        val activityClick = EarnActivityClickListener(
            1,
            this@ChooseLoginActivity
        )
        mDataBinding.ivAgree.setOnClickListener(activityClick)
       //隐私政策和服务协议
         val builder = SpannableString("已阅读并同意《用户协议》和《隐私政策》")

        val serviceClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", WebUrlProvider.buildServiceUrl())
                this@ChooseLoginActivity.startActivity(intent)
            }

            // Overrides the default ClickableSpan look (underlined, link colour) so both titles
            // draw in the same red without an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去除下划线
                ds.color = "#FF4C4C".toColor()
            }
        }
        val privacyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@ChooseLoginActivity, WebViewActivity::class.java)
                intent.putExtra("url", WebUrlProvider.buildPolicyUrl())
                this@ChooseLoginActivity.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false // 去除下划线
                ds.color = "#FF4C4C".toColor()
            }
        }
        // Offsets index the literal above: 《 sits at 6 and 》 at 11, so 6 to 12 (end exclusive)
        // covers 《用户协议》, and 13 to 19 covers 《隐私政策》; editing the sentence means recomputing both
        // ranges.
        builder.setSpan(serviceClick, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(privacyClick, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the titles
        // are coloured but onClick never runs.
        mDataBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        mDataBinding.tvAgreement.text = builder
    }


//微信授权成功后结束页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxSuccessEvent(event: WechatAuthEvent) {
        // An event with an empty code leaves the page open.
        if (event.code.isNotEmpty()){
            finish()
        }
    }
}
