package com.jallenia.videoduoduo.ui.earn.activity

import android.content.Intent
import android.view.View
import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.util.DialogHelper

// The click actions of the seven-day sign-in page (RewardSignActivity) and the steps of its flow.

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
