package com.jallenia.videoduoduo.ui.tab.wallet.adpater

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.csxa.freevideo.R
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.util.PointUtils

/**
 * WalletFragment's task rows: title, discounted reward, progress, and the action the tap takes
 * (去完成 until done, 领取 when done and unpaid, 已领取 after).
 */
class TaskAdapter(layoutResId: Int, data: MutableList<TaskCenterData.PointDailyTask>) :
    BaseQuickAdapter<TaskCenterData.PointDailyTask, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: TaskCenterData.PointDailyTask) {
        holder.setText(R.id.tv_name, item.title)
            .setText(R.id.tv_intro, "${item.desc} (${item.completeNumber}/${item.total})")
            .setText(R.id.tv_reward_point, "+${PointUtils.applyPointDiscount(item.point, 6)}")
            .setText(
                R.id.tv_action, when {
                    item.received -> "已领取"
                    item.completeNumber >= item.total -> "领取"
                    else -> "去完成"
                }
            )
    }
}
