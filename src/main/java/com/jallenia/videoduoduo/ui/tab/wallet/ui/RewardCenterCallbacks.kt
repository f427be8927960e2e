package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.app.Dialog
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import dialogs.LoadingDialog
import event.SignInEvent
import toast.ToastUtil

// The steps of RewardCenterActivity's flows: the float packets, the sign-in and its double.

/** Today's float packets are all taken: the time is kept so that the wallet tabs stop offering them. */
class FloatPackageLimitCallback(private val activity: RewardCenterActivity) : () -> Unit {
    override fun invoke() {
        MMKVUtil.put("float_package_reached_max_time", System.currentTimeMillis())
        if (!activity.isFinishing) ToastUtil.show("今日悬浮红包已领完，明天再来吧")
    }
}

/** A float packet the server refused: the limit path. */
class ReceiveLimitErrorCallback(private val onReceiveLimit: () -> Unit) : () -> Unit {
    override fun invoke() {
        onReceiveLimit()
    }
}

/** Doubles a float packet's gold through a reward video, then shows the doubled gold. */
class GoldDialogDoubleCallback(private val activity: RewardCenterActivity, private val data: ReceiveGoldData) :
    () -> Unit {
    override fun invoke() {
        activity.startRewardVideoAd {
            activity.mViewModel.doublePoint(data.doublePointSecret, data.accountType) { doubled ->
                DialogHelper.showReceiveDialog(
                    activity, false, 3, doubled.point, doubled.money.toFloatOrNull() ?: 0f, doubled.receivePoint
                )
            }
        }
    }
}

object GoldDialogCloseCallback : () -> Unit {
    override fun invoke() {}
}

/** Signed in now: the sign dialog offers the double. */
class SignInSuccessCallback(private val activity: RewardCenterActivity, private val event: SignInEvent) :
    (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        activity.showSignDialog(false, data)
    }
}

/** Already signed today: straight to the double. */
class SignInFailureCallback(private val activity: RewardCenterActivity, private val event: SignInEvent) :
    (ReceiveGoldData) -> Unit {
    override fun invoke(data: ReceiveGoldData) {
        activity.showSignDialog(true, data)
    }
}

/** A sign button of the sign dialog: the dialog closes and the double's reward video plays. */
class SignDialogSignCallback(private val activity: RewardCenterActivity) : (LoadingDialog) -> Unit {
    override fun invoke(dialog: LoadingDialog) {
        dialog.dismiss()
        activity.receiveDoubleSignPoint(dialog = dialog)
    }
}

class SignDialogCloseCallback : () -> Unit {
    override fun invoke() {}
}

object DoubleSignSuccessCallback : () -> Unit {
    override fun invoke() {}
}

/** After the double's reward video: the server pays the double, then the gold dialog. */
class DoubleSignRewardCallback(
    private val dialog: Dialog?,
    private val activity: RewardCenterActivity,
    private val onSuccess: () -> Unit,
    private val startAgreement: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.receiveDoubleSignPoint(
            { dialog?.dismiss() },
            ReceiveDoubleSignPointCallback(onSuccess, activity, startAgreement)
        )
    }
}

/** The gold dialog after the double: its buttons go on with startAgreement when there is one. */
class SignGoldDialogDoubleCallback(private val activity: RewardCenterActivity, private val startAgreement: (() -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        startAgreement?.invoke()
    }
}

class SignGoldDialogCloseCallback(private val startAgreement: (() -> Unit)?, private val otherwise: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        startAgreement?.invoke() ?: otherwise()
    }
}

object EmptyDialogCallback : () -> Unit {
    override fun invoke() {}
}
