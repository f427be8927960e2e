/*
 * As a no-argument function, asks the fragment's view model to complete one daily task, then shows
 * the gold dialog with the returned data.
 */
package com.jallenia.videoduoduo.ui.tab.wallet.ui

import com.jallenia.videoduoduo.bean.TaskCenterData

/**
 * 完成任务
 */
internal class HotVideoDayTaskAction(
    private val fragment: HotVideoEarnFragment,
    private val item: TaskCenterData.PointDailyTask,
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.completeDayTask(item) { data ->
            HotVideoEarnFragment.showGetGoldDialog(data, fragment)
        }
    }
}
