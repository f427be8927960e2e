/*
 * Builds a two-mode withdrawal identity dialog: one layout collects name, mobile and ID card
 * number behind an agreement checkbox, and the other only shows a success notice whose buttons
 * close it. initView reads the provider lambdas, so callers must set them before it runs; it uses
 * the previous withdrawal record to choose between a fresh submission and a resubmission of a
 * rejected one. A fresh submission goes through withdrawOne with SubmitResultHandlerZeroThree, and
 * a resubmission goes through withdrawEdit with SubmitResultHandler. Each handler then either
 * toasts or opens a second instance of this class with the success layout. The companion functions
 * query the withdrawal method and the latest result for callers outside the dialog.
 */
package com.jallenia.videoduoduo.dialog

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import com.csxa.freevideo.R
import com.jallenia.videoduoduo.model.WithdrawLogBean
import com.jallenia.videoduoduo.net.api
import com.jallenia.videoduoduo.ui.base.WebViewActivity
import com.ralterix.android.ad.repository.localcache.AdLocalCache

import java.util.HashMap
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.gujun.android.span.span

import toast.ToastUtil
import com.jallenia.videoduoduo.util.ViewClickUtil.setClickDelay

/**
 * 认证弹框
 * */
class CertificationDialog : QQClearDialog {

    /**
     * initView returns without wiring any view when this is null, and both result handlers
     * force-unwrap it to open the success dialog; only the two-argument constructor sets it.
     */
    var mActivity: AppCompatActivity? = null
    /**
     * Runs after a successful submission, but the timing depends on the handler and the amount,
     * and the resubmission path skips it for 0.3 and 0.30.
     */
    var onSuccessCallback: (() -> Unit)? = null
    /**
     * Read once in initView; a record whose withdrawStatus and retryStatus are both 2 and that
     * carries a failure reason switches the form into resubmission mode.
     */
    var withdrawLogProvider: (() -> WithdrawLogBean)? = null
    var codeProvider: (() -> String)? = null
    var tipsProvider: (() -> String)? = null
    /**
     * Returns a CharSequence, so styled text can be shown in tv_certification_text.
     */
    var textProvider: (() -> CharSequence)? = null
    /** The amount being withdrawn; "0.3" (the new user's tier) is confirmed by a toast only. */
    var moneyProvider: (() -> String)? = null
    /**
     * Chooses the branch in initView; the no-argument constructor stores -1, which matches neither
     * layout, so such an instance wires nothing.
     */
    val layoutId: Int
    /**
     * Empty means a first submission. initView fills it with the rejected record's id, so id 57
     * becomes "57", and any non-empty value sends the submit button to withdrawEdit instead of
     * withdrawOne.
     */
    var withdrawApplyId: String = ""

    /**
     * Leaves mActivity null and layoutId -1, so initView returns early for this instance.
     */
    constructor() : super() {
        this.layoutId = -1
    }

    /**
     * Used for both the form and the success dialog; the layout id passed here is what initView
     * switches on.
     */
    constructor(
        mActivity: AppCompatActivity,
        layoutId: Int,
    ) : super(layoutId) {
        this.mActivity = mActivity
        this.layoutId = layoutId
    }

    override fun initView(viewLayout: View) {
        mActivity ?: return
        when (layoutId) {
            R.layout.dialog_certification_layout -> {
                //认证填写信息
                val certificationTitle =
                    viewLayout.findViewById<TextView>(R.id.tv_certification_title)
                val closeButton: View = viewLayout.findViewById(R.id.but_certification_close)
                val tv_certification_error: TextView = viewLayout.findViewById(R.id.tv_certification_error)
                val editName = viewLayout.findViewById<EditText>(R.id.edit_certification_name)
                val editMobile = viewLayout.findViewById<EditText>(R.id.edit_certification_mobile)
                val editCard = viewLayout.findViewById<EditText>(R.id.edit_certification_card)
                val submitTv = viewLayout.findViewById<View>(R.id.but_submit_certification)
                val tvTips = viewLayout.findViewById<TextView>(R.id.tv_tips)
                val llCheck = viewLayout.findViewById<View>(R.id.ll_check)
                val ivSelector = viewLayout.findViewById<ImageView>(R.id.iv_selector)
                val tvText = viewLayout.findViewById<TextView>(R.id.tv_certification_text)
                val tvTipsText = viewLayout.findViewById<TextView>(R.id.tv_certification_tips)
                this.codeProvider?.invoke()
                // The page's message (the amount, or why it is asked again) and its tips head the form.
                textProvider?.let { text -> tvText.visibility = View.VISIBLE; tvText.text = text() }
                tipsProvider?.let { tipsText -> tvTipsText.visibility = View.VISIBLE; tvTipsText.text = tipsText() }
                // Builds the agreement line from two spans: a gray prompt and a red, clickable
                // agreement title.
                val tips = span {
                    span("请先阅读并同意") {
                        textColor = Color.parseColor("#999999")
                    }
                    span("《灵活就业合作伙伴协议》") {
                        textColor = Color.parseColor("#FF4C4C")

                        // The intent is created on each tap, but the page opens only after
                        // getWithdrawAgreementUrl reports success; on failure only an error is
                        // logged and the user sees nothing.
                        onClick = {
                            val intent = Intent(
                                this@CertificationDialog.activity,
                                WebViewActivity::class.java
                            )
                            getWithdrawAgreementUrl { suc, url ->
                                if (suc) {
                                    intent.putExtra("url", url)
                                    this@CertificationDialog.activity?.startActivity(intent)
                                } else {
                                    Log.e("TAG", "setViewData: 网络错误")
                                }
                            }
                        }
                    }
                }
                tvTips.text = tips
                // Without LinkMovementMethod the onClick on the agreement span would not receive
                // taps.
                tvTips.movementMethod = LinkMovementMethod.getInstance()

                // 检查提现记录
                val withdrawLogData = withdrawLogProvider?.invoke()
                // Resubmission is considered only when both withdrawStatus and retryStatus equal
                // 2; a null record or a null provider gives false.
                val status: Boolean =
                    withdrawLogData?.let {
                        it.withdrawStatus == 2 && it.retryStatus == 2
                    } ?: false
                var resultReason = ""
                // applyFailReason wins over failReason: an empty applyFailReason and a failReason
                // of "X" give "X", and if both are empty, resultReason stays empty.
                if (status && withdrawLogData != null) {
                    if (!TextUtils.isEmpty(withdrawLogData.applyFailReason)){
                        resultReason = withdrawLogData.applyFailReason
                    }else if (!TextUtils.isEmpty(withdrawLogData.failReason)){
                        resultReason = withdrawLogData.failReason
                    }

                }
                // Needs a reason as well as the status, so a rejected record without any reason
                // keeps the fresh title, empty fields and empty withdrawApplyId, and submitting
                // then calls withdrawOne.
                if (status && !TextUtils.isEmpty(resultReason)) {
                    certificationTitle.text = "认证失败"
                    tv_certification_error.visibility = View.VISIBLE
                    tv_certification_error.text = resultReason
                    // status is true only when withdrawLogData is non-null, which is what the !!
                    // relies on. The stored name, mobile and ID number are appended to the fields
                    // so the user only corrects what was rejected.
                    if (!TextUtils.isEmpty(withdrawLogData!!.realName)) {
                        editName.editableText.append(withdrawLogData.realName)
                    }
                    if (!TextUtils.isEmpty(withdrawLogData.mobile)) {
                        editMobile.editableText.append(withdrawLogData.mobile)
                    }
                    if (!TextUtils.isEmpty(withdrawLogData.idCardNo)) {
                        editCard.editableText.append(withdrawLogData.idCardNo)
                    }
                    val logId = withdrawLogData.id
                    // Negative ids are not stored, which leaves withdrawApplyId empty and keeps
                    // the submission on the first-time path.
                    if (logId > -1) {
                        withdrawApplyId = "${logId}"
                    }
                }
                // The selected state of this image serves as the agreement checkbox, and the
                // submit handler reads it.
                ivSelector.setOnClickListener {
                    it.isSelected = !it.isSelected
                }
                closeButton.setOnClickListener(ToolClickListener(0, this))
                // 提交认证
                submitTv.setClickDelay(2000L) {
                    val realName: String = editName.text.toString().trim()
                    if (TextUtils.isEmpty(realName)) {
                        ToastUtil.show("请填写姓名")
                        tv_certification_error.visibility = View.VISIBLE
                        return@setClickDelay
                    }
                    // Hidden once the name passes, so a later empty field shows it again.
                    tv_certification_error.visibility = View.GONE

                    // 手机号不能为空
                    val mobile: String = editMobile.text.toString().trim()
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show("请填写手机号")
                        tv_certification_error.visibility = View.VISIBLE
                        return@setClickDelay
                    }

                    // 身份证号不能为空
                    val cardNo: String = editCard.text.toString().trim()
                    if (TextUtils.isEmpty(cardNo)) {
                        ToastUtil.show("请填写身份证号")
                        tv_certification_error.visibility = View.VISIBLE
                        return@setClickDelay
                    }

                    // 必须同意协议
                    if (!ivSelector.isSelected) {
                        ToastUtil.show("请阅读并同意《灵活就业合作伙伴协议》")
                        return@setClickDelay
                    }

                    // 复访被驳回，调用编辑接口
                    if (!TextUtils.isEmpty(withdrawApplyId)) {
                        // On this path the amount given to the handler comes from the rejected
                        // record, not from moneyProvider.
                        withdrawEdit(
                            mobile,
                            realName,
                            cardNo,
                            withdrawApplyId,
                            SubmitResultHandler(this@CertificationDialog, withdrawLogData?.withdrawMoney, tv_certification_error)
                        )
                    } else { // 第一次审核
                        // A new UUID is made per tap, so two accepted taps send two different
                        // unique codes.
                        val uniqueCode: String = UUID.randomUUID().toString()
                        withdrawOne(
                            mobile,
                            realName,
                            cardNo,
                            uniqueCode,
                            "2",
                            SubmitResultHandlerZeroThree(this@CertificationDialog, this@CertificationDialog.moneyProvider?.invoke(), tv_certification_error)
                        )
                    }
                }
            }

            // In the success layout, both buttons only dismiss this dialog.
            R.layout.dialog_certification_success_layout -> {
                val cancelButton: View = viewLayout.findViewById(R.id.but_certification_close)
                cancelButton.setOnClickListener(NavigationClickListener(this, 0))
                val confirmButton: View = viewLayout.findViewById(R.id.but_submit_certification)
                confirmButton.setOnClickListener(MenuClickListener(this, 0))
            }
        }
    }

    /**
     * 获取协议地址
     */
    private fun getWithdrawAgreementUrl(back: (Boolean, String) -> Unit) {
        // The request runs on the IO dispatcher and the result is handed back on Main. Success
        // means response code 200, and the url is the string form of data, or "" when data is
        // null; an exception yields false and "".
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val params = HashMap<String, String>()
                api.getWithdrawAgreementUrl(params)
            }.onSuccess { response ->
                withContext(Dispatchers.Main) {
                    back.invoke(response.code == 200, response.data?.toString().orEmpty())
                }
            }.onFailure {
                withContext(Dispatchers.Main) {
                    back.invoke(false, "")
                }
            }
        }
    }

    /**
     * Handles withdrawOne's result; on success the second argument carries the server's tips, not
     * an error. Only the exact string "0.3" takes the toast path, which also runs
     * onSuccessCallback. Any other amount, including "0.30" or null, opens the success dialog and
     * then runs the callback. On failure the message, possibly empty, goes into the form's error
     * view.
     */
    private class SubmitResultHandlerZeroThree(val dialog: CertificationDialog,val money:String?,val tvCertificationError:TextView): (Boolean, String) -> Unit {

        override fun invoke(isSuccess: Boolean, error: String) {
            if (isSuccess) { // 提交成功
                dialog.dismiss()
                if (!TextUtils.isEmpty(money) && money == "0.3") { //提交0.3提现
                    dialog.onSuccessCallback?.invoke()
                    if (!TextUtils.isEmpty(error)){
                        ToastUtil.show(error)
                    }else{
                        ToastUtil.show("提交成功，正在认证身份信息...")
                    }

                }else{
                    // The form is dismissed first, then a new instance with the success layout is
                    // shown through the same activity's fragment manager under the tag
                    // "certification_success".
                    val successDialog = CertificationDialog(
                        dialog.mActivity!!,
                        R.layout.dialog_certification_success_layout
                    )
                    val fm: FragmentManager = dialog.mActivity!!.supportFragmentManager
                    successDialog.show(fm, "certification_success")
                    dialog.onSuccessCallback?.invoke()
                }

            } else {
                tvCertificationError.visibility = View.VISIBLE
                tvCertificationError.text = error
            }
        }
    }
    /**
     * Handles withdrawEdit's result, whose success message is always empty. Here both "0.3" and
     * "0.30" take the toast-only path without onSuccessCallback, while an amount such as "1.00"
     * opens the success dialog and runs the callback. Failure writes the message into the error
     * view.
     */
    private class SubmitResultHandler(val dialog: CertificationDialog,val money:String?,val tvCertificationError:TextView): (Boolean, String) -> Unit {

        override fun invoke(isSuccess: Boolean, error: String) {
            if (isSuccess) { // 提交成功
                dialog.dismiss()
                if (!TextUtils.isEmpty(money) && (money == "0.3" || money == "0.30")) { //提交0.3提现
                    ToastUtil.show("提交成功，正在认证身份信息...")
                }else{
                    val successDialog = CertificationDialog(
                        dialog.mActivity!!,
                        R.layout.dialog_certification_success_layout
                    )
                    val fm: FragmentManager = dialog.mActivity!!.supportFragmentManager
                    successDialog.show(fm, "certification_success")
                    dialog.onSuccessCallback?.invoke()
                }

            } else {
                tvCertificationError.visibility = View.VISIBLE
                tvCertificationError.text = error
            }
        }
    }

    /**
     * 关闭按钮点击监听器
     */
    private class ToolClickListener(val method: Int, val dialog: CertificationDialog) :
        View.OnClickListener {
        /**
         * Only method 0 is handled, and it dismisses the dialog; any other value makes the click
         * do nothing.
         */
        override fun onClick(v: View) {
            when (method) {
                0 -> {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * 成功弹框关闭按钮点击监听器
     */
    private class NavigationClickListener(val dialog: CertificationDialog, val method: Int) : View.OnClickListener {
        /**
         * As in ToolClickListener, method 0 dismisses and other values are ignored; the success
         * layout's close button uses it.
         */
        override fun onClick(v: View) {
            when (method) {
                0 -> {
                    dialog.dismiss()
                }
            }
        }

    }

    /**
     * 成功弹框确认按钮点击监听器
     */
    private class MenuClickListener(val dialog: CertificationDialog, val method: Int):View.OnClickListener {
        /**
         * Attached to the success layout's confirm button, which therefore just closes the dialog,
         * as the close button does.
         */
        override fun onClick(v: View) {
            when (method) {
                0 -> {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * 修改提现信息，重新发起认证
     * */
    fun withdrawEdit(
        mobile: String,
        name: String,
        idCardNo: String,
        withdrawApplyId: String,
        back: (Boolean, String) -> Unit,
    ) {
        // This uses a fresh scope, so it keeps running after dismissal. oaid is read from
        // AdLocalCache at request time.
        CoroutineScope(Dispatchers.Main).launch {
            // Sends the corrected identity fields with the rejected application's id. Code 200
            // reports true with an empty message; any other code reports false with the server's
            // msg, or "" if msg is empty.
            runCatching {
                val params = HashMap<String, String>()
                params["mobile"] = mobile
                params["realName"] = name
                params["idCardNo"] = idCardNo
                params["withdrawApplyId"] = withdrawApplyId
                params["oaid"] = AdLocalCache.oaid
                api.withdrawEdit(params)
            }.onSuccess { response ->
                if (response.code == 200) {
                    back.invoke(true, "")
                } else {
                    val errorMsg = response.msg
                    if (!TextUtils.isEmpty(errorMsg)) {
                        withContext(Dispatchers.Main) {
                            back.invoke(false, errorMsg)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            back.invoke(false, "")
                        }
                    }
                }
            }.onFailure {
                // On an exception, a toast is shown and back is told of the failure, so the
                // caller's error text view says so too.
                withContext(Dispatchers.Main) {
                    ToastUtil.show("网络错误")
                    back.invoke(false, "网络错误")
                }
            }
        }
    }

    /**
     * 首次提交提现认证信息
     * */
    fun withdrawOne(
        mobile: String,
        name: String,
        idCardNo: String,
        uniqueCode: String,
        withdrawMethod: String,
        back: (Boolean, String) -> Unit,
    ) {
        // Unlike withdrawEdit, this sends a uniqueCode and withdrawMethod instead of
        // withdrawApplyId. On code 200 it passes the tips from response.data (or "") as the
        // message, which SubmitResultHandlerZeroThree shows as its toast.
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                val params = HashMap<String, String>()
                params["mobile"] = mobile
                params["realName"] = name
                params["idCardNo"] = idCardNo
                params["uniqueCode"] = uniqueCode
                params["oaid"] = AdLocalCache.oaid
                params["withdrawMethod"] = withdrawMethod
                api.withdrawSubmit(params)
            }.onSuccess { response ->
                if (response.code == 200) {
                    back.invoke(true, response.data?.tips.orEmpty())
                } else {
                    val errorMsg = response.msg
                    if (!TextUtils.isEmpty(errorMsg)) {
                        withContext(Dispatchers.Main) {
                            back.invoke(false, errorMsg)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            back.invoke(false, "")
                        }
                    }
                }
            }.onFailure {
                // As in withdrawEdit, a thrown exception shows a toast and calls back.
                withContext(Dispatchers.Main) {
                    ToastUtil.show("网络错误")
                    back.invoke(false, "网络错误")
                }
            }
        }
    }


    companion object {

        /**
         * 查询提现方式
         */
        fun withdrawMethod(back: (suc: Boolean, msg: String, withdrawMethod: Int) -> Unit){
            // Method 0 is reported both on failure and when a successful response lacks data or
            // the field, so callers must check suc to tell the two apart.
            CoroutineScope(Dispatchers.Main).launch {
                runCatching {
                    val params = HashMap<String, String>()
                    api.getWithdrawMethod(params)
                }.onSuccess { response ->
                    if (response.code == 200) {
                        back.invoke(true, "", response.data?.withdrawMethod ?: 0)
                    } else {
                        val errorMsg = response.msg
                        if (!TextUtils.isEmpty(errorMsg)) {
                            withContext(Dispatchers.Main) {
                                back.invoke(false, errorMsg, 0)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                back.invoke(false, "", 0)
                            }
                        }
                    }
                }.onFailure {
                    // After an exception, back is called with method 0.
                    withContext(Dispatchers.Main) {
                        ToastUtil.show("网络错误")
                        back.invoke(false, "网络错误", 0)
                    }
                }
            }
        }
        /**
         * 提交认证查询接口
         * */
        fun withdrawQueryResult(back: (suc: Boolean, msg: String, data: WithdrawLogBean?) -> Unit){
            // On success, data may still be null if the response has none. On a non-200 code or an
            // exception, data is null and suc is false, and an exception also shows a toast.
            CoroutineScope(Dispatchers.Main).launch {
                runCatching {
                    val params = HashMap<String, String>()
                    api.withdrawQueryResult(params)
                }.onSuccess { response ->
                    if (response.code == 200) {
                        back.invoke(true, "", response.data)
                    } else {
                        val errorMsg = response.msg
                        if (!TextUtils.isEmpty(errorMsg)) {
                            withContext(Dispatchers.Main) {
                                back.invoke(false, errorMsg, null)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                back.invoke(false, "", null)
                            }
                        }
                    }
                }.onFailure {
                    withContext(Dispatchers.Main) {
                        ToastUtil.show("网络错误")
                        back.invoke(false, "网络错误", null)
                    }
                }
            }
        }

    }
}
