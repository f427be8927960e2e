package com.jallenia.videoduoduo.util

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import dialogs.LoadingDialog

/**
 * Builds and shows the app's dialogs. Each show call returns the dialog it showed.
 */
object DialogHelper {
    /** The permission explanation shown while a permission request is pending. */
    var permissionTip: Dialog? = null

    /**
     * "Gold received" dialog. With isDouble and onDouble, a button offers to double the reward;
     * onClose runs when it is closed.
     */
    fun showReceiveDialog(
        activity: Activity,
        isDouble: Boolean,
        type: Int,
        point: Int,
        money: Float,
        goldCount: Int = 0,
        onDouble: (() -> Unit)? = null,
        onClose: () -> Unit = {}
    ): Dialog {
        val dialog = LoadingDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_receive, null)
        view.findViewById<TextView>(R.id.tv_gold).text = "+$goldCount"
        view.findViewById<TextView>(R.id.tv_balance).text = "金币余额$point≈${money}元"
        val doubleButton = view.findViewById<TextView>(R.id.tv_double)
        if (isDouble && onDouble != null) {
            doubleButton.setOnClickListener {
                dialog.dismiss()
                onDouble()
            }
        } else {
            doubleButton.visibility = View.GONE
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
            onClose()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        show(activity, dialog)
        return dialog
    }

    /** A message with one confirm button, and a cancel button when onCancel is given. */
    fun showTipDialog(
        activity: Activity,
        message: String,
        confirmText: String? = null,
        onConfirm: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null
    ): Dialog {
        val dialog = LoadingDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null)
        view.findViewById<TextView>(R.id.tv_message).text = message
        val confirm = view.findViewById<TextView>(R.id.tv_confirm)
        confirmText?.let { confirm.text = it }
        confirm.setOnClickListener {
            dialog.dismiss()
            onConfirm?.invoke()
        }
        val cancel = view.findViewById<TextView>(R.id.tv_cancel)
        if (onCancel == null) {
            cancel.visibility = View.GONE
        } else {
            cancel.setOnClickListener {
                dialog.dismiss()
                onCancel()
            }
        }
        dialog.setContentView(view)
        show(activity, dialog)
        return dialog
    }

    /** Explains, at the top of the screen, why the permission being requested is needed. */
    fun showPermissionTip(title: String, content: String, activity: Activity): Dialog {
        val dialog = LoadingDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_permission_tip, null)
        view.findViewById<TextView>(R.id.tv_title).text = title
        view.findViewById<TextView>(R.id.tv_content).text = content
        dialog.setContentView(view)
        dialog.window?.setGravity(Gravity.TOP)
        show(activity, dialog)
        return dialog
    }

    /** Asks before an account action (logout, unregister): confirm runs onConfirm, cancel closes. */
    fun showConfirmDialog(activity: Activity, message: String, onConfirm: () -> Unit): Dialog =
        showTipDialog(activity, message, "确定", onConfirm, onCancel = {})

    /** The same confirm, with both answers handed in; an empty confirmText keeps the default. */
    fun currentDialog(
        activity: Activity,
        message: String,
        confirmText: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ): Dialog = showTipDialog(activity, message, confirmText.ifEmpty { "确定" }, onConfirm, onCancel)

    /** A notice with one button; onDismiss runs however it closes. */
    fun show(activity: Activity, message: String, onDismiss: () -> Unit): Dialog =
        showTipDialog(activity, message).apply { setOnDismissListener { onDismiss() } }

    /** Login needs the agreements accepted first: agreeing runs onAgree. */
    fun showAgreementDialog(onAgree: () -> Unit, activity: Activity): Dialog =
        showTipDialog(activity, "请先阅读并同意《用户协议》和《隐私政策》", "同意并登录", onAgree, onCancel = {})

    /** Runs block, which builds and shows a dialog, unless the activity is already closing. */
    fun showDialog(activity: Activity, block: () -> Unit) {
        if (!activity.isFinishing) block()
    }

    /**
     * The gold dialog of one grant, as the earn and wallet tabs show it: the grant's gold and the
     * new balance; a double button when callback is given and the grant can be doubled.
     */
    fun showReceiveDialog(
        activity: Activity,
        data: ReceiveGoldData,
        callback: (() -> Unit)? = null,
        cancelCallback: () -> Unit = {}
    ): Dialog = showReceiveDialog(
        activity, callback != null && data.doublePointSecret.isNotEmpty(), data.accountType, data.point,
        data.money.toFloatOrNull() ?: 0f, data.receivePoint, callback, cancelCallback
    )

    fun showReceiveGoldDialog(
        activity: Activity,
        goldData: ReceiveGoldData,
        onDouble: (() -> Unit)? = null,
        closeCallback: () -> Unit = {}
    ): Dialog = showReceiveDialog(activity, goldData, onDouble, closeCallback)

    fun showTipsDialog(context: Activity, message: String, confirmListener: (() -> Unit)?): Dialog =
        showTipDialog(context, message, null, confirmListener)

    /** The unlock-cash task of the hot-video tab: confirming claims it. */
    fun showUnLockToCashDialog2(activity: Activity, unLockToCashCallback: () -> Unit): Dialog =
        showTipDialog(activity, "累计观看视频满6分钟，即可解锁现金红包", "立即领取", unLockToCashCallback, {})

    /**
     * The withdrawal notice: reward videos (three a day) open the real-name form. onWatch gets the
     * dialog's view, to update its progress. The caller shows it.
     */
    fun createWithdrawNoticeDialog(activity: Activity, times: Int, onWatch: (View) -> Unit): LoadingDialog {
        val dialog = LoadingDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_withdraw_notice, null)
        view.findViewById<ProgressBar>(R.id.pb_withdraw).progress = times
        view.findViewById<TextView>(R.id.tv_withdraw_count).text = "$times/3"
        view.findViewById<View>(R.id.tv_watch_video).setOnClickListener { onWatch(view) }
        view.findViewById<View>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
        dialog.setContentView(view)
        return dialog
    }

    /** Gold earned on the withdrawal page: double it through a video, or earn more (retry). */
    fun createGetGoldDialog(activity: Activity, data: ReceiveGoldData, onDouble: () -> Unit, retry: () -> Unit): LoadingDialog =
        showGoldDialog(activity, data, onDouble, "继续赚金币", retry)

    /** Gold of a float packet or a sign-in: double it through a video, or close. */
    fun showGetGoldDialog(activity: Activity, data: ReceiveGoldData, onDouble: () -> Unit, onClose: () -> Unit): LoadingDialog =
        showGoldDialog(activity, data, onDouble, null, onClose)

    private fun showGoldDialog(
        activity: Activity, data: ReceiveGoldData, onDouble: () -> Unit, otherText: String?, onOther: () -> Unit
    ): LoadingDialog {
        val dialog = LoadingDialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_get_gold, null)
        view.findViewById<TextView>(R.id.tv_gold).text = "+${data.receivePoint}"
        view.findViewById<TextView>(R.id.tv_balance).text = "金币余额${data.point}≈${data.money}元"
        val double = view.findViewById<View>(R.id.tv_double)
        // A grant without a secret (a doubled one) cannot be doubled again.
        if (data.doublePointSecret.isEmpty()) double.visibility = View.GONE
        double.setOnClickListener {
            dialog.dismiss()
            onDouble()
        }
        val other = view.findViewById<TextView>(R.id.tv_other)
        if (otherText == null) other.visibility = View.GONE else other.text = otherText
        other.setOnClickListener {
            dialog.dismiss()
            onOther()
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dialog.dismiss()
            if (otherText == null) onOther()
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        show(activity, dialog)
        return dialog
    }

    /** The sign-in reward; action (doubling it) runs from the double button. */
    fun showSignRewardDialog(activity: Activity, data: ReceiveGoldData, action: () -> Unit): Dialog =
        showReceiveDialog(activity, true, 1, data.point, data.money.toFloatOrNull() ?: 0f, data.receivePoint, action)

    /** The sign-in wheel's prize; action runs when it is closed. */
    fun showLuckRewardDialog(activity: Activity, point: Int, moneyText: String, receivePoint: Int, action: () -> Unit): Dialog =
        showReceiveDialog(activity, false, 2, point, moneyText.removeSuffix("元").toFloatOrNull() ?: 0f, receivePoint, onClose = action)

    private fun show(activity: Activity, dialog: Dialog) {
        if (activity.isFinishing) return
        dialog.show()
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /** The lucky wheel's rules. */
    fun showRuleDialog(activity: Activity): Dialog = showTipDialog(
        activity,
        activity.getString(R.string.luck_rule),
        "我知道了"
    )

    /** Gold caught in the red-packet rain, with the chances left today. */
    fun showRedPacketCoinDialog(
        activity: Activity,
        data: ReceiveGoldData,
        count: Int,
        onClose: () -> Unit,
        onOther: () -> Unit
    ): Dialog = showTipDialog(
        activity,
        "恭喜抢到${data.receivePoint}金币\n金币余额${data.point}≈${data.money}元\n今日还剩${count}次红包雨",
        "开心收下",
        onOther,
        onClose
    )
}
