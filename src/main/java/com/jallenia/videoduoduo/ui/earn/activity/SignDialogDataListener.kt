/*
 * Receives the sign-in reward result and stores its doublePointSecret and the current time. It
 * then marks TaskCenterHolder as double-signed, posts DoubleSignEvent, and shows the reward
 * dialog, whose agreement action wraps startAgreement.
 */
package com.jallenia.videoduoduo.ui.earn.activity

import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import com.jallenia.videoduoduo.util.TaskCenterHolder
import event.DoubleSignEvent
import org.greenrobot.eventbus.EventBus

        class SignDialogDataListener(
    private val activity: RewardSignActivity,
    private val startAgreement: () -> Unit
) : Function1<ReceiveGoldData, Unit> {
    override fun invoke(rewardData: ReceiveGoldData) {
        MMKVUtil.put(
            "double_point_secret",
            rewardData.doublePointSecret
        )
        // This timestamp is what SignButtonClickListener checks to decide whether the user has
        // already signed today.
        MMKVUtil.put(
            "last_sign_in_time",
            System.currentTimeMillis()
        )
        TaskCenterHolder.taskCenterData.doubleSigned = 1

        EventBus.getDefault().post(
            DoubleSignEvent()
        )
        DialogHelper.showSignRewardDialog(
            activity,
            rewardData,
            SignAgreementAction(startAgreement)
        )
    }
}
