package com.jallenia.videoduoduo.ui.tab.homepage

import com.jallenia.videoduoduo.bean.LimitReceivePointBean
import com.jallenia.videoduoduo.util.DialogHelper
import com.jallenia.videoduoduo.util.MMKVUtil
import event.UpdateGoldEvent
import org.greenrobot.eventbus.EventBus

/**
 * The red card's gold has been paid: counts the reward video watched for it (from the fifth on the
 * card leads to RemoveRedActivity), shows the gold and tells the screens showing a balance.
 */
class RedCardPaidCallback(val fragment: ShortVideoFragment) : (LimitReceivePointBean) -> Unit {
    override fun invoke(bean: LimitReceivePointBean) {
        MMKVUtil.put("RewardVideoTimes", (MMKVUtil.get("RewardVideoTimes", 0) as Int) + 1)
        EventBus.getDefault().post(UpdateGoldEvent())
        val gold = bean.pointInfo
        DialogHelper.showReceiveDialog(
            fragment.requireActivity(), false, 0, gold.point, gold.money.toFloatOrNull() ?: 0f, gold.receivePoint
        )
    }
}
