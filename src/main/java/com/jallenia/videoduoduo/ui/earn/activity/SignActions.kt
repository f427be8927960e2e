package com.jallenia.videoduoduo.ui.earn.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jallenia.videoduoduo.util.DialogHelper
import kotlinx.coroutines.launch

// The click actions of the daily check-in (SignActivity) and the steps of its flows.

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
