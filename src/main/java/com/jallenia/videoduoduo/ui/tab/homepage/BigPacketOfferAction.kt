package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.ad.base.AdBaseActivity
import com.jallenia.videoduoduo.util.DialogHelper

/**
 * The big red packet offered after five laps of the watch ring: a reward video opens it, the
 * server pays it, and ReceivePointCallback lets the ring go on (or stops it for the day).
 */
class BigPacketOfferAction(private val fragment: ShortVideoFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity() as AdBaseActivity<*, *>
        DialogHelper.showTipDialog(activity, "恭喜获得大额红包，看完视频即可领取", "看视频领红包", onConfirm = {
            activity.startRewardVideoAd {
                fragment.mViewModel.receiveShortVideoPoint({ bean ->
                    fragment.ReceivePointCallback().invoke(bean)
                    DialogHelper.showReceiveDialog(
                        activity, false, 0, bean.pointInfo.point,
                        bean.pointInfo.money.toFloatOrNull() ?: 0f, bean.pointInfo.receivePoint
                    )
                }, {}, 2)
            }
        }, onCancel = {})
    }
}
