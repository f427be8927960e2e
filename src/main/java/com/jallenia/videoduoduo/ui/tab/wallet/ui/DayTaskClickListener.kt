/*
 * Routes taps on a daily-task list row to the action for that task's numeric type. The row's item
 * is read from the adapter's data at the tapped position. Most branches weigh completeNumber
 * against total and check received to choose between two actions. One sends the user off to do the
 * task by switching a MainActivity tab or opening an activity. The other calls
 * fragment.watchRewardVideo with a callback built from the fragment and the item. Types not listed
 * in the when do nothing, and the listener keeps no state of its own.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Intent
import android.view.View
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.ui.main.MainActivity
import com.jallenia.videoduoduo.ui.other.activity.ChooseLoginActivity
import com.jallenia.videoduoduo.util.MMKVUtil
import com.ralterix.android.tools.redenvelope.LunchTimeActivity
import com.ralterix.android.tools.redenvelope.SleepTimeActivity
import event.TabSwitchEvent

/**
 * The fragment serves as the launch context and as owner of the view model and reward-video calls,
 * so it must be attached when a click arrives; requireActivity and requireContext throw otherwise.
 */
class DayTaskClickListener(val fragment: HotVideoEarnFragment) : OnItemChildClickListener {


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position is used as a direct index into adapter.data, and the unchecked cast throws
        // ClassCastException if that element is not a PointDailyTask.
        val item = adapter.data[position] as TaskCenterData.PointDailyTask

        when (item.type) {
            //签到
            99 -> {
                // Signing in runs only while the task is not yet received; a tap on a received
                // sign-in row does nothing.
                if (!item.received) {
                    item.completeNumber
                    fragment.doSign()
                }
            }

            //签到翻倍
            1 -> {
                val intent = Intent(fragment.requireActivity(), MedalActivity::class.java)
                val taskData = fragment.mViewModel.taskCenterLiveData.value
                // The extra is true only when the task-center data is loaded and its doubleSigned
                // equals 1; a null value, for example before the first load, sends false.
                intent.putExtra("isDoubleSigned", taskData != null && taskData.doubleSigned == 1)
                fragment.startActivity(intent)
            }

            //看视频抽红包
            100 -> {
                // While the reward is unclaimed and the count is below the target, the tap leads
                // to the video tab. Otherwise it plays a reward video, for example with
                // completeNumber 5 of total 5, or for any received row. A null activity skips the
                // tab switch through the nullable cast.
                if (!item.received && item.completeNumber < item.total) {
                    (fragment.activity as MainActivity?)?.selectVideoTab()
                } else {
                    fragment.watchRewardVideo(RedPacketVideoRewardCallback(fragment, item))
                }
            }

            //完成x次
            3 -> {
                // Both checks run in turn. Below the target the tap switches to the GuaGua tab,
                // and only once completeNumber reaches total while unclaimed does it play the
                // reward video. A complete and received row does nothing.
                if (item.completeNumber < item.total) {
                    (fragment.requireActivity() as MainActivity).selectGuaGuaTab()
                }

                if (item.completeNumber >= item.total && !item.received) {
                    fragment.watchRewardVideo(ReadRewardCallback(fragment,item))
                }
            }

            //刷视频赚金币
            2 -> {
                // Same rule as type 100, but with a VideoEarnRewardCallback carrying this item.
                if (!item.received && item.completeNumber < item.total) {
                    (fragment.activity as MainActivity?)?.selectVideoTab()
                } else {
                    fragment.watchRewardVideo(VideoEarnRewardCallback(fragment,item))
                }
            }

            //看新闻赚金币
            4 -> {
                val intent = Intent(fragment.requireContext(), NewsActivity::class.java)
                // The item is attached only while the task is unfinished, so NewsActivity gets no
                // "item" extra once completeNumber reaches total; the activity opens in both
                // cases.
                if (item.completeNumber < item.total) {
                    intent.putExtra("item", item)
                }
                fragment.startActivity(intent)
            }
            //听小说赚金币
            5 -> {
                val intent = Intent(fragment.requireContext(), NovelActivity::class.java)
                // Same rule as the news task, applied to NovelActivity.
                if (item.completeNumber < item.total) {
                    intent.putExtra("item", item)
                }
                fragment.startActivity(intent)
            }

            //绑定微信
            102 -> {
                if (!item.received) {
                    // The stored bind_wx value, defaulting to 0, picks the branch: 1 plays the
                    // reward video to claim, and any other value opens ChooseLoginActivity
                    // instead.
                    val isBind = MMKVUtil.get("bind_wx", 0)
                    if (isBind == 1) {
                        fragment.watchRewardVideo(BindWxRewardCallback(fragment,item))
                    } else {
                        val intent =
                            Intent(fragment.requireContext(), ChooseLoginActivity::class.java)
                        fragment.startActivity(intent)
                    }
                }
            }

            //午时红包
            6 -> {
                LunchTimeActivity.startActivity(fragment.requireContext(), false, false)
            }

            //睡前红包
            7 -> {
                SleepTimeActivity.startActivity(fragment.requireContext(), false, false)
            }

            //邀请好友
            103 -> {
                // Tab index 2 is a literal here, so it must match MainActivity's tab order.
                EventBus.getDefault().post(TabSwitchEvent())
                (fragment.activity as MainActivity?)?.switchToTab(2)
            }

            //观看广告赚金币
            101 -> {
                // Claiming is the only action: a received row does nothing, and no completion
                // count is checked before the video.
                if (!item.received) {
                    fragment.watchRewardVideo(AdEarnRewardCallback(fragment,item))
                }
            }

        }
    }

}
