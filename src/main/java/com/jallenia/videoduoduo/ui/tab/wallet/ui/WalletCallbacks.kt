package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import com.jallenia.videoduoduo.bean.ReceiveGoldData
import com.jallenia.videoduoduo.ui.earn.activity.RedRainActivity
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus

/** The reward of a reward video: runs the screen's action once the ad grants it. */
class SeeVideoRewardCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}

/** After the WeChat login answer is saved: every tab reloads for the new account. */
object WechatAuthCallback : () -> Unit {
    override fun invoke() = EventBus.getDefault().post(LoginSuccessEvent(0))
}

/** Closing WalletFragment's gold dialog leaves the tab as it is. */
object ShowGetGoldDialogCancelCallback : () -> Unit {
    override fun invoke() {}
}

/** WalletFragment's double reward: another reward video, then the grant's secret pays it again. */
class WalletDoubleGoldCallback(
    private val fragment: WalletFragment,
    private val data: ReceiveGoldData
) : () -> Unit {
    override fun invoke() = fragment.showSeeVideoAd {
        fragment.mViewModel.doublePoint(data.doublePointSecret, data.accountType) { doubled ->
            fragment.showGetGoldDialog(doubled)
            fragment.mViewModel.getPointInfo()
        }
    }
}

/** HotVideoEarnFragment's day tasks after their reward video: the task is reported and paid. */
internal typealias RedPacketVideoRewardCallback = HotVideoDayTaskAction
internal typealias ReadRewardCallback = HotVideoDayTaskAction
internal typealias VideoEarnRewardCallback = HotVideoDayTaskAction
internal typealias BindWxRewardCallback = HotVideoDayTaskAction
internal typealias AdEarnRewardCallback = HotVideoDayTaskAction

/** Closing HotVideoEarnFragment2's gold dialog shows the new balance and task counts. */
class GetGoldDialogCallback(private val fragment: HotVideoEarnFragment2) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.getPointInfo()
        fragment.mViewModel.getEarnPointInfoV2()
    }
}

/** After the red-packet rain entry's reward video the rain itself starts; it pays its coins. */
class RedRainRewardCallback(private val fragment: HotVideoEarnFragment2) : () -> Unit {
    override fun invoke() = fragment.startActivity(Intent(fragment.requireContext(), RedRainActivity::class.java))
}

/** Listeners of the settings-style tabs that are the same as another type of a shared listener. */
typealias FeedbackClickListener = FragmentLinkClickListener
typealias UnregisterClickListener = LogoutOrWalletClickListener
typealias AccountClickListener = WalletActionClickListener
typealias PushSwitchClickListener = WalletClickListener
