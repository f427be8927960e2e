package com.jallenia.videoduoduo.ui.earn.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.util.DialogHelper
import kotlinx.coroutines.launch

// The click actions of the check-in screens (SignActivity, RewardSignActivity) and the steps of
// their flows.

/** Signs in for today; the reward dialog offers to double it through a reward video. */
class SignClickAction(private val activity: SignActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.mViewModel.signIn { data ->
            activity.refreshSignViews()
            DialogHelper.showSignRewardDialog(activity, data) {
                activity.startRewardVideoAd {
                    activity.mViewModel.receiveDoubleSignPoint { doubled ->
                        DialogHelper.showReceiveDialog(
                            activity, false, 1, doubled.point, doubled.money.toFloatOrNull() ?: 0f, doubled.receivePoint
                        )
                    }
                }
            }
        }
    }
}

/** A draw of the wheel, after a reward video; one draw at a time. */
class SignLuckClickAction(private val activity: SignActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        if (activity.isDrawing || activity.luckBean == null) return
        activity.startRewardVideoAd {
            if (!activity.isDrawing) {
                activity.isDrawing = true
                activity.mViewModel.draw(SignLuckResultHandler(activity)) { activity.isDrawing = false }
            }
        }
    }
}

class SignRuleClickAction(private val activity: SignActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.startActivity(Intent(activity, SignRuleActivity::class.java))
    }
}

class SignRecordClickAction(private val activity: SignActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.startActivity(Intent(activity, SignRecordActivity::class.java))
    }
}

/** Closing the wheel's prize dialog reads the wheel's state again. */
class SignLuckRewardAction(private val activity: SignActivity) : () -> Unit {
    override fun invoke() {
        activity.refreshLuck()
    }
}

/** Shows the prize once the wheel stops. */
class SignAnimationEndListener(private val activity: SignActivity, private val onDrawEnd: () -> Unit) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.lifecycleScope.launch { activity.signAnimationEnd(onDrawEnd) }
    }
}

object SignRuleConfirmAction : () -> Unit {
    override fun invoke() {}
}

object SignRuleCancelAction : () -> Unit {
    override fun invoke() {}
}

class DrawRecordClickAction(private val activity: RewardSignActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.startActivity(Intent(activity, DrawRecordActivity::class.java))
    }
}

/** After the reward video: sign in, then the reward dialog, whose double button runs action. */
class ShowSignDialogAction(private val activity: RewardSignActivity, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        val onData = SignDialogDataListener(activity, action)
        activity.mViewModel.signIn(onData, onData)
    }
}

/** Doubles today's sign-in through a reward video, then shows the gold and reloads the grid. */
class OnDoubleSignAction(private val activity: RewardSignActivity) : () -> Unit {
    override fun invoke() {
        AdBaseActivity.startRewardVideoAd(activity) {
            activity.mViewModel.receiveDoubleSignPoint({ activity.mViewModel.getEarnPointInfoV2() }) { data ->
                DialogHelper.showReceiveDialog(activity, false, 1, data.point, data.money.toFloatOrNull() ?: 0f, data.receivePoint)
                activity.mViewModel.getEarnPointInfoV2()
            }
        }
    }
}

class SignAgreementAction(private val startAgreement: () -> Unit) : () -> Unit {
    override fun invoke() {
        startAgreement()
    }
}
