/*
 * Shows a consent dialog for the service and privacy agreements and reports the user's choice
 * through onAgreeCallback or onDisagreeCallback. initView fills the header texts, then inflates
 * one of two bottom ViewStubs: the second layout when AdConfigCache.isCompliant() and
 * showSecondVariant both hold, the first otherwise. Each branch builds a clickable agreement line
 * and a long notice whose links open WebViewActivity with the service or policy URL. In the second
 * layout Agree works only while the check box is ticked; in the first, tapping Agree toggles the
 * box and agreement is sent from the end of its check animation.
 */
package com.jallenia.videoduoduo.dialog

import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.Log
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.jallenia.videoduoduo.util.LogUtil
import com.jallenia.videoduoduo.weight.SmoothCheckBox
import com.csxa.freevideo.R
import toast.ToastUtil
import com.ralterix.android.ad.repository.localcache.AdConfigCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.gujun.android.span.span
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay
import com.jallenia.videoduoduo.util.WebUrlProvider

class AgreementDialog : QQClearDialog {

    /**
     * Each callback is cleared right after it is invoked, so one answer is reported at most once
     * even if another tap arrives before the dialog is gone.
     */
    var onAgreeCallback: (() -> Unit)? = null
    var onDisagreeCallback: (() -> Unit)? = null

    /**
     * Runs the user label update started in initView; cancelled in onDestroy so a pending update
     * does not touch the views afterwards.
     */
    val scope = MainScope()

    /**
     * Only read by the Disagree button of the second layout: while false, its taps do nothing.
     */
    var canCancel = true
    var mActivity: FragmentActivity? = null

    /**
     * Picks the second bottom layout, but only together with AdConfigCache.isCompliant().
     */
    var showSecondVariant = false

    constructor() : super()

    /**
     * The no-argument constructor leaves mActivity null, which makes initView return before
     * building anything.
     */
    constructor(mActivity: FragmentActivity, showSecondVariant: Boolean) : super(R.layout.dialog_agreement) {
        this.mActivity = mActivity
        this.showSecondVariant = showSecondVariant
    }

    override fun initView(viewLayout: View) {
        // Without an activity the method stops here, so every view keeps its layout defaults and
        // no listeners are attached.
        val activity = mActivity ?: return
        // Cancelling is switched off, so the answer has to come from the Agree or Disagree
        // handlers below.
        isCancelable = false

        val tvUsers = viewLayout.findViewById<TextView>(R.id.tv_users)
        val tvTips = viewLayout.findViewById<TextView>(R.id.tvTips)
        // Both branches later replace tvTips.text with a span, so this formatted title is
        // overwritten before initView returns.
        tvTips.text = String.format(getString(R.string.agreement_dialog_title2), getString(R.string.app_name))
        val tvTips2 = viewLayout.findViewById<TextView>(R.id.tvTips2)
        tvTips2.text = String.format(getString(R.string.agreement_dialog_context9), getString(R.string.app_name))

        // The coroutine moves straight to the main thread, so reading businessId and setting
        // tvUsers happen on the UI thread, after initView has returned; an empty businessId leaves
        // the label unchanged.
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                val businessId = AdConfigCache.businessId
                LogUtil.log(Log.DEBUG, "AdInitTag", businessId)
                if (businessId.isNotEmpty()) {
                    tvUsers.text = "${getString(R.string.app_name)}小伙伴($businessId)!"
                }
            }
        }

        val stubBottomOne = viewLayout.findViewById<ViewStub>(R.id.v_bottom_one)
        val stubBottomTwo = viewLayout.findViewById<ViewStub>(R.id.v_bottom_two)

        // The link colour depends on the app's package name: one package gets c_primary_themes,
        // all others agreement_bg.
        val bgColor = if (context?.packageName == "com.cssf.prizemoney") {
            R.color.c_primary_themes
        } else {
            R.color.agreement_bg
        }


        // 服务协议
        val txServiceAgreement = WebUrlProvider.buildServiceUrl()
        // 隐私协议
        val txPrivacyAgreement = WebUrlProvider.buildPolicyUrl()
        // Exactly one ViewStub is inflated per initView call; a ViewStub can only be inflated
        // once, as it replaces itself in its parent.
        if (AdConfigCache.isCompliant() && showSecondVariant) {
            val view = stubBottomTwo.inflate()
            val butAgreement = view.findViewById<TextView>(R.id.but_agreement)
            val buAgree = view.findViewById<View>(R.id.buAgree)
            val tvDisagree = view.findViewById<TextView>(R.id.tvDisagree)
            val buAgreeIco = view.findViewById<SmoothCheckBox>(R.id.buAgree_ico)


            var spanAgreement = SpannableStringBuilder(activity.getString(R.string.agreement_dialog_context4))
            // The service link covers characters 5 to 10 of agreement_dialog_context4; the range
            // must lie inside the string, or setSpan throws IndexOutOfBoundsException.
            spanAgreement.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The colour is looked up each time the span is drawn, and the underline is
                    // removed so the link differs from the text only by colour.
                    ds.color = ContextCompat.getColor(mActivity!!, bgColor)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    // If the dialog has no context at tap time, startActivity is skipped and
                    // nothing opens.
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", txServiceAgreement)
                    context?.startActivity(intent)
                }
            }, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the links
            // would be drawn but not respond.
            butAgreement.movementMethod = LinkMovementMethod.getInstance()
            // The privacy link covers characters 12 to 17, right after the service link, which
            // ends at 11.
            spanAgreement.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mActivity!!, bgColor)
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", txPrivacyAgreement)
                    context?.startActivity(intent)
                }
            }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            butAgreement.text = spanAgreement

            // The listener restyles buAgree whenever the box changes, so the button looks active
            // only while the box is ticked.
            buAgreeIco.setOnCheckedChangeListener(CheckStyleListener(buAgree, this))
            buAgree.setClickDelay(2000L) {
                // Agreement needs a ticked box; otherwise a toast asks the user to tick it and the
                // dialog stays open.
                if (buAgreeIco.checked) {
                    onAgreeCallback?.invoke()
                    onAgreeCallback = null
                    dismiss()
                } else {
                    ToastUtil.show(getText(R.string.agreement_dialog_context21).toString())
                }
            }
            tvDisagree.setOnClickListener {
               if (canCancel) {
                   onDisagreeCallback?.invoke()
                   onDisagreeCallback = null
                   dismiss()
               }
            }

            // 隐私协议 ui
            tvTips.text = span {
                span("请充分阅读并同意 以下的全部内容，并将基于您的真实需求而使用") {
                    textColor = Color.parseColor("#666666")
                }
                span(getString(R.string.app_name)) {
                    textColor = Color.parseColor("#666666")
                }
                span("应用服务。阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。\n我们依据最新的监管要求更新了") {
                    textColor = Color.parseColor("#666666")
                }
                span("《隐私政策》") {
                    textColor = Color.parseColor("#FF4C4C")
                    // The span library's onClick works here only because tvTips gets
                    // LinkMovementMethod after the text is built.
                    onClick = {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", txPrivacyAgreement)
                        context?.startActivity(intent)
                    }
                }
                span("和") {
                    textColor = Color.parseColor("#666666")
                }
                span("《服务协议》") {
                    textColor = Color.parseColor("#FF4C4C")
                    onClick = {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", txServiceAgreement)
                        context?.startActivity(intent)
                    }
                }
                span("，特向您说明如下:\n1.为向您提供${getString(R.string.app_name)}的基本功能，我们会收集、使用您的个人信息:\n2.基于您的明示授权，我们可能会获取您的设备号信息(以保障您账号与交易安全) 等信息，您有权选择拒绝或取消授权:\n3.未经您同意，我们不会从第三方处获取共享或向其提供您的信息，\n4，您可以查询、更正、删除您的个人信息") {
                    textColor = Color.parseColor("#666666")
                }
            }

            // Needed for the 《隐私政策》 and 《服务协议》 links in tvTips to react to taps.
            tvTips.movementMethod = LinkMovementMethod.getInstance()

        } else {

            // The first layout has the same agreement line, but Agree and Disagree behave
            // differently from the second layout.
            val view = stubBottomOne.inflate()
            val butAgreement = view.findViewById<TextView>(R.id.but_agreement)
            val tvDisagree = view.findViewById<TextView>(R.id.tvDisagree)
            val buAgree = view.findViewById<View>(R.id.buAgree)
            val buAgreeIco = view.findViewById<SmoothCheckBox>(R.id.buAgree_ico)


            var spanAgreement = SpannableStringBuilder(activity.getString(R.string.agreement_dialog_context4))
            spanAgreement.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(mActivity!!, bgColor)
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", txServiceAgreement)
                    context?.startActivity(intent)
                }
            }, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            butAgreement.movementMethod = LinkMovementMethod.getInstance()
            spanAgreement.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = ContextCompat.getColor(mActivity!!, bgColor)
                }

                override fun onClick(widget: View) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", txPrivacyAgreement)
                    context?.startActivity(intent)
                }
            }, 12, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            butAgreement.text = spanAgreement

            // onCheckedChanged is left empty; the decision is taken in onCheckAnimationEnd, after
            // the tick has been animated.
            buAgreeIco.setOnCheckedChangeListener(
                object : SmoothCheckBox.CheckedChangeListener {
                    override fun onCheckedChanged(isChecked: Boolean) {
                    }

                    // Agreement is reported and the dialog dismissed here, so the user sees the
                    // tick animation before the dialog closes.
                    override fun onCheckAnimationEnd() {

                        onAgreeCallback?.invoke()
                        onAgreeCallback = null
                        dismiss()
                    }
                }
            )
            // Tapping Agree does not agree directly: it flips the box, and onCheckAnimationEnd
            // above reports the answer.
            buAgree.setClickDelay(2000L) {
                // 切换勾选状态并播放对应动画
                val newChecked = !buAgreeIco.checked
                buAgreeIco.tickDrawing = false
                // checked is set before the animation starts, so the animation and the listener
                // call below both see the new state, e.g. false becomes true and
                // startCheckedAnimation runs.
                buAgreeIco.checked = newChecked
                buAgreeIco.drawDistance = 0.0f
                if (newChecked) {
                    buAgreeIco.startCheckedAnimation()
                } else {
                    buAgreeIco.startUncheckedAnimation()
                }
                // The listener is called by hand after the toggle; with the listener set above
                // this call does nothing, as its onCheckedChanged is empty.
                buAgreeIco.listener?.onCheckedChanged(buAgreeIco.checked)
            }
            // The first tap only warns; the second declines.
            tvDisagree.setOnClickListener(ConfirmClickListener(this, tvTips2, 0))

            // 隐私协议 ui
            tvTips.text = span {
                span("请充分阅读并同意 以下的全部内容，并将基于您的真实需求而使用") {
                    textColor = Color.parseColor("#666666")
                }
                span(getString(R.string.app_name)) {
                    textColor = Color.parseColor("#666666")
                }
                span("应用服务。阅读协议的过程中，如果您不同意相关协议或其中任何条款约定，请您立即停止登录程序。\n我们依据最新的监管要求更新了") {
                    textColor = Color.parseColor("#666666")
                }
                span("《隐私政策》") {
                    textColor = Color.parseColor("#FF4C4C")
                    onClick = {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", txPrivacyAgreement)
                        context?.startActivity(intent)
                    }
                }
                span("和") {
                    textColor = Color.parseColor("#666666")
                }
                // This layout's notice names the service link 《用户协议》, but it opens the same
                // service URL as the agreement line.
                span("《用户协议》") {
                    textColor = Color.parseColor("#FF4C4C")
                    onClick = {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("url", txServiceAgreement)
                        context?.startActivity(intent)
                    }
                }
                span("，特向您说明如下:\n1.为向您提供${getString(R.string.app_name)}的基本功能，我们会收集、使用您的个人信息:\n2.基于您的明示授权，我们可能会获取您的设备号信息(以保障您账号与交易安全) 等信息，您有权选择拒绝或取消授权:\n3.未经您同意，我们不会从第三方处获取共享或向其提供您的信息，\n4，您可以查询、更正、删除您的个人信息") {
                    textColor = Color.parseColor("#666666")
                }
            }

            // Makes the two red links in the notice respond to taps, as in the other branch.
            tvTips.movementMethod = LinkMovementMethod.getInstance()
        }


    }

    // 根据勾选状态切换同意按钮的背景和文字颜色
    class CheckStyleListener(val view: View, val dialog: AgreementDialog) :
        SmoothCheckBox.CheckedChangeListener {
        /**
         * Ticked gives buAgree the red shape with white text; unticked gives shape_main with grey
         * text.
         */
        override fun onCheckedChanged(isChecked: Boolean) {
            // The cast expects buAgree to be a TextView in the layout; any other view type makes
            // it throw ClassCastException.
            val tvConfirm = view as TextView
            if (isChecked) {
                tvConfirm.background = AppCompatResources.getDrawable(
                    dialog.requireContext(),
                    R.drawable.shape_license_red
                )
                tvConfirm.setTextColor(Color.parseColor("#ffffff"))
            } else {
                tvConfirm.background =
                    AppCompatResources.getDrawable(dialog.requireContext(), R.drawable.shape_main)
                tvConfirm.setTextColor(Color.parseColor("#999999"))
            }
        }

        /**
         * Left empty, since in the second layout the answer comes from the Agree button and not
         * from the animation.
         */
        override fun onCheckAnimationEnd() {

        }
    }

    /**
     * Cancelling the scope first stops the pending label update before the base class tears down.
     */
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
