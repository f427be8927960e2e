package com.jallenia.videoduoduo.ui.tab.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.jallenia.videoduoduo.bean.TaskCenterData
import com.jallenia.videoduoduo.ui.tab.wallet.viewmodel.WalletViewModel

/** A tab whose task rows TaskItemClickListener handles: WalletFragment and EarnFragment. */
interface TaskHost {
    val mViewModel: WalletViewModel
    fun requireActivity(): FragmentActivity
    fun requireContext(): Context
    fun startActivity(intent: Intent)

    /** Plays a reward video; callback runs once its reward is granted. */
    fun showSeeVideoAd(callback: () -> Unit)

    /** Reports one completion of task and shows the gold it pays. */
    fun completeDayTask(task: TaskCenterData.PointDailyTask)

    /** Claims the reward of a finished task and shows it. */
    fun receiveDayTask(task: TaskCenterData.PointDailyTask)
}
