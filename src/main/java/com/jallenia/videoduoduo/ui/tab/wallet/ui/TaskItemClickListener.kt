/*
 * Turns a tap on a daily task row into an action chosen by the task's type and its progress:
 * completeNumber against total, and received. Most paths either start a screen or play a video ad
 * through TaskHost. The ad's callback then completes the task or claims its reward. Types with no
 * branch, such as 5, do nothing.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.LuckActivity

/**
 * WalletFragment 任务列表 item 点击
 * 根据 pointDailyTask.type 路由:
 *   1=MedalActivity, 2=未完成时看广告, 3=未完成时切换主页，完成未领时看广告领取, 4=NewsActivity
 *   6..9=完成未领时看广告领取，未完成时看广告
 *   10=完成未领时看广告领取，未完成时打开提现页
 *   11=LuckActivity
 */
class TaskItemClickListener(val fragment: TaskHost) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter's item at the tapped position must be a PointDailyTask, or this cast throws.
        val pointDailyTask = adapter.data[position] as TaskCenterData.PointDailyTask
        val f = fragment
        when (pointDailyTask.type) {
            1 -> {
                val intent = Intent(f.requireActivity(), MedalActivity::class.java)
                // A missing task-center value passes false.
                intent.putExtra("isDoubleSigned", f.mViewModel.taskCenterLiveData.value?.doubleSigned == 1)
                f.startActivity(intent)
            }
            2 -> {
                if (pointDailyTask.completeNumber < pointDailyTask.total) {
                    f.showSeeVideoAd { f.completeDayTask(pointDailyTask) }
                }
            }
            3 -> {
                // The two checks exclude each other. With 2 of 3 done it switches tabs, with 3 of
                // 3 unclaimed it plays the ad, and with 3 of 3 claimed nothing happens.
                if (pointDailyTask.completeNumber < pointDailyTask.total) {
                    (f.requireActivity() as MainActivity).selectGuaGuaTab()
                }
                if (pointDailyTask.completeNumber >= pointDailyTask.total && !pointDailyTask.received) {
                    f.showSeeVideoAd { f.receiveDayTask(pointDailyTask) }
                }
            }
            4 -> {
                val intent = Intent(f.requireContext(), NewsActivity::class.java)
                // A finished task opens the news screen without the item extra.
                if (pointDailyTask.completeNumber < pointDailyTask.total) {
                    intent.putExtra("item", pointDailyTask)
                }
                f.startActivity(intent)
            }
            6, 7, 8, 9 -> {
                if (pointDailyTask.completeNumber >= pointDailyTask.total) {
                    if (!pointDailyTask.received) {
                        f.showSeeVideoAd { f.receiveDayTask(pointDailyTask) }
                    }
                } else {
                    f.showSeeVideoAd { f.completeDayTask(pointDailyTask) }
                }
            }
            10 -> {
                // Type 10 treats one completion as enough, whatever total is: completeNumber 1
                // with total 5 plays the ad to claim.
                if (pointDailyTask.completeNumber >= 1) {
                    if (!pointDailyTask.received) {
                        f.showSeeVideoAd { f.receiveDayTask(pointDailyTask) }
                    }
                } else {
                    f.startActivity(Intent(f.requireContext(), WithdrawActivity::class.java))
                }
            }
            11 -> {
                f.startActivity(Intent(f.requireContext(), LuckActivity::class.java))
            }
        }
    }

}
